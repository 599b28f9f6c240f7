import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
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
        // A close that fails (the peer is gone) still lets the rest of the release run.
        reader.connect();
        await(reader, true);
        readerThread = Reader.getReaderThread(reader);
        java.io.DataOutputStream output = reader.output;
        reader.output = new java.io.DataOutputStream(new java.io.ByteArrayOutputStream() {
            public void close() throws java.io.IOException {
                throw new java.io.IOException("peer gone");
            }
        });
        reader.release();
        output.close();
        assertNull(reader.input);
        readerThread.join(2000);
        assertFalse(readerThread.isAlive());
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

    /** Moves the start menu's highlight to the row of the command id, and fires it. */
    static void fire(int id) throws InterruptedException {
        while (ScreensTest.selectedId() != id) {
            ScreensTest.press(Canvas.KEY_NUM8);
        }
        ScreensTest.press(-5);
    }

    @Test
    public void newAccountGivesTheAccountRowWhichMakesTheAccountKeptAcrossARestart() throws Exception {
        GameScreen menu = ScreensTest.startMenu();
        Reader.getInstance().release();
        try {
            // From a fresh start (no account, no connection) "New account" asks the stand-in at once.
            fire(1000);
            DialogsTest.until(new MidletHarness.Condition() {
                public boolean holds() {
                    return !GameScreen.statusText.equals("");
                }
            });
            // Its new account waits as the leading row; choosing it makes the account.
            String alias = GameScreen.statusText;
            fire(1003);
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
            CanvasScreen.dialog = null;
            ScreensTest.press(-7);
            assertTrue(CanvasScreen.current == menu);
            fire(1000);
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
    public void theAccountsCharactersArriveWithTheSignInAndTheOneChosenIsPlayedInTheWorld() throws Exception {
        GameScreen menu = ScreensTest.startMenu();
        Reader.getInstance().release();
        final PixelGridView grid = PixelGridView.getInstance();
        try {
            // A new account from the stand-in, taken from its leading row, opens the character choice.
            fire(1000);
            DialogsTest.until(new MidletHarness.Condition() {
                public boolean holds() {
                    return !GameScreen.statusText.equals("");
                }
            });
            grid.labels[0] = grid.labels[1] = grid.labels[2] = null;
            fire(1003);
            assertTrue(CanvasScreen.current == grid);
            // Shown empty, the choice says so until the sign-in's answer fills the slots with the
            // account's characters; one stays empty, and the notice goes.
            DialogsTest.until(new MidletHarness.Condition() {
                public boolean holds() {
                    return grid.labels[0] != null;
                }
            });
            assertNull(grid.labels[2]);
            assertTrue(grid.buffer[0] > 0);
            ScreensTest.frame();
            assertNull(CanvasScreen.dialog);
            // The first character chosen is saved, and the world shows.
            String name = grid.labels[0];
            ScreensTest.press(-5);
            assertFalse(AppState.changed);
            assertTrue(CanvasScreen.current == UiHelper.getMenuScreen());
            // The map's Back shows the choice again, and the choice's Back the start menu.
            ScreensTest.press(-6);
            assertTrue(CanvasScreen.current == grid);
            ScreensTest.press(-7);
            assertTrue(CanvasScreen.current == menu);
            PixelGridView.label = "";
            RecordStoreUtil.loadSettings();
            assertEquals(name, PixelGridView.label);
        } finally {
            grid.labels[0] = grid.labels[1] = grid.labels[2] = null;
            GameScreen.savedUrl = GameScreen.blankText = GameScreen.statusText = GameScreen.baseUrl = "";
            Clock.saveSettings();
            Reader.getInstance().release();
            UiHelper.show(menu);
        }
    }

    /** Whether the map, drawn now, has the player's mark (a ring 5 around) on the place's spot. */
    static boolean marked(GameCanvas map, int place) throws Exception {
        Image image = Image.createImage(176, 220);
        map.applyTo(new ScaledGraphics(image.getGraphics()));
        // The map draws 10 in from the screen's corner, moved by the view.
        int x = 10 + spot("frameTable", place) + MapScreenTest.field(null, "dataOffset") - MapScreenTest.field(null, "cachedHeight");
        int y = 10 + spot("lookupB", place) + MapScreenTest.field(null, "elapsedTime") - MapScreenTest.field(null, "startX");
        int[] top = new int[1];
        int[] bottom = new int[1];
        image.getRGB(top, 0, 1, x, y - 5, 1, 1);
        image.getRGB(bottom, 0, 1, x, y + 5, 1, 1);
        return (top[0] & bottom[0] & 0xffffff) == 0xffffff;
    }

    static int spot(String table, int place) throws Exception {
        java.lang.reflect.Field field = GameCanvas.class.getDeclaredField(table);
        field.setAccessible(true);
        return ((int[]) field.get(null))[place];
    }

    @Test
    public void theMapNamesThePlacesAndMarksThePlayersPlaceWhichATravelMoves() throws Exception {
        GameScreen menu = ScreensTest.startMenu();
        Reader.getInstance().release();
        Config.placeNames = new String[0];
        Threads.world().place = -1;
        UiHelper.menuScreen = null;
        try {
            // Play opens the map and the connection: the stand-in names its places and puts the
            // player at place 1.
            fire(1001);
            assertTrue(CanvasScreen.current instanceof GameCanvas);
            GameCanvas map = (GameCanvas) CanvasScreen.current;
            DialogsTest.until(new MidletHarness.Condition() {
                public boolean holds() {
                    return Config.getNames().length > 0 && Threads.world().place == 1;
                }
            });
            // Opened again, the map starts on the player's place.
            ScreensTest.press(-6);
            ScreensTest.press(-5);
            assertTrue(CanvasScreen.current == map);
            Walker.suspended = true;
            ScreensTest.frame();
            MapScreenTest.frames(map, 80);
            assertFalse(Config.getNames()[1].equals(""));
            assertTrue(marked(map, 1));
            assertFalse(marked(map, 3));
            // A travel moves the mark to the place where the server puts the player.
            Threads.world().travel(3, -1, -1, -1);
            DialogsTest.until(new MidletHarness.Condition() {
                public boolean holds() {
                    return Threads.world().place == 3;
                }
            });
            assertTrue(marked(map, 3));
            assertFalse(marked(map, 1));
        } finally {
            Walker.suspended = false;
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
