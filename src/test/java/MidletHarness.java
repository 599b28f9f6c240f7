/**
 * Starts FlagMidlet once per test run the way MicroEmulator starts it (headless, RMS in memory)
 * and waits until its canvas is current.
 */
public final class MidletHarness {
    private static boolean started;

    public static synchronized MainCanvas start() throws InterruptedException {
        if (!started) {
            started = true;
            Thread host = new Thread(new Runnable() {
                public void run() {
                    org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "FlagMidlet"});
                }
            });
            host.setDaemon(true);
            host.start();
        }
        long until = System.currentTimeMillis() + 10000L;
        // The MIDlet's own thread creates the canvas and starts its loop; nothing here may touch
        // the MIDlet's display before that.
        while (!MainCanvas.running && System.currentTimeMillis() < until) {
            Thread.sleep(20L);
        }
        MainCanvas canvas = MainCanvas.getInstance();
        javax.microedition.lcdui.Display display = javax.microedition.lcdui.Display.getDisplay(FlagMidlet.instance);
        while (display.getCurrent() != canvas && System.currentTimeMillis() < until) {
            Thread.sleep(20L);
        }
        return canvas;
    }

    /**
     * Waits until the condition holds or the time is up; returns whether it holds.
     */
    public static boolean waitFor(Condition condition, long millis) throws InterruptedException {
        long until = System.currentTimeMillis() + millis;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > until) {
                return false;
            }
            Thread.sleep(10L);
        }
        return true;
    }

    public interface Condition {
        boolean holds();
    }

    /**
     * Starts the stand-in server of stubs/ on a free port of this machine, as the README starts it,
     * and points the client's server address at it.
     */
    public static Process startStandIn() throws java.io.IOException {
        String launcher = System.getProperty("java.home") + java.io.File.separator + "bin" + java.io.File.separator + "java";
        Process standIn = new ProcessBuilder(launcher, "stubs/StandIn.java", "0").redirectErrorStream(true).start();
        String line = new java.io.BufferedReader(new java.io.InputStreamReader(standIn.getInputStream())).readLine();
        System.setProperty("server.url", "socket://127.0.0.1:" + line.substring("listening ".length()));
        return standIn;
    }
}
