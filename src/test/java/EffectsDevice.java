import javax.microedition.lcdui.Image;

// Starts the program headless (MidletHarness) and gives a ScaledGraphics over a fresh image.
final class EffectsDevice {
    static synchronized void start() {
        try {
            MidletHarness.start();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    static ScaledGraphics graphics(Image image) {
        start();
        return new ScaledGraphics(image.getGraphics());
    }

    static void clearQueues() {
        start();
        TaskDispatcher.idleQueue.removeAllElements();
        TaskDispatcher.workQueue.removeAllElements();
        TaskDispatcher.itemQueue.removeAllElements();
        TaskDispatcher.sleepQueue.removeAllElements();
    }
}
