/*
 * Stand-in for the game's server (not the real server, which is not rebuilt). A small plain Java
 * program, written from the client's connection code (Receiver, Sender, DataHandler): it listens
 * on this machine, sends each client a fresh key in clear, then reads the client's frames
 * (type byte, 16-bit length, payload; every byte XORed with the key, one index per direction)
 * and answers each request from its own small data below, built in the layouts that the
 * client's handlers read.
 *
 * Start: java stubs/StandIn.java [port]   (port 14444 by default, 0 = any free port)
 */
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Random;
import javax.imageio.ImageIO;

public final class StandIn {
    // Message types, as DataHandler names them.
    static final int KEY = 0, PING = 1, PAGE = 2, PAGE_IMAGE = 3, FRAME = 4, SPRITE = 5, TABLES = 6, CHAT = 7, SUBMIT = 8, TASK = 9,
            EFFECT = 10, BOLT = 11, PROJECTILE = 12, ANIMATION = 13, TEMPLATES = 14, SAY = 15, WEATHER = 16, PICKUP = 17,
            CHARACTER_SPRITE = 18, ACCOUNT = 19, CHARACTER = 20;
    // What the automatic tasks read: the player's stats, the kinds of effect, the effects on the
    // player, a place's channels and entries, the goods names, the task limits, a place's stock,
    // the scripted run.
    static final int PLAYER_STATS = 24, EFFECT_KINDS = 25, PLAYER_EFFECTS = 26, PLACE = 27, GOODS = 28, LIMITS = 29,
            STOCK = 30, QUEST = 31, PLACE_NAMES = 32;

    // The stand-in's data: the greeting chat line, and the colour of each image by id.
    static final String[] GREETING = {"world", "server", "stand-in server ready"};
    static final int[] COLOURS = {0xff0000, 0x00ff00, 0x0000ff, 0xffff00, 0x00ffff, 0xff00ff};

