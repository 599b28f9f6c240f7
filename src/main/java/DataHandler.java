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
    // server: a bolt from x, y in a colour through points: x, y, colour, count, count x {x, y}
    static final byte BOLT = 11;
    // server: a projectile from x, y at a character (kind 0: x, y, character id), or a thrown item
    // flying back to its owner (kind 1: x, y, power, type, amount, slot, owner id)
    static final byte PROJECTILE = 12;
    // server: animation template, character id (-1: at the point x, y), x, y, repeats, seconds
    // (on a character: loops until that many seconds passed, 0 for repeats), priority
    static final byte ANIMATION = 13;
    // server: the animation templates: count x {level, frames, frames x {dx, dy, sprite}}
    static final byte TEMPLATES = 14;
    // server: a character id and what the character says
    static final byte SAY = 15;
    // server: the weather: kind (1 and 3 fall, 2 clear) and the number of particles
    static final byte WEATHER = 16;
    // server: an item at x, y flies to its owner (owner id), or points rise from x, y (owner -1)
    static final byte PICKUP = 17;

    // The weather that plays, replaced by the next weather message.
    static SpriteSheet weather;
    // server: a timed sprite on a character: character id, sprite id, milliseconds (-1 for ever, 0
    // once), offset, mirrored
    static final byte CHARACTER_SPRITE = 18;
    // client: the start menu's sign-in (Config2.showMessage): account, secret and a fixed value;
    // server: the account it gives, a new alias and its secret, both empty when it took the
    // account signed in as it is
    static final byte ACCOUNT = 19;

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
            case BOLT:
                PermutationCodec origin = new PermutationCodec(in.readInt(), in.readInt(), 0);
                int colour = in.readInt();
                SyncVector points = new SyncVector();
                for (int i = in.readByte(); i > 0; i--) {
                    points.addElement(new PermutationCodec(in.readInt(), in.readInt(), 0));
                }
                GridWalker.insertCell(points, origin, colour);
                break;
            case PROJECTILE:
                if (in.readByte() == 0) {
                    MazeActor.launchAtTarget(in.readInt(), in.readInt(), character(in.readInt()));
                } else {
                    MazeActor.launchToOwner(in.readInt(), in.readInt(), true, in.readShort(), in.readInt(), in.readInt(), in.readInt(), character(in.readInt()));
                }
                break;
            case ANIMATION:
                int template = in.readShort();
                int id = in.readInt();
                int x = in.readInt();
                int y = in.readInt();
                int repeats = in.readShort();
                int seconds = in.readShort();
                if (id < 0) {
                    ScheduledEvent.enqueueNode(template, x, y, repeats, in.readByte());
                } else if (seconds > 0) {
                    ScheduledEvent.scheduleHandler(template, character(id), seconds);
                } else {
                    ScheduledEvent.enqueueShort(template, character(id), repeats);
                }
                break;
            case TEMPLATES:
                StateHolder[] templates = new StateHolder[in.readShort()];
                for (int t = 0; t < templates.length; t++) {
                    templates[t] = new StateHolder();
                    templates[t].entryCount = in.readShort();
                    templates[t].entries = new Vec3[in.readShort()];
                    for (int f = 0; f < templates[t].entries.length; f++) {
                        templates[t].entries[f] = new Vec3();
                        templates[t].entries[f].posX = in.readShort();
                        templates[t].entries[f].posY = in.readShort();
                        templates[t].entries[f].posZ = in.readShort();
                    }
                }
                Clock.templateTable = templates;
                break;
            case SAY:
                TextLine.split(in.readUTF(), character(in.readInt()));
                break;
            case WEATHER:
                TaskDispatcher.workQueue.removeElement(weather);
                weather = new SpriteSheet(in.readByte(), in.readShort());
                TaskDispatcher.workQueue.addElement(weather);
                break;
            case PICKUP:
                int pickupX = in.readInt();
                int pickupY = in.readInt();
                int owner = in.readInt();
                TextUtil.getDefault().addElement(owner < 0 ? new Walker(pickupX, pickupY) : new Walker(pickupX, pickupY, character(owner)));
                break;
            case CHARACTER_SPRITE:
                Item2 character = character(in.readInt());
                if (character != null) {
                    character.scheduleEvent(in.readShort(), in.readInt(), in.readInt(), in.readBoolean());
                }
                break;
            case ACCOUNT:
                account(in.readUTF(), in.readUTF());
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

    // The character with that id in the scene or on the map, else the player.
    private static Item2 character(int id) {
        for (int i = 0; i < Threads.sceneItems.size(); i++) {
            Item2 item = (Item2) Threads.sceneItems.elementAt(i);
            if (item.id == id) {
                return item;
            }
        }
        for (int i = 0; i < Flags.getGhosts().size(); i++) {
            if (((Item2) Flags.getGhosts().elementAt(i)).id == id) {
                return (Item2) Flags.getGhosts().elementAt(i);
            }
        }
        return Threads.world().player;
    }

    // A new account waits on the start menu as its leading row until it is taken (GameScreen 1003);
    // the start menu builds its rows on show.
    private static void account(String alias, String secret) {
        GameScreen.statusText = alias;
        GameScreen.baseUrl = secret;
        if (LookupTables.current instanceof GameScreen) {
            Config.showScreen(Config.currentScreenId());
        }
    }

    // What is left of the message after the fields read so far.
    private static byte[] rest(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.available()];
        in.readFully(bytes);
        return bytes;
    }
}
