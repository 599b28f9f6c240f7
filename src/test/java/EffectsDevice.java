import java.io.InputStream;

import javax.microedition.lcdui.Image;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

// Starts the MicroEmulator device headless, as org.microemu.app.Headless does, but not the frame
// loop: each test steps the frames itself, the way the loop does, into an image.
final class EffectsDevice {
    private static GameState state;

    static synchronized void start() {
        if (state != null)
            return;
        EmulatorContext context = new EmulatorContext() {
            private final DisplayComponent display = new NoUiDisplayComponent();
            private final InputMethod input = new J2SEInputMethod();
            private final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
            private final FontManager fonts = new J2SEFontManager();

            public DisplayComponent getDisplayComponent() { return display; }
            public InputMethod getDeviceInputMethod() { return input; }
            public DeviceDisplay getDeviceDisplay() { return deviceDisplay; }
            public FontManager getDeviceFontManager() { return fonts; }
            public InputStream getResourceAsStream(String name) { return getClass().getResourceAsStream(name); }
            public boolean platformRequest(String url) { return false; }
        };
        J2SEDevice device = new J2SEDevice();
        device.init(context);
        DeviceFactory.setDevice(device);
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
        // The effects' spreads are random: the same seed gives every run the same spread.
        TextSplitter.random.setSeed(7L);
        TaskDispatcher.idleQueue.removeAllElements();
        TaskDispatcher.workQueue.removeAllElements();
        TaskDispatcher.itemQueue.removeAllElements();
        TaskDispatcher.sleepQueue.removeAllElements();
    }
}
