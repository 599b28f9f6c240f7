import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The connection to the stand-in server of stubs/, started as the README starts it. */
public class ConnectionTest {
    private static Process standIn;

    @BeforeClass
    public static void startStandIn() throws Exception {
        // the stand-in's greeting chat line is laid out in the device's font
        MidletHarness.start();
        standIn = MidletHarness.startStandIn();
    }

    @AfterClass
    public static void stopStandIn() {
        standIn.destroy();
        // the pages the stand-in placed would go on asking for themselves in the frame loop
        TaskDispatcher.itemQueue.removeAllElements();
    }

    private static void await(Reader reader, boolean connected) throws InterruptedException {
        for (int i = 0; i < 200 && (reader.ready && reader.connected) != connected; i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void connectsTakesTheKeyAndReleases() throws Exception {
        Reader reader = new Reader();
        reader.connect();
        await(reader, true);
        assertTrue(reader.connected);
        assertTrue(reader.payload.length > 0);
        Thread readerThread = Reader.getReaderThread(reader);
        reader.release();
        readerThread.join(2000);
        assertFalse(readerThread.isAlive());
        assertNull(reader.socket);
        assertFalse(reader.busy);
    }

    @Test
    public void aFailedConnectLetsGoSoThatTheNextRequestDialsAgain() throws Exception {
        String url = System.getProperty("server.url");
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        closed.close();
        System.setProperty("server.url", "socket://127.0.0.1:" + closed.getLocalPort());
        try {
            Reader reader = new Reader();
            Requests.post(reader, new ByteStreamWrapper(DataHandler.PING));
            for (int i = 0; i < 100 && reader.busy; i++) {
                Thread.sleep(50);
            }
            assertFalse(reader.busy);
            assertFalse(reader.connected);
            assertTrue(Threads.getSession(reader).queue.isEmpty());
        } finally {
            System.setProperty("server.url", url);
        }
    }

    @Test
    public void aRequestIsAnsweredAndHandled() throws Exception {
        MidletHarness.start();
        Header.writeHeader((short) 4);
        Frame frame = null;
        for (int i = 0; i < 100 && (frame == null || frame.image == null); i++) {
            Thread.sleep(50);
            frame = (Frame) FrameStore.primaryCache.get("4");
        }
        assertEquals(16, frame.image.getWidth());
        Reader.getInstance().release();
    }

    @Test
    public void newAccountGivesTheAccountRowWhichMakesTheAccountKeptAcrossARestart() throws Exception {
        GameScreen menu = ScreensTest.startMenu();
        Reader.getInstance().release();
        try {
            // From a fresh start (no account, no connection) "New account" asks the stand-in at once.
            while (ScreensTest.selectedId() != 1000) {
                ScreensTest.press(Canvas.KEY_NUM8);
            }
            ScreensTest.press(-5);
            DialogsTest.until(new MidletHarness.Condition() {
                public boolean holds() {
                    return !GameScreen.statusText.equals("");
                }
            });
            // Its new account waits as the leading row; choosing it makes the account.
            String alias = GameScreen.statusText;
            while (ScreensTest.selectedId() != 1003) {
                ScreensTest.press(Canvas.KEY_NUM8);
            }
            ScreensTest.press(-5);
            assertEquals(alias, GameScreen.savedUrl);
            assertEquals("", GameScreen.statusText);
            // A restart reads the account back through the program's own load.
            GameScreen.savedUrl = "";
            RecordStoreUtil.loadSettings();
            assertEquals(alias, GameScreen.savedUrl);
            // Signed in, with the connection up, "New account" asks to confirm; 10001 asks for
            // another account, which waits as the leading row while the account stays as saved.
            DialogsTest.until(new MidletHarness.Condition() {
                public boolean holds() {
                    return Config2.isReady();
                }
            });
            LookupTables.dialog = null;
            ScreensTest.press(-7);
            assertTrue(LookupTables.current == menu);
            while (ScreensTest.selectedId() != 1000) {
                ScreensTest.press(Canvas.KEY_NUM8);
            }
            ScreensTest.press(-5);
            DialogsTest.until(new MidletHarness.Condition() {
                public boolean holds() {
                    return Display.getDisplay(FlagMidlet.instance).getCurrent() instanceof Alert;
                }
            });
            DialogsTest.choose(Threads.getFirstLabel());
            DialogsTest.until(new MidletHarness.Condition() {
                public boolean holds() {
                    return !GameScreen.statusText.equals("");
                }
            });
            assertFalse(alias.equals(GameScreen.statusText));
            RecordStoreUtil.loadSettings();
            assertEquals(alias, GameScreen.savedUrl);
        } finally {
            GameScreen.savedUrl = GameScreen.blankText = GameScreen.statusText = GameScreen.baseUrl = "";
            Clock.saveSettings();
            Reader.getInstance().release();
            UiHelper.show(menu);
        }
    }

    @Test
    public void aWriteAndAReadThroughTheKeyGiveTheBytesBack() {
        Reader reader = new Reader();
        reader.payload = new byte[] {55, -31, 8, 5, 1, -1, 0};
        byte[] sent = {0, 1, -1, 127, -128, 42, 7, 99, -5};
        byte[] back = new byte[sent.length];
        for (int i = 0; i < sent.length; i++) {
            back[i] = reader.xorRead(Reader.xorWrite(reader, sent[i]));
        }
        assertArrayEquals(sent, back);
    }

    @Test
    public void theKeyWrapsAtItsLength() {
        Reader reader = new Reader();
        reader.payload = new byte[] {3, 5, 9};
        byte[] out = new byte[7];
        for (int i = 0; i < out.length; i++) {
            out[i] = Reader.xorWrite(reader, (byte) 0);
        }
        assertArrayEquals(new byte[] {3, 5, 9, 3, 5, 9, 3}, out);
        // a new connection's key starts again at its first byte
        reader.release();
        reader.payload = new byte[] {3, 5, 9};
        assertEquals(3, Reader.xorWrite(reader, (byte) 0));
    }
}
