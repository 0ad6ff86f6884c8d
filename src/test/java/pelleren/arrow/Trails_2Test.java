/*
 * Runs the built plugin end to end in a child JVM under org.bukkit.Server, feeding scripted player
 * lines to its stdin and checking its output and written files. Each test gets a fresh temporary
 * folder as working directory, first given a PluginMetrics config that points stats at a free
 * local port.
 */
package pelleren.arrow;

import static org.junit.Assert.*;

import java.io.*;
import java.net.ServerSocket;
import java.nio.file.*;
import java.util.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class Trails_2Test {
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    int port;

    @Before
    public void pointStatsAtThisMachine() throws IOException {
        // Port 0 yields a free port; the socket is closed at once so a report server can bind it
        // later.
        try (ServerSocket socket = new ServerSocket(0)) { port = socket.getLocalPort(); }
        // This is where Metrics looks, beside plugins/ArrowTrails; guid g is why the expected
        // submission reads guid=g.
        Files.write(dir.newFolder("plugins", "PluginMetrics").toPath().resolve("config.yml"), ("guid: g\nurl: http://localhost:" + port + "/").getBytes());
    }

    Process start(String main, String argument) throws IOException {
        return new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), main, argument).directory(dir.getRoot()).start();
    }

    Process startServer() throws IOException { return start("org.bukkit.Server", new File("target/classes").getAbsolutePath()); }

    String play(String lines) throws IOException {
        Process server = startServer();
        server.getOutputStream().write(lines.getBytes());
        // Closing stdin ends the server's input loop; otherwise the reads below would wait.
        server.getOutputStream().close();
        // \\A reads a whole stream: stdout up to process exit, then the logger's stderr lines; an
        // empty stream throws NoSuchElementException.
        return new Scanner(server.getInputStream()).useDelimiter("\\A").next() + new Scanner(server.getErrorStream()).useDelimiter("\\A").next();
    }

    @Test
    public void enableBuildsTheMenu() throws IOException {
        String out = play("join al 0\nal /at\n");
        assertTrue(new File(dir.getRoot(), "plugins/ArrowTrails/trails.yml").exists());
        assertTrue(out.contains("[ArrowTrails] Arrow Trails v1.0 loaded"));
        assertTrue(out.startsWith("al sees Trail Menu, 36 slots\n  0: ItemMeta(displayName=Water Trail, lore=[DRIP_WATER])"));
        assertTrue(out.contains("17: ItemMeta(displayName=Water Splash Trail, lore=[WATER_SPLASH])\n  35: ItemMeta(displayName=Disable Trail"));
    }

    @Test
    public void eachCommandOpensTheMenu() throws IOException {
        assertEquals(6, play("join al 0\nal /arrowtrail\nal /atrail\nal /arrowtrails\nal /atrails\nal /at\n").split("Trail Menu, 36").length);
    }

    @Test
    public void clickSavesTheChoice() throws IOException {
        // Slot 20 is empty in the menu, 7 holds FLAME, and 40 lies past its 36 slots, so the
        // player's own item with lore SPARK is clicked.
        String out = play("join al 0\nal /at\nal click 20\nal click 7\nal /at\nal click 35\nal click 40 SPARK\n");
        assertTrue(out.contains("Disabled])\nal sees [ArrowTrails] You selected Flame Trail\nal closes Trail Menu\n"));
        assertTrue(out.contains("Disabled])\nal sees [ArrowTrails] You disabled your trail\n["));
        assertTrue(new String(Files.readAllBytes(Paths.get(dir.getRoot() + "/plugins/ArrowTrails/trails.yml"))).contains("trail: DISABLED"));
    }

    @Test
    public void arrowDrawsTheSavedTrailAfterARestart() throws IOException {
        // First run saves al as FLAME and bo as disabled; the second run must read them back from
        // trails.yml.
        play("join al 0\nal /at\nal click 7\njoin bo 15\nbo /at\nbo click 35\n");
        String flame = " sees 1 FLAME at Location(x=0.0, y=64.0, z=0.0)\n";
        String out = play("join al 0\njoin bo 15\njoin cy 16\nal shoot\ntick 9\nbo shoot\ncy shoot\ntick 9\n");
        assertTrue(out.startsWith(String.join("", Collections.nCopies(5, "al" + flame + "bo" + flame)) + "task 2 cancelled\n["));
    }

    @Test(timeout = 60000)
    public void statsReachTheReportServer() throws IOException {
        Process failing = startServer();
        // Nothing listens on the port yet, so the first post fails and its log line appears on
        // stderr.
        assertNotNull(new Scanner(failing.getErrorStream()).findWithinHorizon("McStats failed to send data", 0));
        Process report = start("mcstats.ReportServer", "" + port);
        Scanner submissions = new Scanner(report.getInputStream());
        submissions.nextLine();
        Process server = startServer();
        assertEquals("/ArrowTrails guid=g&version=1.0", submissions.nextLine());
        for (Process process : Arrays.asList(failing, report, server)) process.destroy();
    }
}
