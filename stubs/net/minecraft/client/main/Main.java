// Stand-in for Minecraft's client main: starts the stand-in client and plays it from typed input,
// one command a line from standard input or from the file named as the last argument.
package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.StringJoiner;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.SignEditScreen;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.network.protocol.game.ClientboundSectionBlocksUpdatePacket;
import net.minecraft.network.protocol.game.ServerboundSetCarriedItemPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignTextSlot;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class Main {
    private static final Minecraft minecraft = new Minecraft();
    private static final FabricClientCommandSource source = new FabricClientCommandSource();
    private static CommandDispatcher<FabricClientCommandSource> dispatcher;

    /**
     * Minecraft's main reads launch options such as the username, but here only the last argument
     * counts, as the input file, and any others are ignored.
     */
    public static void main(String[] args) throws Exception {
        try (BufferedReader input = args.length > 0 ? Files.newBufferedReader(Path.of(args[args.length - 1]))
                : new BufferedReader(new InputStreamReader(System.in))) {
            for (String line; (line = input.readLine()) != null; ) {
                String text = line.contains("#") ? line.substring(0, line.indexOf('#')) : line;
                String[] words = text.strip().split(" +");
                if (text.isBlank()) continue;
                try {
                    // chat keeps a trailing space, which asks for the next argument's suggestions
                    run(words[0].equals("suggest") ? text.stripLeading() : text.strip(), words);
                } catch (CommandSyntaxException | RuntimeException exception) {
                    System.out.println("[error] " + (exception.getMessage() == null ? exception : exception.getMessage()));
                }
            }
        }
    }

    private static void run(String line, String[] words) throws CommandSyntaxException {
        if (line.startsWith("/")) {
            if (dispatcher == null) throw new IllegalStateException("Unknown command: join a world first");
            dispatcher.execute(line.substring(1), source);
            return;
        }
        if (!words[0].matches("join|tick|key|suggest|sent") && minecraft.player == null) throw new IllegalStateException("not in a world");
        switch (words[0]) {
            case "join" -> {
                minecraft.join(words.length > 1 ? GameType.valueOf(words[1].toUpperCase(Locale.ROOT)) : GameType.SURVIVAL);
                // Fabric API builds the client command tree anew for each world
                dispatcher = new CommandDispatcher<>();
                ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, new CommandBuildContext() {});
            }
            case "leave" -> {
                minecraft.leave();
                dispatcher = null; // Fabric API drops the client command tree on leaving
            }
            case "tick" -> {
                for (int tick = words.length > 1 ? Integer.parseInt(words[1]) : 1; tick > 0; tick--) minecraft.tick();
            }
            case "key" -> Objects.requireNonNull(KeyMapping.ALL.get(words[1]), "unknown key " + words[1]).setDown(words[2].equals("down"));
            case "turn" -> minecraft.mouseHandler.onMove(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
            case "look" -> minecraft.hitResult = new BlockHitResult(Direction.valueOf(words[4].toUpperCase(Locale.ROOT)), pos(words, 1), false);
            case "use" -> minecraft.startUseItem();
            case "attack" -> minecraft.startAttack();
            case "tp" -> minecraft.player.setPos(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
            case "select" -> {
                minecraft.player.getInventory().setSelectedSlot(Integer.parseInt(words[1]));
                minecraft.player.connection.send(new ServerboundSetCarriedItemPacket(Integer.parseInt(words[1])));
            }
            case "die" -> minecraft.player.setHealth(0.0F);
            case "server" -> {
                if (words[1].equals("block")) {
                    minecraft.player.connection.handleBlockUpdate(new ClientboundBlockUpdatePacket(pos(words, 2), state(words[5])));
                } else {
                    Map<BlockPos, BlockState> updates = new LinkedHashMap<>();
                    for (int word = 3; word + 2 < words.length; word += 3) updates.put(pos(words, word), state(words[2]));
                    minecraft.player.connection.handleChunkBlocksUpdate(new ClientboundSectionBlocksUpdatePacket(updates));
                }
            }
            case "edit" -> {
                if (!(minecraft.screen instanceof SignEditScreen editor)) throw new IllegalStateException("no sign editor is open");
                editor.onDone(List.of(line.substring(5).split("\\|", -1)));
            }
            case "suggest" -> {
                if (dispatcher == null) throw new IllegalStateException("Unknown command: join a world first");
                String partial = line.substring(Math.min(line.length(), 8)).replaceFirst("^/", "");
                System.out.println("[suggest] " + String.join(", ", dispatcher.getCompletionSuggestions(partial, source).join().getList()));
            }
            case "block" -> {
                BlockPos pos = pos(words, 1);
                String text = minecraft.level.getBlockEntity(pos) instanceof SignBlockEntity sign
                        ? " front=" + sign.getText(SignTextSlot.FRONT) + " back=" + sign.getText(SignTextSlot.BACK) : "";
                System.out.println("[block] " + minecraft.level.getBlockState(pos) + text);
            }
            case "status" -> status();
            case "render" -> minecraft.gameRenderer.render();
            case "sent" -> {
                Map<String, Integer> counts = new LinkedHashMap<>();
                for (Packet<?> packet : minecraft.connection.sent) counts.merge(packet.getClass().getSimpleName(), 1, Integer::sum);
                minecraft.connection.sent.clear();
                StringJoiner sent = new StringJoiner(", ", "[sent] ", "").setEmptyValue("[sent] none");
                counts.forEach((name, count) -> sent.add(name + " x" + count));
                System.out.println(sent);
            }
            default -> throw new IllegalArgumentException("unknown input: " + line);
        }
    }

    private static void status() {
        Entity camera = minecraft.getCameraEntity();
        Inventory inventory = minecraft.player.getInventory();
        StringBuilder items = new StringBuilder();
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            if (!inventory.getItem(slot).isEmpty()) items.append(' ').append(slot).append('=').append(inventory.getItem(slot));
        }
        System.out.println(String.format(Locale.ROOT, "[status] mode=%s previous=%s camera=%s %.2f %.2f %.2f yaw=%.1f pitch=%.1f target=%s slot=%d items:%s",
                minecraft.gameMode.getPlayerMode(), minecraft.gameMode.getPreviousPlayerMode(), camera.getType(), camera.getX(), camera.getY(), camera.getZ(),
                camera.getYRot(), camera.getXRot(), minecraft.hitResult == null ? "none" : minecraft.hitResult, inventory.getSelectedSlot(), items));
    }

    private static BlockPos pos(String[] words, int first) {
        return new BlockPos(Integer.parseInt(words[first]), Integer.parseInt(words[first + 1]), Integer.parseInt(words[first + 2]));
    }

    private static BlockState state(String id) {
        return BuiltInRegistries.BLOCK.getOptional(Identifier.parse(id)).orElseThrow(() -> new IllegalArgumentException("unknown block " + id)).defaultBlockState();
    }
}
