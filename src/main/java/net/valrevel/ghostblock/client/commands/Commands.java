/*
 * Builds the Brigadier tree for the client-side /ghostblock command and registers it through the
 * Fabric client command callback. Each helper returns a literal node with its arguments and points
 * execution at a method in CommandsFunctions, and ghostBlock grafts them all under the root
 * literal. Only registerCommands touches a dispatcher; the builders themselves change no state.
 */
package net.valrevel.ghostblock.client.commands;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;

import static com.mojang.brigadier.arguments.BoolArgumentType.bool;
import static com.mojang.brigadier.arguments.IntegerArgumentType.integer;
import static com.mojang.brigadier.arguments.StringArgumentType.string;
import static net.fabricmc.fabric.api.client.command.v2.ClientCommands.argument;
import static net.fabricmc.fabric.api.client.command.v2.ClientCommands.literal;
import static net.valrevel.ghostblock.client.commands.Suggestions.getAllBlockIds;
import static net.valrevel.ghostblock.client.commands.Suggestions.getAllItemIds;

public class Commands {
    public static LiteralArgumentBuilder<FabricClientCommandSource> clientGive(String command) {
        // Leaving out amount runs oneGiveClientCommand, which gives one item, and integer(0)
        // rejects negative amounts while parsing. string() reads one unquoted word or a quoted
        // string, and unquoted words cannot hold a colon. So a namespaced id such as
        // minecraft:stone has to be quoted, while a bare stone works.
        return literal(command)
                .then(argument("item", string())
                        .suggests(getAllItemIds)
                        .executes(CommandsFunctions::oneGiveClientCommand)
                        .then(argument("amount", integer(0))
                                .executes(CommandsFunctions::giveClientCommand)));
    }

    public static LiteralArgumentBuilder<FabricClientCommandSource> fakeSurvival(String command) {
        return literal(command)
                .executes(CommandsFunctions::executeFakeSurvivalCommand);
    }

    public static LiteralArgumentBuilder<FabricClientCommandSource> removeGhostBlock(String command) {
        return literal(command)
                .executes(CommandsFunctions::executeRemoveGhostBlockCommand);
    }

    public static LiteralArgumentBuilder<FabricClientCommandSource> clearGhostInventory(String command) {
        return literal(command)
                .executes(CommandsFunctions::executeClearGhostInventoryCommand);
    }

    public static LiteralArgumentBuilder<FabricClientCommandSource> ghostCreative(String command) {
        return literal(command)
                .executes(CommandsFunctions::executeGhostCreativeCommand);
    }

    /**
     * Each setting name on its own prints the current value. Adding true or false changes and
     * saves it, for example setting ClickDisappear true.
     */
    public static LiteralArgumentBuilder<FabricClientCommandSource> setting(String command) {
        return literal(command)
                .then(clickDisappearSetting("ClickDisappear"))
                .then(placeOnYourselfSetting("PlaceOnYourself"));
    }

    private static LiteralArgumentBuilder<FabricClientCommandSource> clickDisappearSetting(String command) {
        return literal(command)
                .executes(CommandsFunctions::executeGetClickDisappearSetting)
                .then(argument("enabled", bool())
                        .executes(CommandsFunctions::executeSetClickDisappearSetting));
    }

    private static LiteralArgumentBuilder<FabricClientCommandSource> placeOnYourselfSetting(String command) {
        return literal(command)
                .executes(CommandsFunctions::executeGetPlaceOnYourselfSetting)
                .then(argument("enabled", bool())
                        .executes(CommandsFunctions::executeSetPlaceOnYourselfSetting));
    }

    public static LiteralArgumentBuilder<FabricClientCommandSource> ghostBlock(String command) {
        return literal(command)
                .then(clientGive("give"))
                .then(fakeSurvival("fakesurvival"))
                .then(removeGhostBlock("remove"))
                .then(removeGhostBlock("clear"))
                .then(clearGhostInventory("clearinv"))
                .then(ghostCreative("creative"))
                .then(setting("setting"))
                .then(literal("place")
                        .then(argument("block", string()).suggests(getAllBlockIds)
                                .executes(CommandsFunctions::executeGhostBlockPlaceCommand)))
                .then(literal("replace")
                        .then(argument("block", string()).suggests(getAllBlockIds)
                                .executes(CommandsFunctions::executeGhostBlockReplaceCommand)));
    }

    public static void registerCommands() {
        // The full tree is built anew each time the callback fires and is registered on the
        // dispatcher passed in.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> dispatcher.register(ghostBlock("ghostblock")));
    }
}
