import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Image;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * What the client loads from the stand-in server of stubs/: effect pages, sprites, frame images,
 * chat; and the layouts the handlers read, as DataHandler dispatches them.
 */
public class ServerDataTest {
    /**
     * This one process is shared by every test in the class and destroyed in stop.
     */
    private static Process standIn;

    @BeforeClass
    public static void start() throws Exception {
        MidletHarness.start();
        standIn = MidletHarness.startStandIn();
    }

    @AfterClass
    public static void stop() {
        Reader.getInstance().release();
        standIn.destroy();
        clearQueues();
    }

    // The stand-in paints image id in COLOURS[id % 6].
    private static final int[] COLOURS = {0xff0000, 0x00ff00, 0x0000ff, 0xffff00, 0x00ffff, 0xff00ff};

    /**
     * Reads one pixel through getRGB and masks off the alpha byte, so it can be compared with the
     * 24-bit COLOURS values.
     */
    private static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }

    /**
     * DataOutputStream writes straight through to bytes, so the array already holds every field
     * the caller wrote. It is dispatched under the given type.
     */
    private static void message(byte type, DataOutputStream out, ByteArrayOutputStream bytes) {
        DataHandler.handle(type, bytes.toByteArray());
    }

    @Test
    public void aPlacedPageAndItsImageArriveThePagePlaysAndTheImageIsReadFromRmsNextTime() throws Exception {
        clearQueues();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // This EFFECT body holds id 2, then 4 and 4, -1, 0 and 1, the same values that placed
        // passes to PageCacheLoader.addEntry.
        out.writeShort(2);
        out.writeInt(4);
        out.writeInt(4);
        out.writeByte(-1);
        out.writeShort(0);
        out.writeInt(1);
        message(DataHandler.EFFECT, out, bytes);
        // the program's frame loop ticks it (the stand-in places its own page 2 at 40, 40, outside
        // this screen)
        final Image screen = Image.createImage(32, 32);
        // The whole queue is drawn again on each poll until (10, 10), inside the page placed at 4,
        // 4, shows COLOURS[2], the colour of image 2.
        assertTrue(MidletHarness.waitFor(new MidletHarness.Condition() {
            public boolean holds() {
                TaskDispatcher.drawAll(new ScaledGraphics(screen.getGraphics()));
                return pixel(screen, 10, 10) == COLOURS[2];
            }
        }, 10000));
        // a new image slot for the page: the image comes from RMS, before any answer could come
        Reader.getInstance().release();
        Thread.sleep(200);
        clearQueues();
        java.lang.reflect.Field images = PageCacheLoader.class.getDeclaredField("recordStore");
        images.setAccessible(true);
        ((Cell) images.get(null)).clear();
        String url = System.getProperty("server.url");
        System.setProperty("server.url", "socket://127.0.0.1:1");
        try {
            PageCacheLoader again = placed((short) 2);
            Image second = Image.createImage(32, 32);
            again.stop();
            again.dispatch(new ScaledGraphics(second.getGraphics()));
            assertEquals(COLOURS[2], pixel(second, 10, 10));
        } finally {
            // The server address is restored even if the assertion fails, because later tests dial
            // it.
            System.setProperty("server.url", url);
        }
    }

    /**
     * Empties all four dispatcher queues, so tasks left by one test are not ticked in the next.
     */
    private static void clearQueues() {
        TaskDispatcher.idleQueue.removeAllElements();
        TaskDispatcher.workQueue.removeAllElements();
        TaskDispatcher.itemQueue.removeAllElements();
        TaskDispatcher.sleepQueue.removeAllElements();
    }

    // A page placed at 4, 4 and taken out of the queue again, so that only the test ticks it.
    private static PageCacheLoader placed(short id) {
        // The itemQueue lock is held from adding to removing, so that lastElement is the page just
        // added by addEntry, as long as other users of the queue take the same lock.
        synchronized (TaskDispatcher.itemQueue) {
            PageCacheLoader.addEntry(id, 4, 4, (byte) -1, (short) 0, 1);
            PageCacheLoader page = (PageCacheLoader) TaskDispatcher.itemQueue.lastElement();
            TaskDispatcher.itemQueue.removeElement(page);
            return page;
        }
    }

    @Test
    public void anUnknownSpriteIsAskedForAppliedFromItsCacheEntryAndKept() throws Exception {
        final MapSprite sprite = MapSprite.obtain((short) 9, true);
        assertTrue(MidletHarness.waitFor(new MidletHarness.Condition() {
            public boolean holds() {
                return sprite.isReady();
            }
        }, 10000));
        assertEquals(1, sprite.frames.length);
        assertEquals(9, sprite.kind);
        // its tile rows and pixel values, the last part of the definition
        assertEquals(3, sprite.tileRows[3].length);
        assertEquals(1, sprite.pixels[2]);
        // kept in RMS: after a restart (no sprite definitions in memory) it is there without asking
        java.lang.reflect.Field cache = Registry.class.getDeclaredField("entries");
        cache.setAccessible(true);
        cache.set(null, null);
        Reader.getInstance().release();
        String url = System.getProperty("server.url");
        System.setProperty("server.url", "socket://127.0.0.1:1");
        try {
            assertTrue(new MapSprite((short) 9, 0L, 0, false).isReady());
        } finally {
            System.setProperty("server.url", url);
        }
        // its part draws the sprite's frame image, which comes from the stand-in too
        final Image screen = Image.createImage(32, 32);
        assertTrue(MidletHarness.waitFor(new MidletHarness.Condition() {
            public boolean holds() {
                sprite.draw(new ScaledGraphics(screen.getGraphics()), 0, 0, 0, 0);
                return pixel(screen, 5, 5) == COLOURS[3];
            }
        }, 10000));
    }

    @Test
    public void aMissingFrameIsAskedForAndAnEmptyAnswerMeansNotYet() throws Exception {
        // An empty answer for frame 40 leaves an entry with no image but a set timestamp, which
        // marks it as asked for.
        FrameStore.loadImage((short) 40, new byte[0]);
        Frame waiting = FrameStore.fetchEntry((short) 40);
        assertNull(waiting.image);
        assertTrue(waiting.timestamp > 0);
        assertTrue(MidletHarness.waitFor(new MidletHarness.Condition() {
            public boolean holds() {
                Frame frame = FrameStore.fetchEntry((short) 41);
                return frame != null && frame.image != null;
            }
        }, 10000));
        assertEquals(16, FrameStore.fetchEntry((short) 41).image.getWidth());
        // not asked again within 10 s
        Thread.sleep(500);
        // Half a second later frame 40 still has no image, because its timestamp keeps it from
        // being asked for again so soon.
        assertNull(FrameStore.fetchEntry((short) 40).image);
    }

    @Test
    public void theGreetingChatLineIsFiledUnderItsChannel() throws Exception {
        // The current line count is taken first, so that lines kept from earlier tests don't count
        // towards the two new ones.
        StateMachine before = SlotCache.getInstance().find("world");
        final int lines = before == null ? 0 : before.lines.size();
        Reader.getInstance().release();
        Requests.post(Reader.getInstance(), new ByteStreamWrapper(DataHandler.PING));
        assertTrue(MidletHarness.waitFor(new MidletHarness.Condition() {
            public boolean holds() {
                StateMachine channel = SlotCache.getInstance().find("world");
                return channel != null && channel.lines.size() >= lines + 2;
            }
        }, 10000));
        StateMachine channel = SlotCache.getInstance().find("world");
        // The channel that received the greeting also becomes the current one.
        assertEquals(channel, SlotCache.getInstance().current());
        assertTrue(((String) channel.lines.elementAt(lines)).endsWith("server"));
        assertTrue(((String) channel.lines.elementAt(lines + 1)).endsWith("stand-in server ready"));
    }

    @Test
    public void aLongChatLineIsSplitToTheWidth() throws Exception {
        // Forty copies of "word " make 200 characters, too wide for one line.
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < 40; i++) {
            text.append("word ");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // A CHAT body is three UTF strings: channel, sender and text.
        out.writeUTF("team");
        out.writeUTF("someone");
        out.writeUTF(text.toString());
        message(DataHandler.CHAT, out, bytes);
        StateMachine channel = SlotCache.getInstance().find("team");
        assertTrue(channel.lines.size() > 2);
        // The check starts at the second stored line, and each piece must fit within 160 pixels in
        // the default font.
        for (int i = 1; i < channel.lines.size(); i++) {
            // each line is a two-character prefix and a piece of the text
            String piece = ((String) channel.lines.elementAt(i)).substring(2);
            assertTrue(javax.microedition.lcdui.Font.getDefaultFont().stringWidth(piece) <= 160);
        }
    }

    /**
     * Writes one definition record: the cell count byte, key and length shorts, then whatever
     * decorator shorts the caller passes. Here a count of 5 carries one triple (3, 30, 300) and a
     * count of 2 carries none.
     */
    private static void record(DataOutputStream out, int cells, int key, int length, int[] decorators)
            throws Exception {
        out.writeByte(cells);
        out.writeShort(key);
        out.writeShort(length);
        for (int i = 0; i < decorators.length; i++) {
            out.writeShort(decorators[i]);
        }
    }

    @Test
    public void theDefinitionTablesAreFiledByKeyAndABadMaskCountStopsTheRest() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // The three records with keys 7, 8 and 9 end up in the primary, secondary and tertiary
        // format tables.
        out.writeInt(1);
        record(out, 5, 7, 70, new int[] {3, 30, 300});
        record(out, 2, 8, 80, new int[0]);
        record(out, 2, 9, 90, new int[0]);
        out.writeInt(2);
        out.writeShort(4);
        out.writeShort(40);
        out.writeInt(0);
        out.writeByte(2);
        out.writeShort(11);
        // Mask table 11 has six channels, each with a count of 1 and its own number as the single
        // mask, so masks[5][0] reads back 5.
        for (int channel = 0; channel < 6; channel++) {
            out.writeByte(1);
            out.writeShort(channel);
        }
        // Table 12 starts with a count of -1. Reading stops there, so 12 is never filed.
        out.writeShort(12);
        out.writeByte(-1);
        message(DataHandler.TABLES, out, bytes);

        TileDecoder format = (TileDecoder) StringOps.primaryFormats().get("7");
        assertEquals(70, format.length);
        TileDecoder decorator = (TileDecoder) format.buffer2.get("3");
        assertEquals(30, decorator.pos);
        assertEquals(300, decorator.cachedCount);
        assertEquals(80, ((TileDecoder) Clock.secondaryFormats().get("8")).length);
        assertEquals(90, ((TileDecoder) StringOps.tertiaryFormats().get("9")).length);
        int[][] masks = (int[][]) Clock.channelMasks().get("11");
        assertEquals(5, masks[5][0]);
        assertNull(Clock.channelMasks().get("12"));
    }

    /**
     * Builds a PAGE body: id, a rect count, and for each rect a byte and the shorts 0, 0, 8, 8,
     * followed by a fixed sequence section.
     */
    private static byte[] page(int id, int rects) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(id);
        out.writeByte(rects);
        for (int i = 0; i < rects; i++) {
            out.writeByte(0);
            out.writeShort(0);
            out.writeShort(0);
            out.writeShort(8);
            out.writeShort(8);
        }
        out.writeShort(1);
        out.writeByte(1);
        out.writeShort(0);
        out.writeShort(0);
        out.writeByte(0);
        out.writeShort(1);
        out.writeShort(0);
        return bytes.toByteArray();
    }

    @Test
    public void aPageWithItsSequenceIsNotReplacedAndAShortOneIsNotKept() throws Exception {
        // The second page 6 has 1 rect, but the first one, with 2 rects and its sequence, stays.
        DataHandler.handle(DataHandler.PAGE, page(6, 2));
        DataHandler.handle(DataHandler.PAGE, page(6, 1));
        assertEquals(2, pageOf(6).rects.length);
        byte[] whole = page(7, 1);
        // Page 7 with its last 3 bytes cut off is not stored at all.
        DataHandler.handle(DataHandler.PAGE, java.util.Arrays.copyOf(whole, whole.length - 3));
        assertNull(pageOf(7));
    }

    /**
     * expiryStore keys its page blocks by the id written as a decimal string.
     */
    private static DataBlock pageOf(int id) throws Exception {
        java.lang.reflect.Field store = PageCacheLoader.class.getDeclaredField("expiryStore");
        store.setAccessible(true);
        return (DataBlock) ((Cell) store.get(null)).get(String.valueOf(id));
    }

    /**
     * Encodes an 8x8 image of one solid colour as PNG bytes for a FRAME message.
     */
    private static byte[] png(int rgb) throws Exception {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64; i++) {
            image.setRGB(i % 8, i / 8, rgb);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }

    @Test
    public void aMapSpritePlaysItsSequenceOnceDrawingItsFrameAndLeavesTheLayer() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Sprite 77 has one rect, 8 by 8 at the origin, and a sequence whose count of 3 is
        // followed by three zero shorts.
        out.writeShort(77);
        out.writeByte(1);
        out.writeShort(0);
        out.writeShort(0);
        out.writeShort(0);
        out.writeShort(8);
        out.writeShort(8);
        out.writeShort(1);
        out.writeByte(1);
        out.writeShort(2);
        out.writeShort(3);
        out.writeByte(0);
        out.writeByte(0);
        out.writeByte(0);
        out.writeShort(3);
        for (int i = 0; i < 3; i++) {
            out.writeShort(0);
        }
        DataHandler.handle(DataHandler.SPRITE, bytes.toByteArray());
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        // A FRAME body is the short id followed directly by the image bytes.
        new DataOutputStream(frame).writeShort(77);
        frame.write(png(0x00ff00));
        DataHandler.handle(DataHandler.FRAME, frame.toByteArray());

        TileLayer layer = new TileLayer();
        layer.scheduleEvent((short) 77, 0L, 0, false);
        Image screen = Image.createImage(32, 32);
        // The sprite is drawn at 10, 10, so (14, 15) lies inside its 8x8 frame and shows the PNG's
        // colour.
        layer.paintTiles(new ScaledGraphics(screen.getGraphics()), 10, 10, 0);
        assertEquals(0x00ff00, pixel(screen, 14, 15));
        int ticks = 0;
        // The cap of 20 ticks keeps a sprite that never leaves from looping forever.
        while (TileLayer.getGrid(layer).size() > 0 && ticks < 20) {
            layer.updateEntries((byte) 5, 0);
            ticks++;
        }
        // one tick for each of its three frames
        assertEquals(3, ticks);
        // Two that end on the same tick leave together; a looping one (a deadline) and a pausing
        // one (no deadline) start their sequence again at its end.
        layer.scheduleEvent((short) 77, 0L, 0, false);
        // Two sprites with deadline 0 end on the same tick. One with 60000 loops and one with -1
        // pauses: after three updates only those two remain, both back at step 0.
        TileLayer.getGrid(layer).addElement(new MapSprite((short) 77, 0L, 0, false));
        MapSprite looping = new MapSprite((short) 77, 60000L, 0, false);
        MapSprite pausing = new MapSprite((short) 77, -1L, 0, false);
        TileLayer.getGrid(layer).addElement(looping);
        TileLayer.getGrid(layer).addElement(pausing);
        for (int i = 0; i < 3; i++) {
            layer.updateEntries((byte) 5, 0);
        }
        assertEquals(2, TileLayer.getGrid(layer).size());
        assertEquals(0, looping.step);
        assertEquals(0, pausing.step);
    }


    // The page requests (kind byte, page id) waiting for the writer.
    private static int requests(int kind, int id) {
        // Counts queued PAGE messages whose first byte is the kind and whose next two bytes form
        // the id big-endian. For example, bytes 0 and 13 give id 13.
        int count = 0;
        java.util.Vector queue = Threads.getSession(Reader.getInstance()).queue;
        for (int i = 0; i < queue.size(); i++) {
            ByteStreamWrapper message = (ByteStreamWrapper) queue.elementAt(i);
            byte[] bytes = message.rawOutput.toByteArray();
            if (message.tag == DataHandler.PAGE && bytes[0] == kind && (bytes[1] << 8 | bytes[2] & 255) == id) {
                count++;
            }
        }
        return count;
    }

    /**
     * recordStore holds the image slots, keyed by the page id as a decimal string.
     */
    private static ImageSlot imageSlotOf(int id) throws Exception {
        java.lang.reflect.Field store = PageCacheLoader.class.getDeclaredField("recordStore");
        store.setAccessible(true);
        return (ImageSlot) ((Cell) store.get(null)).get(String.valueOf(id));
    }

    @Test
    public void aPageIsAskedForAgainAfter3sAndItsImageAfter6s() throws Exception {
        // a server that takes the connection and never answers, so the requests stay queued
        java.net.ServerSocket silent = new java.net.ServerSocket(0);
        String url = System.getProperty("server.url");
        Reader.getInstance().release();
        System.setProperty("server.url", "socket://127.0.0.1:" + silent.getLocalPort());
        try {
            // Two stop calls queue only one page request of kind 1. Moving lastAccessOf back 3001
            // ms, past the 3 s wait, makes the next call ask again.
            PageCacheLoader page = placed((short) 13);
            page.stop();
            page.stop();
            assertEquals(1, requests(1, 13));
            pageOf(13).lastAccessOf -= 3001;
            page.stop();
            assertEquals(2, requests(1, 13));

            // The page body without its 2-byte id is stored, after which stop asks for the image
            // with kind 0. loadedAt moved back 6001 ms makes it ask a second time.
            PageCacheLoader.storePage((short) 13, java.util.Arrays.copyOfRange(page(13, 1), 2, page(13, 1).length));
            page.stop();
            page.stop();
            assertEquals(1, requests(0, 13));
            imageSlotOf(13).loadedAt -= 6001;
            page.stop();
            assertEquals(2, requests(0, 13));
        } finally {
            // Emptying itemQueue and releasing the connection leaves no page or open socket behind
            // for the next test.
            TaskDispatcher.itemQueue.removeAllElements();
            Reader.getInstance().release();
            System.setProperty("server.url", url);
            silent.close();
        }
    }
}
