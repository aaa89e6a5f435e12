/*
 * Runs the client in a separate java process per run, with the test classpath and a fresh
 * temporary folder as working directory, feeds it commands on standard input and compares what it
 * prints; the saved key file sits in that folder, so a later run in one test sees what an earlier
 * run wrote.
 */
package com.raltara.autorodthrow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AutoRodThrowTest {
    private static final String BIND = "tick\nbind key.autorodthrow.toggle key.keyboard.r\n";
    private static final String PRESS = "press key.keyboard.r\n";
    private static final String ON = "[action bar] Auto Rod Throw: ON\n";

    @Rule
    public TemporaryFolder game = new TemporaryFolder();

    /**
     * Closing standard input ends the client's command loop, and readAllBytes then waits for the
     * merged stdout and stderr stream to end.
     */
    private String run(String input) throws Exception {
        Process launch = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"),
                "net.minecraft.launchwrapper.Launch").directory(game.getRoot()).redirectErrorStream(true).start();
        launch.getOutputStream().write(input.getBytes());
        launch.getOutputStream().close();
        return new String(launch.getInputStream().readAllBytes());
    }

    private Path keyFile() {
        return game.getRoot().toPath().resolve("config/autorodthrow-key.txt");
    }

    @Test
    public void savesTheReboundToggleKeyAndBindsItAtTheNextStart() throws Exception {
        run(BIND + "tick\n");
        assertEquals("key.keyboard.r", Files.readString(keyFile()));
        // The second run has no bind command, so ON can only appear if the key saved by the first
        // run was bound at start.
        assertEquals(ON, run("tick\n" + PRESS + "tick\n"));
    }

    @Test
    public void writesNothingForAMissingOrUnknownSavedKey() throws Exception {
        run("tick\n");
        assertFalse(Files.exists(keyFile()));
        game.newFolder("config");
        Files.writeString(keyFile(), "key.keyboard.nope");
        run("tick\n");
        assertEquals("key.keyboard.nope", Files.readString(keyFile()));
    }

    @Test
    public void eachPressFlipsAutoCastingAndTwoInOneTickCancelOut() throws Exception {
        assertEquals(ON + "[action bar] Auto Rod Throw: OFF\n", run(BIND + "hold main rod\n" + PRESS + PRESS + "tick\n"));
    }

    @Test
    public void castsOnlyWithARodAndNoScreenBobberOrCooldown() throws Exception {
        // One cast per hand is expected: the 30 ticks behind the open screen cast nothing, and
        // after the main-hand cast the bobber is out again, so the last 30 ticks cast nothing even
        // with the off-hand rod.
        assertEquals(ON + "off hand: cast\nmain hand: cast\n", run(BIND + PRESS + "tick\nhold off rod\nscreen\n"
                + "tick 30\nscreen\ntick\nreel\ntick 19\nhold main rod\ntick\nhold main nothing\ntick 30\n"));
    }
}
