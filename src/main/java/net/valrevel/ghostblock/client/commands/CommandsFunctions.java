/*
 * Implements the actions behind each /ghostblock subcommand, reading Brigadier arguments and
 * writing the shared static state in GhostblockClient, GhostCreativeMode and GhostblockConfig.
 * Every handler reports its outcome through sendFeedback. It returns 1 on success and 0 when it
 * refused or found nothing. Item and block names without a namespace get minecraft: prefixed
 * before the registry lookup. Fake survival and ghost creative each check the other, so the two
 * are not turned on together.
 */
package net.valrevel.ghostblock.client.commands;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.Map;

import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.valrevel.ghostblock.client.GhostblockClient;
import net.valrevel.ghostblock.client.GhostblockClient.GhostAction;
import net.valrevel.ghostblock.client.config.GhostblockConfig;
import net.valrevel.ghostblock.client.ghost.GhostCreativeMode;

public class CommandsFunctions {
    public static int oneGiveClientCommand(CommandContext<FabricClientCommandSource> context) {
        return executeGiveClientCommand(context, 1);
    }

    public static int giveClientCommand(CommandContext<FabricClientCommandSource> context) {
        return executeGiveClientCommand(context, context.getArgument("amount", Integer.class));
    }

    private static int executeGiveClientCommand(CommandContext<FabricClientCommandSource> context, int amount) {
        FabricClientCommandSource source = context.getSource();
        String itemName = context.getArgument("item", String.class);
        // If the item name does not contain a colon, assume it is minecraft namespace
        if (!itemName.contains(":")) {
            itemName = "minecraft:" + itemName;
        }
        // An unknown id falls back to air, and air doubles as the not-found signal, so asking for
        // air itself also reports Item not found.
        Item item = BuiltInRegistries.ITEM.getOptional(Identifier.parse(itemName))
                .orElse(Items.AIR);
        if (item != Items.AIR) {
            // ensureGhostInventorySnapshot runs before the stack is added, so whatever it records
            // comes from the inventory as it stood before this give.
            GhostCreativeMode.ensureGhostInventorySnapshot(source.getPlayer().getInventory());
            ItemStack stack = new ItemStack(item, amount);
            source.getPlayer().getInventory().add(stack);
            source.sendFeedback(Component.literal("Gave " + amount + " of " + itemName));
            return 1;
        } else {
            source.sendFeedback(Component.literal("Item not found: " + itemName));
            return 0;
        }
    }

    public static int executeGhostBlockPlaceCommand(CommandContext<FabricClientCommandSource> context) {
        return executeGhostBlockModeCommand(context, GhostAction.PLACE);
    }

    public static int executeGhostBlockReplaceCommand(CommandContext<FabricClientCommandSource> context) {
        return executeGhostBlockModeCommand(context, GhostAction.REPLACE);
    }

    private static int executeGhostBlockModeCommand(CommandContext<FabricClientCommandSource> context, GhostAction action) {
        FabricClientCommandSource source = context.getSource();
        String blockName = context.getArgument("block", String.class);
        // If the block name does not contain a colon, assume it is minecraft namespace
        if (!blockName.contains(":")) {
            blockName = "minecraft:" + blockName;
        }
        BlockState blockState;
        // Air is matched by name before the lookup, because the lookup also uses air as its
        // not-found value. Without this check, place air or replace air would report Block not
        // found.
        if (blockName.equals("minecraft:air")) {
            blockState = Blocks.AIR.defaultBlockState();
        } else {
            Block block = BuiltInRegistries.BLOCK.getOptional(Identifier.parse(blockName))
                    .orElse(Blocks.AIR);
            if (block != Blocks.AIR) {
                // Only the default state is used, so properties such as facing come from the
                // block's defaults.
                blockState = block.defaultBlockState();
            } else {
                source.sendFeedback(Component.literal("Block not found: " + blockName));
                return 0;
            }
        }

        // Running the same action with the same block again disarms it, and == matches because
        // default states are shared instances. For example, place stone twice turns placing off,
        // while place stone followed by replace stone or place dirt switches the armed mode
        // instead.
        if (GhostblockClient.activeGhostAction == action && GhostblockClient.activeGhostBlockState == blockState) {
            GhostblockClient.activeGhostAction = null;
            GhostblockClient.activeGhostBlockState = null;
            source.sendFeedback(Component.literal("Ghost block " + action.name().toLowerCase() + " disabled."));
        } else {
            GhostblockClient.activeGhostAction = action;
            GhostblockClient.activeGhostBlockState = blockState;
            source.sendFeedback(Component.literal("Ghost block " + action.name().toLowerCase() + " enabled with " + blockName + ". Right-click a block to use it."));
        }
        return 1;
    }

