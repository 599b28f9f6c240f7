import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * The message types of the connection, and the dispatch of each message from the server to the
 * handler that reads it. A request goes out under the type of the answer it asks for.
 */
public final class DataHandler {
    // server to client: the key, sent in clear before everything else
    static final byte KEY = 0;
    // both ways: a keep-alive that the server answers
    static final byte PING = 1;
    // client: kind byte (1 definition, 0 image) and page id; server: page id and definition
    static final byte PAGE = 2;
    // server: page id byte and image bytes
    static final byte PAGE_IMAGE = 3;
    // both ways: frame id; server adds the image bytes
    static final byte FRAME = 4;
    // both ways: sprite id; server adds the definition bytes
    static final byte SPRITE = 5;
    // server: the definition tables
    static final byte TABLES = 6;
    // server: group, name and text of a chat line
    static final byte CHAT = 7;
    // client: a text and a value that the game screen submits (Threads.submit)
    static final byte SUBMIT = 8;
    // client: an automatic task's request line; server: the player's place and spot, on coming
    // into the world and after a travel
    static final byte TASK = 9;
    // server: an effect page to play: page id, x, y, run count, seconds to run, flags
    static final byte EFFECT = 10;
    // server: a timed sprite on a character: character id, sprite id, milliseconds (-1 for ever, 0
    // once), offset, mirrored
    static final byte CHARACTER_SPRITE = 11;

    public static void handle(byte type, byte[] data) {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        try {
            switch (type) {
            case PAGE:
                PageCacheLoader.storePage(in.readShort(), rest(in));
                break;
            case PAGE_IMAGE:
                PageCacheLoader.storeKind(in.readByte(), rest(in));
                break;
            case FRAME:
                FrameStore.loadImage(in.readShort(), rest(in));
                break;
            case SPRITE:
                storeSprite(in.readShort(), rest(in));
                break;
            case TABLES:
                ByteStreamWrapper tables = new ByteStreamWrapper();
                tables.input = in;
                TileDecoder.decode(tables);
                break;
            case CHAT:
                String line;
                SlotCache.getInstance().addMessage(in.readUTF(), in.readUTF(), line = in.readUTF());
                // the line also runs on the bottom ticker, where the lines said show
                TextLayout.enqueueText(line);
                break;
            case TASK:
                Threads.world().arrive(in.readInt(), in.readInt());
                break;
            case EFFECT:
                PageCacheLoader.addEntry(in.readShort(), in.readInt(), in.readInt(), in.readByte(), in.readShort(), in.readInt());
                break;
            case CHARACTER_SPRITE:
                Item2 character = character(in.readInt());
                if (character != null) {
                    character.scheduleEvent(in.readShort(), in.readInt(), in.readInt(), in.readBoolean());
                }
                break;
            }
        } catch (IOException e) {
        }
    }

    // A sprite definition goes into the sprite's cache entry, which MapSprite applies from there.
    private static void storeSprite(short id, byte[] definition) {
        String key = String.valueOf(id);
        CacheEntry entry = (CacheEntry) Registry.entryCache().get(key);
        if (entry == null) {
            entry = new CacheEntry((byte) 0);
            Registry.entryCache().put(key, entry);
        }
        entry.data = definition;
        Config.commit();
    }

    // The player or the character on the map with this id, or null.
    private static Item2 character(int id) {
        if (Config.getPlayer().id == id) {
            return Config.getPlayer();
        }
        for (int i = 0; i < Flags.getGhosts().size(); i++) {
            if (((Item2) Flags.getGhosts().elementAt(i)).id == id) {
                return (Item2) Flags.getGhosts().elementAt(i);
            }
        }
        return null;
    }

    // What is left of the message after the fields read so far.
    private static byte[] rest(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.available()];
        in.readFully(bytes);
        return bytes;
    }
}
