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
    // account signed in as it is; then the account's characters, count x {name, level,
    // description, animation templates of the four layers and the fallback}
    static final byte ACCOUNT = 19;
    // client: the name of the character chosen on the character screen, to play it
    static final byte CHARACTER = 20;

    public static void handle(byte type, byte[] data) {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        try {
            switch (type) {
            case PLAYER:
            case EFFECT_KINDS:
            case PLAYER_EFFECTS:
            case PLACE:
            case GOODS:
            case LIMITS:
            case STOCK:
            case QUEST:
                readWorld(type, in);
                break;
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
                MapCharacter character = character(in.readInt());
                if (character != null) {
                    character.scheduleEvent(in.readShort(), in.readInt(), in.readInt(), in.readBoolean());
                }
                break;
            case ACCOUNT:
                account(in.readUTF(), in.readUTF());
                characters(in);
                break;
            case PLACE_NAMES:
                String[] places = new String[in.readShort()];
                for (int i = 0; i < places.length; i++) {
                    places[i] = in.readUTF();
                }
                Config.placeNames = places;
                break;
            }
        } catch (IOException e) {
        }
    }

    // The game state the automatic tasks read (World), as the server reports it.
    // server: the player's x, y, health, most health, mana, most mana, rank, title, and whether
    // the player rests
    static final byte PLAYER = 24;
    // server: the kinds of effect, by index: count x {code}
    static final byte EFFECT_KINDS = 25;
    // server: the effects on the player, each from now on: count x {kind index, seconds, flags}
    static final byte PLAYER_EFFECTS = 26;
    // server: the place's channels, count x {x, y, who}, and entries, count x {id, name}
    static final byte PLACE = 27;
    // server: the names of the goods: count x {name}
    static final byte GOODS = 28;
    // server: the task limits (three), the amount a task takes, its least and most
    static final byte LIMITS = 29;
    // server: what a place still offers: place id, units left (0: none)
    static final byte STOCK = 30;
    // server: the scripted run: stage, steps open, the quest giver's place and channel, the kind
    // of the next target (-1: none, report back) and its options: count x {option}
    static final byte QUEST = 31;
    // server: the names of the world map's places, by place id: count x {name}
    static final byte PLACE_NAMES = 32;

    // Read under the tasks' lock, so that a task's step sees each message whole.
    private static void readWorld(byte type, DataInputStream in) throws IOException {
        World world = Threads.world();
        MapCharacter player = world.player;
        synchronized (AutoTask.class) {
            switch (type) {
            case PLAYER:
                player.x = in.readInt();
                player.y = in.readInt();
                player.health = in.readShort();
                player.maxHealth = in.readShort();
                player.mana = in.readShort();
                player.maxMana = in.readShort();
                player.rank = in.readByte();
                player.title = in.readUTF();
                world.resting = in.readBoolean();
                break;
            case EFFECT_KINDS:
                Slot[] kinds = new Slot[in.readByte()];
                for (int i = 0; i < kinds.length; i++) {
                    kinds[i] = new Slot();
                    kinds[i].value = in.readByte();
                }
                PageEntry.pageTypes = kinds;
                break;
            case PLAYER_EFFECTS:
                player.effects.removeAllElements();
                for (int i = in.readByte(); i > 0; i--) {
                    PageEntry effect = new PageEntry(in.readByte(), in.readShort(), 0, in.readShort());
                    // its start, in the seconds that the tasks count in
                    effect.offset = (int) (System.currentTimeMillis() / 1000);
                    player.effects.addElement(effect);
                }
                break;
            case PLACE:
                Channel[] channels = new Channel[in.readByte()];
                for (int i = 0; i < channels.length; i++) {
                    channels[i] = new Channel();
                    channels[i].x = in.readInt();
                    channels[i].y = in.readInt();
                    channels[i].owner = new SoftKey(in.readUTF(), i, null);
                }
                EntryList entries = new EntryList();
                for (int i = in.readByte(); i > 0; i--) {
                    int id = in.readShort();
                    entries.addElement(new SoftKey(in.readUTF(), id, null));
                }
                world.channels = channels;
                world.entries = entries;
                world.dirty = false;
                break;
            case GOODS:
                String[] names = new String[in.readByte()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = in.readUTF();
                }
                world.names = names;
                break;
            case LIMITS:
                world.limits = new int[] {in.readInt(), in.readInt(), in.readInt()};
                world.amount = in.readInt();
                world.minAmount = in.readInt();
                world.maxAmount = in.readInt();
                break;
            case STOCK:
                Integer place = new Integer(in.readInt());
                int left = in.readInt();
                if (left > 0) {
                    world.stock.put(place, new Integer(left));
                } else {
                    world.stock.remove(place);
                }
                break;
            case QUEST:
                player.stage = in.readByte();
                player.pending = in.readByte();
                world.homePlace = in.readByte();
                world.homeChannel = in.readByte();
                int kind = in.readByte();
                String[] options = new String[in.readByte()];
                for (int i = 0; i < options.length; i++) {
                    options[i] = in.readUTF();
                }
                Target target = null;
                if (kind >= 0) {
                    target = new Target();
                    target.kind = kind;
                    target.options = options;
                }
                player.target = target;
                break;
            }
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
    private static MapCharacter character(int id) {
        for (int i = 0; i < Threads.sceneItems.size(); i++) {
            MapCharacter item = (MapCharacter) Threads.sceneItems.elementAt(i);
            if (item.id == id) {
                return item;
            }
        }
        for (int i = 0; i < Flags.getGhosts().size(); i++) {
            if (((MapCharacter) Flags.getGhosts().elementAt(i)).id == id) {
                return (MapCharacter) Flags.getGhosts().elementAt(i);
            }
        }
        return Threads.world().player;
    }

    // A new account waits on the start menu as its leading row until it is taken (GameScreen 1003);
    // the start menu builds its rows on show.
    private static void account(String alias, String secret) {
        GameScreen.statusText = alias;
        GameScreen.baseUrl = secret;
        if (CanvasScreen.current instanceof GameScreen) {
            Config.showScreen(Config.currentScreenId());
        }
    }

    // The account's characters fill the character screen's slots in order; the slots after them
    // are empty. A screen already shown is shown again, without its notice, which it gives again
    // only when no slot holds a character.
    private static void characters(DataInputStream in) throws IOException {
        PixelGridView grid = PixelGridView.getInstance();
        int count = in.readByte();
        for (int i = 0; i < grid.labels.length; i++) {
            grid.labels[i] = null;
        }
        for (int i = 0; i < count; i++) {
            grid.labels[i] = in.readUTF();
            grid.buffer[i] = in.readByte();
            grid.titles[i] = in.readUTF();
            grid.indices[i] = in.readShort();
            grid.selection[i] = in.readShort();
            grid.offsets[i] = in.readShort();
            grid.spans[i] = in.readShort();
            grid.cells[i] = in.readShort();
        }
        if (CanvasScreen.current == grid) {
            UiAccess.advance();
            UiHelper.show(grid);
        }
    }

    // What is left of the message after the fields read so far.
    private static byte[] rest(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.available()];
        in.readFully(bytes);
        return bytes;
    }
}