    public static int executeFakeSurvivalCommand(CommandContext<FabricClientCommandSource> context) {
        FabricClientCommandSource source = context.getSource();
        // Fake survival is refused while ghost creative is on, the counterpart of the check in
        // executeGhostCreativeCommand.
        if (GhostCreativeMode.isActive()) {
            source.sendFeedback(Component.literal("Disable ghost creative before using fake survival."));
            return 0;
        }
        // A null originalGameType means fake survival is off. The current mode is saved so the
        // next call can return to it, and setLocalMode changes only the client's game mode.
        if (GhostblockClient.originalGameType == null) {
            GhostblockClient.originalGameType = source.getClient().gameMode.getPlayerMode();
            source.getClient().gameMode.setLocalMode(net.minecraft.world.level.GameType.SURVIVAL);
            context.getSource().sendFeedback(Component.literal("Switched to fake Survival mode!"));
        } else {
            source.getClient().gameMode.setLocalMode(GhostblockClient.originalGameType);
            context.getSource().sendFeedback(Component.literal("Restored original game mode: " + GhostblockClient.originalGameType.name()));
            // It is cleared last so the mode name is still available for the message, and the null
            // marks fake survival as off.
            GhostblockClient.originalGameType = null;
        }
        return 1;
    }

    public static int executeGhostCreativeCommand(CommandContext<FabricClientCommandSource> context) {
        // The refusal applies only when turning ghost creative on. If it is already active, toggle
        // still runs so it can be switched off.
        if (!GhostCreativeMode.isActive() && GhostblockClient.originalGameType != null) {
            context.getSource().sendFeedback(Component.literal("Disable fake survival before using ghost creative."));
            return 0;
        }
        return GhostCreativeMode.toggle(context.getSource());
    }

    public static int executeGetClickDisappearSetting(CommandContext<FabricClientCommandSource> context) {
        context.getSource().sendFeedback(Component.literal("ClickDisappear is " + GhostblockClient.clickDisappearGhostBlocks + "."));
        return 1;
    }

    public static int executeSetClickDisappearSetting(CommandContext<FabricClientCommandSource> context) {
        boolean enabled = BoolArgumentType.getBool(context, "enabled");
        // The new value takes effect at once and stays set in memory even if saving fails.
        // settingSavedMessage then reports which of the two happened.
        GhostblockClient.clickDisappearGhostBlocks = enabled;
        context.getSource().sendFeedback(Component.literal(settingSavedMessage("ClickDisappear", enabled)));
        return 1;
    }

    public static int executeGetPlaceOnYourselfSetting(CommandContext<FabricClientCommandSource> context) {
        context.getSource().sendFeedback(Component.literal("PlaceOnYourself is " + GhostblockClient.placeOnYourselfGhostBlocks + "."));
        return 1;
    }

    public static int executeSetPlaceOnYourselfSetting(CommandContext<FabricClientCommandSource> context) {
        boolean enabled = BoolArgumentType.getBool(context, "enabled");
        GhostblockClient.placeOnYourselfGhostBlocks = enabled;
        context.getSource().sendFeedback(Component.literal(settingSavedMessage("PlaceOnYourself", enabled)));
        return 1;
    }

    private static String settingSavedMessage(String setting, boolean enabled) {
        // Each setter triggers the save through this message builder, and the message names
        // ghostblock.json when save returns false.
        if (GhostblockConfig.save()) {
            return setting + " set to " + enabled + ".";
        }
        return setting + " set to " + enabled + ", but saving ghostblock.json failed.";
    }

    public static int executeClearGhostInventoryCommand(CommandContext<FabricClientCommandSource> context) {
        FabricClientCommandSource source = context.getSource();
        int changedSlots = GhostCreativeMode.clearGhostInventory(source.getClient());
        // A negative count signals that there was no ghost inventory. Zero still counts as
        // success, with no slots restored.
        if (changedSlots < 0) {
            source.sendFeedback(Component.literal("No ghost inventory items to clear."));
            return 0;
        }
        source.sendFeedback(Component.literal("Cleared ghost inventory and restored " + changedSlots + " real inventory slot(s)."));
        return 1;
    }

    public static int executeRemoveGhostBlockCommand(CommandContext<FabricClientCommandSource> context) {
        FabricClientCommandSource source = context.getSource();
        net.minecraft.client.multiplayer.ClientLevel world = source.getClient().level;
        // Both the level and the player must exist. Otherwise nothing is cleared and 0 is
        // returned.
        if (world != null && source.getPlayer() != null) {
            for (Map.Entry<BlockPos, BlockState> entry : GhostblockClient.ghostBlocks.entrySet()) {
                BlockPos pos = entry.getKey();
                BlockState state = entry.getValue();
                // A position is put back only if it still shows its ghost state and an original
                // was recorded. Positions changed since, or without an original, are left as they
                // are in the world.
                if (world.getBlockState(pos) == state && GhostblockClient.originalStates.containsKey(pos)) {
                    world.setBlock(pos, GhostblockClient.originalStates.get(pos), 3);
                }
            }
            // Both maps are emptied either way, so every tracked ghost is dropped, including those
            // not restored above, and keepGhostBlocksVisible stops re-applying them from the next
            // tick.
            GhostblockClient.ghostBlocks.clear();
            GhostblockClient.originalStates.clear();
            context.getSource().sendFeedback(Component.literal("Removed all ghost blocks and restored their original states."));
            return 1;
        } else {
            context.getSource().sendFeedback(Component.literal("Player or world not found."));
            return 0;
        }
    }
}
