package net.valrevel.ghostblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Starts the launcher as the README does, in a new JVM with its own game folder, types the given
 * input and returns what the game printed.
 */
final class GameRun {
    private GameRun() {}

    static String play(String... input) throws Exception {
        return play(Files.createTempDirectory("ghostblock"), input);
    }

    static String play(Path gameDir, String... input) throws IOException, InterruptedException {
        Path java = Path.of(System.getProperty("java.home"), "bin", "java");
        Process game = new ProcessBuilder(java.toString(), "-cp", System.getProperty("java.class.path"),
                "net.fabricmc.loader.launch.Launcher", "--gameDir", gameDir.toString())
                .redirectError(gameDir.resolve("stderr.txt").toFile()).start();
        game.getOutputStream().write(String.join("\n", input).getBytes());
        game.getOutputStream().close();
        String output = new String(game.getInputStream().readAllBytes());
        assertEquals(0, game.waitFor(), output + Files.readString(gameDir.resolve("stderr.txt")));
        return output;
    }

    /** Each expected piece must appear, in this order. */
    static void assertPrinted(String output, String... expected) {
        int from = 0;
        for (String piece : expected) {
            int at = output.indexOf(piece, from);
            assertTrue(at >= 0, "missing, in order: " + piece + "\n" + output);
            from = at + piece.length();
        }
    }
}
