import javax.microedition.lcdui.Image;

// Starts the program headless (MidletHarness), then stops its frame loop so that each test steps
// the frames itself, the way the loop does, into an image.
final class EffectsDevice {
    private static GameState state;

    static synchronized void start() {
        if (state != null)
            return;
        try {
            MidletHarness.start();
            MidletHarness.waitFor(new MidletHarness.Condition() {
                public boolean holds() {
                    return MainCanvas.running;
                }
            }, 10000L);
            MainCanvas.running = false;
            Thread.sleep(300L);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        state = new GameState();
    }

    // One frame: the animation frame advances, the effects tick at the frame's end
    // (Scheduler.tick) and render draws them into the image.
    static void frame(Image image) {
        GameState.animFrame++;
        Scheduler.tick();
        state.render(image.getGraphics());
    }

    static void reset() {
        start();
        TaskDispatcher.idleQueue.removeAllElements();
        TaskDispatcher.workQueue.removeAllElements();
        TaskDispatcher.itemQueue.removeAllElements();
        TaskDispatcher.sleepQueue.removeAllElements();
    }
}
