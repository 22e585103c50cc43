/*
 * Drives the plug-in end to end through StandInServer. Each run builds a fresh server over the
 * temporary folder, loads the plug-in from the test class path, feeds it console lines and
 * captures everything printed. The folder persists within a test, so a later run reads the
 * config.yml an earlier one saved, which is how tests check that a value was written. Assertions
 * match the captured text through assertInOrder, which only requires the expected parts in
 * sequence, and read the file back through config().
 */
package alronix.eggdropdeluxe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Enables the plug-in in the stand-in server, as a server does, and runs console lines against it.
 */
class EggDropDeluxeTest {

    /**
     * Expected after each line the executor rejects: PluginCommand then prints the usage from
     * plugin.yml as a player message.
     */
    private static final String USAGE = "Player: /eggdrop [help|enabled|chance|playerkill] [value]";

    /**
     * JUnit gives each test method a new empty folder, so every test starts without config.yml
     * while the runs inside one test share it.
     */
    @TempDir
    File dir;

    /** Starts the server with the plug-in, runs the lines, stops it; returns its output without colour codes. */
    private String run(String... lines) throws Exception {
        // The server and OnlinePlayer print to System.out, so output is redirected into this
        // buffer and restored in finally even when loading or a command throws.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            StandInServer server = new StandInServer(dir);
            // The plug-in classes and plugin.yml come from the test class path, not from a jar.
            server.load(getClass().getClassLoader());
            // The joined lines carry no "stop", so the server reads to the end of input and still
            // calls onDisable.
            server.run(new BufferedReader(new StringReader(String.join("\n", lines))));
        } finally {
            System.setOut(stdout);
        }
        // Removes each section sign with the code after it, so "§cError" compares as "Error".
        return out.toString("UTF-8").replaceAll("\u00A7.", "");
    }

    private Path configFile() {
        return new File(dir, "plugins/EggDropDeluxe/config.yml").toPath();
    }

    private String config() throws IOException {
        return new String(Files.readAllBytes(configFile()), StandardCharsets.UTF_8);
    }

    /**
     * Each search starts just past the previous match, so a part listed twice, such as the help
     * header, must really occur twice.
     */
    private static void assertInOrder(String out, String... parts) {
        int from = 0;
        for (String part : parts) {
            int at = out.indexOf(part, from);
            assertTrue(at >= 0, "expected next: " + part + "\nin:\n" + out);
            from = at + part.length();
        }
    }

    @Test
    void enablingWritesTheDefaultConfigAndKeepsAnExistingOne() throws Exception {
        // An empty run only enables and disables the plug-in, which is enough for the jar's
        // config.yml to be copied unchanged; the relative path assumes the project root as working
        // directory.
        run();
        assertEquals(new String(Files.readAllBytes(Paths.get("src/main/resources/config.yml")), StandardCharsets.UTF_8), config());

        // Editing the file between runs shows that enabling keeps an existing config: the next run
        // reports 40, not the default 25.
        Files.write(configFile(), config().replace("drop_chance: 25", "drop_chance: 40").getBytes(StandardCharsets.UTF_8));
        assertInOrder(run("/eggdrop chance"), "Player: [Chance] The Egg drop chance is 40%");
    }

    @Test
    void helpIsSentWithNoArgumentAndForHelp() throws Exception {
        String help = "Player: <----Egg Drop Help---->\nPlayer: [Usage]\n";
        // The bare command and "help" send the same block, so its header and its last entry must
        // each appear twice.
        assertInOrder(run("/eggdrop", "/eggdrop help"), help, "[playerkill] When enabled", help, "[playerkill] When enabled");
    }

    @Test
    void enabledShowsSwitchesAndSavesTheState() throws Exception {
        // The state is read first, and the switch to false must reach the file for the next run.
        assertInOrder(run("/eggdrop enabled", "/eggdrop enabled false"), "Egg Drop Deluxe is currently enabled", "You disabled Egg Drop Deluxe");
        assertTrue(config().contains("enabled: false"));

        assertInOrder(run("/eggdrop enabled true"), "You enabled Egg Drop Deluxe");
        assertTrue(config().contains("enabled: true"));

        // A save would drop this comment.
        Files.write(configFile(), ("# unchanged\n" + config()).getBytes(StandardCharsets.UTF_8));
        // Enabling when already enabled must not save, which the kept first line proves.
        assertInOrder(run("/eggdrop enabled true"), "[Error] Egg Drop Deluxe was already enabled");
        assertTrue(config().startsWith("# unchanged\n"));
    }

    @Test
    void chanceShowsAndSavesAWholeNumber() throws Exception {
        // The first run shows the default 25; the second run's changed value must be saved.
        assertInOrder(run("/eggdrop chance", "/eggdrop chance 60"), "The Egg drop chance is 25%", "You successfully changed the drop chance to 60%");
        assertTrue(config().contains("drop_chance: 60"));
        // "/eg" reaches the same command through an alias, and this new run shows 60 was read back
        // from the file.
        assertInOrder(run("/eg chance"), "The Egg drop chance is 60%");
    }

    @Test
    void playerKillShowsSwitchesAndSavesTheState() throws Exception {
        // Player kill starts disabled; the second "true" must be refused as already enabled.
        String out = run("/eggdrop playerkill", "/eggdrop playerkill true", "/eggdrop playerkill true");
        assertInOrder(out, "Player kill is currently disabled", "You successfully enabled player kill", "Playerkill was already enabled");
        assertTrue(config().contains("player_kill: true"));
    }

    @Test
    void aDyingMobDropsItsSpawnEggWhereItDied() throws Exception {
        // At chance 100 each mob drops its egg; every kill moves x on by one, so COW dies at x 1
        // and MUSHROOM_COW at x 2, with the egg at the same spot.
        String out = run("/eggdrop chance 100", "kill COW", "kill MUSHROOM_COW", "kill PLAYER");
        assertInOrder(out, "COW died at (1.0, 64.0, 0.0)", "World: dropped COW_SPAWN_EGG at (1.0, 64.0, 0.0)",
                "MUSHROOM_COW died at (2.0, 64.0, 0.0)", "World: dropped MOOSHROOM_SPAWN_EGG at (2.0, 64.0, 0.0)", "PLAYER died");
        // A player's death with player kill off by default drops nothing.
        assertFalse(out.substring(out.indexOf("PLAYER died")).contains("dropped"));
    }

    @Test
    void onlyAnOperatorPlayerMayUseTheCommand() throws Exception {
        // A line without a slash is sent by the console, which is refused; after deop the player
        // lacks permission and also gets the usage.
        String out = run("eggdrop help", "deop", "/eggdrop help");
        assertInOrder(out, "Console: Only players may execute this command!",
                "Player: [Error] You do not have permission to execute this command!\n" + USAGE);
        assertFalse(out.contains("Egg Drop Help"));
    }

    @Test
    void badValuesGiveTheirErrorAndChangeNothing() throws Exception {
        // An empty run writes the default config to compare against at the end.
        run();
        String before = config();
        // 99999999999 is beyond int range, so it fails like abc and is followed by the usage too;
        // 150 must give the number error.
        String out = run("/eggdrop enabled maybe", "/eggdrop chance abc", "/eggdrop chance 99999999999",
                "/eggdrop chance 150", "/eggdrop playerkill maybe");
        String notBoolean = "[Error] That is not a valid boolean\nPlayer: [Error] Choose between true or false\n";
        String notNumber = "[Error] That is not a valid number\nPlayer: [Error] Choose a whole number between 0 and 100\n";
        assertInOrder(out, notBoolean + USAGE, notNumber + USAGE, notNumber + USAGE, notNumber, notBoolean);
        // The playerkill error ends the output, so no usage line follows it.
        assertTrue(out.endsWith(notBoolean));
        assertEquals(before, config());
    }

    @Test
    void dropsFollowEnabledPlayerKillAndChance() throws Exception {
        // Only ZOMBIE may drop: COW dies while disabled, PIG dies with player kill on but no
        // killer, and CREEPER is killed by the player at chance 0.
        String out = run("/eggdrop chance 100", "/eggdrop enabled false", "kill COW",
                "/eggdrop enabled true", "/eggdrop playerkill true", "kill PIG", "kill ZOMBIE player",
                "/eggdrop chance 0", "kill CREEPER player");
        assertInOrder(out, "COW died", "PIG died", "ZOMBIE died", "World: dropped ZOMBIE_SPAWN_EGG", "CREEPER died");
        // Equal first and last positions prove exactly one drop.
        assertEquals(out.indexOf("World: dropped"), out.lastIndexOf("World: dropped"));
    }
}