    // The animation templates (level, frame count, frames of dx, dy, sprite), then one of each
    // effect that a client sees on coming into the world, in the layouts DataHandler reads
    // (Integer: int, Short: short, Byte: byte, String: UTF). Character 0 is the player.
    static final Object[][] TEMPLATE_DATA = {{(short) 2}, {(short) 0, (short) 3, (short) 0, (short) 0, (short) 1, (short) 2,
            (short) -2, (short) 2, (short) 4, (short) -4, (short) 3}, {(short) 0, (short) 1, (short) 0, (short) -8, (short) 4}};
    static final Object[][] EFFECTS = {
            {BOLT, 20, 20, 0xffff00, (byte) 2, 60, 30, 90, 40},
            {PROJECTILE, (byte) 0, 100, 10, 0},
            {PROJECTILE, (byte) 1, 80, 60, (short) 40, 114, 1, 0, 0},
            {ANIMATION, (short) 0, -1, 30, 30, (short) 2, (short) 0, (byte) 1},
            {ANIMATION, (short) 1, 0, 0, 0, (short) 0, (short) 2},
            {SAY, GREETING[2], 0},
            {PICKUP, 50, 80, 0},
            {PICKUP, 60, 100, -1}};
    // The weather of each place (place id modulo 3): kind and number of particles; 2 is clear.
    static final Object[][] WEATHERS = {{(byte) 2, (short) 0}, {(byte) 3, (short) 30}, {(byte) 1, (short) 10}};

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 14444;
        ServerSocket server = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
        System.out.println("listening " + server.getLocalPort());
        System.out.flush();
        while (true) {
            Socket socket = server.accept();
            new Thread(() -> serve(socket)).start();
        }
    }

    private final DataInputStream in;
    private final DataOutputStream out;
    private final byte[] key;
    private int readIndex, writeIndex;

    StandIn(Socket socket) throws IOException {
        in = new DataInputStream(socket.getInputStream());
        out = new DataOutputStream(socket.getOutputStream());
        key = new byte[8 + new Random().nextInt(24)];
        new Random().nextBytes(key);
    }

    static void serve(Socket socket) {
        try (Socket s = socket) {
            StandIn client = new StandIn(s);
            client.out.writeByte(KEY);
            client.out.writeShort(client.key.length);
            client.out.write(client.key);
            client.send(TABLES, tables());
            client.send(CHAT, chat(GREETING));
            client.send(EFFECT, effect(2, 40, 40));
            client.send(TEMPLATES, fields(TEMPLATE_DATA, 0));
            for (Object[] effect : EFFECTS) {
                client.send((Integer) effect[0], fields(new Object[][] {effect}, 1));
            }
            client.send(EFFECT_KINDS, fields(new Object[][] {EFFECT_CODES}, 0));
            client.send(GOODS, fields(new Object[][] {{(byte) GOODS_NAMES.length}, GOODS_NAMES}, 0));
            client.send(LIMITS, fields(new Object[][] {TASK_LIMITS}, 0));
            client.send(PLACE_NAMES, placeNames());
            for (int i = 0; i < PLACES.length; i++) {
                if (client.stock[i] > 0) {
                    client.send(STOCK, fields(new Object[][] {{PLACES[i][0][0], client.stock[i]}}, 0));
                }
            }
            client.sendQuest();
            client.arrive(START_PLACE, 0);
            client.send(CHARACTER_SPRITE, characterSprite(PLAYER, PLAYER_SPRITE));
            Thread ticker = new Thread(() -> client.tick(s));
            ticker.setDaemon(true);
            ticker.start();
            while (true) {
                int type = client.read() & 255;
                byte[] data = new byte[(client.read() & 255) << 8 | client.read() & 255];
                for (int i = 0; i < data.length; i++) {
                    data[i] = client.read();
                }
                client.answer(type, new DataInputStream(new java.io.ByteArrayInputStream(data)));
            }
        } catch (IOException e) {
            System.out.println("client gone: " + e);
        }
    }

    private byte read() throws IOException {
        byte b = (byte) (in.readByte() ^ key[readIndex]);
        readIndex = (readIndex + 1) % key.length;
        return b;
    }

    private synchronized void send(int type, byte[] data) throws IOException {
        byte[] frame = new byte[3 + data.length];
        frame[0] = (byte) type;
        frame[1] = (byte) (data.length >> 8);
        frame[2] = (byte) data.length;
        System.arraycopy(data, 0, frame, 3, data.length);
        for (int i = 0; i < frame.length; i++) {
            frame[i] ^= key[writeIndex];
            writeIndex = (writeIndex + 1) % key.length;
        }
        out.write(frame);
        out.flush();
    }

    private synchronized void answer(int type, DataInputStream request) throws IOException {
        if (type != TASK) {
            System.out.println("request type " + type);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream reply = new DataOutputStream(bytes);
        if (type == PING) {
            send(PING, new byte[0]);
        } else if (type == PAGE) {
            int kind = request.readByte();
            short id = request.readShort();
            if (kind == 1) {
                reply.writeShort(id);
                page(reply, id);
                send(PAGE, bytes.toByteArray());
            } else {
                reply.writeByte(id);
                reply.write(png(id));
                send(PAGE_IMAGE, bytes.toByteArray());
            }
        } else if (type == SPRITE) {
            short id = request.readShort();
            reply.writeShort(id);
            sprite(reply, id);
            send(SPRITE, bytes.toByteArray());
        } else if (type == SUBMIT) {
            // What a submit asks for is not known; the stand-in notes its value (not its text, which
            // the client may have decoded from its hidden tables) and grants nothing.
            request.readUTF();
            System.out.println("submit " + request.readInt());
        } else if (type == FRAME) {
            short id = request.readShort();
            reply.writeShort(id);
            reply.write(png(id));
            send(FRAME, bytes.toByteArray());
        } else if (type == TASK) {
            task(request.readUTF());
        } else if (type == ACCOUNT) {
            account(request.readUTF(), request.readUTF());
        } else if (type == CHARACTER) {
            String name = request.readUTF();
            boolean held = false;
            synchronized (ACCOUNTS) {
                for (Object[] character : CHARACTERS.getOrDefault(signedIn, new Object[0][])) {
                    held |= character[0].equals(name);
                }
            }
            System.out.println(held ? "playing " + name : "not a character of " + signedIn + ": " + name);
        }
    }

    // An image of 16 x 16 pixels in the colour of id, as PNG bytes.
    static byte[] png(int id) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                image.setRGB(x, y, COLOURS[Math.abs(id) % COLOURS.length]);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }

    // A page definition (PageCacheLoader.readPage): one rect of the whole image, one frame that
    // shows it at 0,0, and a sequence of that frame.
    static void page(DataOutputStream out, int id) throws IOException {
        out.writeByte(1);
        out.writeByte(0);
        out.writeShort(0);
        out.writeShort(0);
        out.writeShort(16);
        out.writeShort(16);
        out.writeShort(1);
        out.writeByte(1);
        out.writeShort(0);
        out.writeShort(0);
        out.writeByte(0);
        out.writeShort(1);
        out.writeShort(0);
    }

    // A sprite definition (MapSprite.load): one frame of the whole image, one group with one part
    // showing it, the header values (kind id, section end, variant 0, sub-variant 0), three tile
    // rows and three pixel values.
    static void sprite(DataOutputStream out, int id) throws IOException {
        out.writeByte(1);
        out.writeShort(0);
        out.writeShort(0);
        out.writeShort(0);
        out.writeShort(16);
        out.writeShort(16);
        out.writeShort(1);
        out.writeByte(1);
        out.writeShort(0);
        out.writeShort(0);
        out.writeByte(0);
        out.writeByte(0);
        out.writeByte(0);
        short[] header = {(short) id, -1, 0, 0};
        out.writeShort(header.length);
        for (short value : header) {
            out.writeShort(value);
        }
        out.writeByte(0);
        for (int row = 0; row < 3; row++) {
            out.writeByte(row + 1);
            for (int i = 0; i <= row; i++) {
                out.writeByte(i);
            }
        }
        out.writeByte(1);
        out.writeByte(1);
        out.writeByte(1);
    }

    // The definition tables (TileDecoder.decode): no formats, pairs, configs or masks.
    static byte[] tables() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(0);
        out.writeInt(0);
        out.writeInt(0);
        out.writeByte(0);
        return bytes.toByteArray();
    }

    // The fields of the rows from the given column on, each in its type's layout.
    static byte[] fields(Object[][] rows, int from) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (Object[] row : rows) {
            for (int i = from; i < row.length; i++) {
                if (row[i] instanceof Integer) {
                    out.writeInt((Integer) row[i]);
                } else if (row[i] instanceof Short) {
                    out.writeShort((Short) row[i]);
                } else if (row[i] instanceof Byte) {
                    out.writeByte((Byte) row[i]);
                } else {
                    out.writeUTF((String) row[i]);
                }
            }
        }
        return bytes.toByteArray();
    }

    static byte[] chat(String[] line) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (String s : line) {
            out.writeUTF(s);
        }
        return bytes.toByteArray();
    }

    // The place where the player comes into the world.
    static final int START_PLACE = 1;

    // The player comes to a place and spot, and has the place's weather, channels and entries.
    private void arrive(int place, int spot) throws IOException {
        this.place = place;
        this.spot = spot;
        send(TASK, at(place, spot));
        send(WEATHER, fields(new Object[][] {WEATHERS[place % WEATHERS.length]}, 0));
        sendPlace();
        sendPlayer();
    }

    // The world of the automatic tasks. The goods, and the task limits: [1] seconds a task takes
    // goods before it checks the stock, [2] its mode; the amount it takes, its least and most.
    static final String[] GOODS_NAMES = {"ore", "herbs", "bread"};
    static final Object[] TASK_LIMITS = {0, 60, 3, 3, 2, 4};
    // The places: {id, goods index (-1: none), units}, its entries {id, name, ...} and the
    // characters on its channels {x, y, name, ...}. Goods are taken at the entry of their index.
    static final Object[][][] PLACES = {
            {{1, 0, 24}, {0, "ore pit"}, {60, 40, "miner"}},
            {{2, -1, 0}, {4, "ferry"}, {}},
            {{3, -1, 0}, {5, "notice board"}, {20, 30, "guard", 50, 30, "quest giver"}},
            {{5, -1, 0}, {2, "stall"}, {40, 50, "trader"}},
            {{7, 2, 6}, {1, "bed", 2, "oven"}, {30, 30, "innkeeper"}},
            {{20, -1, 0}, {54, "gate"}, {}},
            {{21, -1, 0}, {3, "well"}, {}},
            {{22, -1, 0}, {0, "chest"}, {}},
            {{26, -1, 0}, {-1, "shrine"}, {}},
            {{71, -1, 0}, {2, "bridge"}, {}},
            {{74, 1, 12}, {1, "herb bed", 69, "healer"}, {40, 30, "healer"}}};
    // The names of the places, as PLACES orders them, and the number of places on the client's
    // world map, whose ids the places keep within.
    static final String[] NAMES = {"Ore Pit", "Ferry", "Square", "Market", "Inn", "North Gate", "Well", "Cellar",
            "Shrine", "Bridge", "Herb Garden"};
    static final int MAP_PLACES = 193;
    // Where a rest takes the player; what a travel to another place costs in health.
    static final int INN = 7, TRAVEL_COST = 5;
    // The player: most health and mana, rank, title.
    static final int MAX_HEALTH = 100, MAX_MANA = 50, RANK = 20;
    static final String TITLE = "stand-in hero";
    // The kinds of effect, by index (kind 0 heals over time); actions the player can use: 16
    // heals over HEAL_SECONDS, HEAL_STEP a second, 17 fills the mana.
    static final Object[] EFFECT_CODES = {(byte) 1, (byte) 21};
    static final int HEAL = 16, FILL_MANA = 17, HEAL_SECONDS = 5, HEAL_STEP = 3;
    // The scripted run the quest giver hands out, by stage: the kind of the target it gives (-1:
    // report back to the giver), the place where the stage is done (-1: anywhere) and the request
    // that does it. The run is over after the last stage.
    static final Object[][] QUEST_STAGES = {
            {-1, 3, "cursor 1 0 0"},
            {1, 3, "answer 1 0"},
            {1, 22, "choose 0 1"},
            {0, -1, "place 9 0 3"},
            {1, 21, "choose 3 1"},
            {1, 20, "choose 54 1"},
            {2, 71, "travel 71"},
            {1, 3, "answer 1 1"},
            {0, 26, "choose -1 1"}};
    static final String[] QUEST_OPTIONS = {"yes", "no", "later", "farewell"};
    static final int GIVER_PLACE = 3, GIVER_CHANNEL = 1;

    // This client's player, the units left at each place, and when the player's healing ends
    // (0: none).
    private int place = -1, spot, x = 100, y = 60, health = 40, mana = 20, stage;
    private final int[] stock = new int[PLACES.length];
    private long healUntil;

    {
        for (int i = 0; i < PLACES.length; i++) {
            stock[i] = (Integer) PLACES[i][0][2];
        }
    }

    // The index of a place in PLACES, -1 for an unknown place.
    static int placeIndex(int id) {
        for (int i = 0; i < PLACES.length; i++) {
            if ((Integer) PLACES[i][0][0] == id) {
                return i;
            }
        }
        return -1;
    }

    // Whether the entries {id, name, ...} hold id.
    static boolean hasEntry(Object[] entries, int id) {
        for (int i = 0; i < entries.length; i += 2) {
            if ((Integer) entries[i] == id) {
                return true;
            }
        }
        return false;
    }

    // An automatic task's request line (World's requests). A travel, a choice of goods, a rest or
    // a use changes the player or the place and is answered with what changed; one about an
    // unknown place, entry, channel or action changes nothing and gets no answer; the others (a
    // mode, a talk) change nothing the client reads. Any of them may do the scripted run's stage.
    private void task(String line) throws IOException {
        System.out.println("task request: " + line);
        String[] words = line.split(" ");
        int[] n = new int[Math.max(5, words.length)];
        for (int i = 1; i < words.length; i++) {
            try {
                n[i] = Integer.parseInt(words[i]);
            } catch (NumberFormatException e) {
            }
        }
        int at = placeIndex(place);
        Object[][] here = PLACES[at];
        String result = "";
        if (words[0].equals("travel")) {
            if (placeIndex(n[1]) < 0) {
                result = "unknown place";
            } else {
                if (n[1] != place) {
                    health = Math.max(1, health - TRAVEL_COST);
                }
                if (n[3] >= 0 && n[4] >= 0) {
                    x = n[3];
                    y = n[4];
                }
                arrive(n[1], Math.max(0, n[2]));
            }
        } else if (words[0].equals("choose")) {
            if (!hasEntry(here[1], n[1])) {
                result = "unknown entry";
            } else if ((Integer) here[0][1] == n[1] && stock[at] > 0) {
                stock[at] -= Math.min(stock[at], Math.max(0, n[2]));
                send(STOCK, fields(new Object[][] {{place, stock[at]}}, 0));
                result = stock[at] + " " + GOODS_NAMES[n[1]] + " left";
            }
        } else if (words[0].equals("rest")) {
            health = MAX_HEALTH;
            if (place != INN) {
                arrive(INN, 0);
            } else {
                sendPlayer();
            }
        } else if (words[0].equals("use") && n[1] == FILL_MANA) {
            mana = MAX_MANA;
            sendPlayer();
        } else if (words[0].equals("use") && n[1] == HEAL) {
            healUntil = System.currentTimeMillis() + HEAL_SECONDS * 1000;
            send(PLAYER_EFFECTS, fields(new Object[][] {{(byte) 1, (byte) 0, (short) HEAL_SECONDS, (short) 0}}, 0));
            result = "healing for " + HEAL_SECONDS + " s";
        } else if (words[0].equals("entries")) {
            sendPlace();
        } else if ((words[0].equals("cursor") || words[0].equals("answer")) && (n[1] < 0 || n[1] >= here[2].length / 3)) {
            result = "unknown channel";
        } else if (words[0].equals("use")) {
            result = "unknown action";
        }
        if (result.isEmpty() && stage < QUEST_STAGES.length && (line + " ").startsWith(QUEST_STAGES[stage][2] + " ")
                && ((Integer) QUEST_STAGES[stage][1] < 0 || (Integer) QUEST_STAGES[stage][1] == place)) {
            stage++;
            sendQuest();
            result = "stage " + stage;
        }
        if (!result.isEmpty()) {
            System.out.println("  " + result);
        }
    }

    // Once a second while the client is there: a healing heals, and ends at its time.
    private void tick(Socket socket) {
        try {
            while (!socket.isClosed()) {
                Thread.sleep(1000);
                synchronized (this) {
                    if (healUntil > 0 && System.currentTimeMillis() < healUntil) {
                        health = Math.min(MAX_HEALTH, health + HEAL_STEP);
                        sendPlayer();
                    } else if (healUntil > 0) {
                        healUntil = 0;
                        send(PLAYER_EFFECTS, new byte[] {0});
                        System.out.println("healing over");
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    private void sendPlayer() throws IOException {
        System.out.println("player at " + place + " " + spot + " (" + x + ", " + y + "), health " + health + ", mana " + mana);
        send(PLAYER_STATS, fields(new Object[][] {{x, y, (short) health, (short) MAX_HEALTH, (short) mana, (short) MAX_MANA,
                (byte) RANK, TITLE, (byte) 0}}, 0));
    }

    // The place's channels and entries.
    private void sendPlace() throws IOException {
        Object[][] here = PLACES[placeIndex(place)];
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(here[2].length / 3);
        for (int i = 0; i < here[2].length; i += 3) {
            out.writeInt((Integer) here[2][i]);
            out.writeInt((Integer) here[2][i + 1]);
            out.writeUTF((String) here[2][i + 2]);
        }
        out.writeByte(here[1].length / 2);
        for (int i = 0; i < here[1].length; i += 2) {
            out.writeShort((Integer) here[1][i]);
            out.writeUTF((String) here[1][i + 1]);
        }
        send(PLACE, bytes.toByteArray());
    }

    // The scripted run: stage, steps open, the giver's place and channel, the next target.
    private void sendQuest() throws IOException {
        int kind = stage < QUEST_STAGES.length ? (Integer) QUEST_STAGES[stage][0] : -1;
        send(QUEST, fields(new Object[][] {{(byte) stage, (byte) (QUEST_STAGES.length - stage), (byte) GIVER_PLACE,
                (byte) GIVER_CHANNEL, (byte) kind, (byte) (kind < 0 ? 0 : QUEST_OPTIONS.length)},
                kind < 0 ? new Object[0] : QUEST_OPTIONS}, 0));
    }

    // The names of the map's places by id: the stand-in's places are named, the others not.
    static byte[] placeNames() throws IOException {
        Object[] names = new Object[MAP_PLACES];
        java.util.Arrays.fill(names, "");
        for (int i = 0; i < PLACES.length; i++) {
            names[(Integer) PLACES[i][0][0]] = NAMES[i];
        }
        return fields(new Object[][] {{(short) MAP_PLACES}, names}, 0);
    }

    // The player's place and spot.
    static byte[] at(int place, int spot) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(place);
        out.writeInt(spot);
        return bytes.toByteArray();
    }

    // The player's character id, and the sprite the player wears.
    static final int PLAYER = 0, PLAYER_SPRITE = 5;

    // A sprite on a character, shown until it is replaced (-1 ms), at offset 0, not mirrored.
    static byte[] characterSprite(int character, int sprite) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(character);
        out.writeShort(sprite);
        out.writeInt(-1);
        out.writeInt(0);
        out.writeBoolean(false);
        return bytes.toByteArray();
    }

    // An effect: page id at x, y, played until it is replaced (run count -1, no time limit, flags 1).
    static byte[] effect(int page, int x, int y) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(page);
        out.writeInt(x);
        out.writeInt(y);
        out.writeByte(-1);
        out.writeShort(0);
        out.writeInt(1);
        return bytes.toByteArray();
    }

    // The accounts that the stand-in made while it runs: alias to secret, and alias to its
    // characters.
    static final java.util.Map<String, String> ACCOUNTS = new java.util.HashMap<>();
    static final java.util.Map<String, Object[][]> CHARACTERS = new java.util.HashMap<>();
    // The characters a new account gets (the third slot stays empty): name, level, description,
    // and the animation templates (TEMPLATE_DATA) of the four layers and of the fallback.
    static final Object[][] NEW_CHARACTERS = {
            {"Aldo", (byte) 3, "swordsman", (short) 0, (short) 1, (short) 1, (short) 0, (short) 0},
            {"Brina", (byte) 1, "archer", (short) 1, (short) 0, (short) 0, (short) 1, (short) 1}};
    // The account this client signed in as.
    private String signedIn;

    // A sign-in (account, secret; the fixed value after them is not read): an account that the
    // stand-in made, with its secret, is taken as it is (empty alias and secret); any other gets a
    // new account, an alias and a secret of the stand-in's own, and characters. The answer
    // carries the account's characters.
    private void account(String account, String secret) throws IOException {
        String alias = "", newSecret = "";
        Object[][] characters;
        synchronized (ACCOUNTS) {
            if (secret.equals(ACCOUNTS.get(account))) {
                System.out.println("signed in " + account);
                signedIn = account;
            } else {
                alias = "player" + (ACCOUNTS.size() + 1);
                newSecret = String.valueOf(100000 + new Random().nextInt(900000));
                ACCOUNTS.put(alias, newSecret);
                CHARACTERS.put(alias, NEW_CHARACTERS);
                System.out.println("new account " + alias);
                signedIn = alias;
            }
            characters = CHARACTERS.get(signedIn);
        }
        Object[][] rows = new Object[characters.length + 1][];
        rows[0] = new Object[] {alias, newSecret, (byte) characters.length};
        System.arraycopy(characters, 0, rows, 1, characters.length);
        send(ACCOUNT, fields(rows, 0));
    }
}
