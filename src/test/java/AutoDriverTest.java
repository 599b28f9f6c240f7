import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.junit.Test;

public class AutoDriverTest {
    private static boolean waitFor(MidletHarness.Condition condition) throws InterruptedException {
        return MidletHarness.waitFor(condition, 5000L);
    }

    // The running program's frame loop steps the chosen task until the task ends itself.
    @Test
    public void theFrameLoopRunsTheChosenTaskToItsEnd() throws Exception {
        MidletHarness.start();
        World.current = new World();
        World.current.arrive(74, 0);
        Base[] tasks = Base.tasks();
        Base.choose(tasks[tasks.length - 1]);
        assertTrue(waitFor(new MidletHarness.Condition() {
            public boolean holds() {
                return Base.current() == null;
            }
        }));
    }

    // A travel goes over the connection, and the stand-in server's answer brings the player there.
    @Test
    public void aTravelReachesTheServerWhichBringsThePlayerThere() throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process standIn = new ProcessBuilder(java, "stubs/StandIn.java", "0").redirectErrorStream(true).start();
        try {
            String line = new BufferedReader(new InputStreamReader(standIn.getInputStream())).readLine();
            System.setProperty("server.url", "socket://127.0.0.1:" + line.substring("listening ".length()));
            Reader.getInstance().release();
            final World world = World.current = new World();
            world.travel(5, 2, -1, -1);
            assertTrue(waitFor(new MidletHarness.Condition() {
                public boolean holds() {
                    return world.place == 5;
                }
            }));
            assertEquals(2, world.spot);
            assertEquals(-1, world.destination);
        } finally {
            Reader.getInstance().release();
            standIn.destroy();
        }
    }
}
