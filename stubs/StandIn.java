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
            CHARACTER_SPRITE = 18, ACCOUNT = 19;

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
            client.arrive(START_PLACE, 0);
            client.send(CHARACTER_SPRITE, characterSprite(PLAYER, PLAYER_SPRITE));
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

    private void send(int type, byte[] data) throws IOException {
        byte[] frame = new byte[3 + data.length];
        frame[0] = (byte) type;
        frame[1] = (byte) (data.length >> 8);
        frame[2] = (byte) data.length;
        System.arraycopy(data, 0, frame, 3, data.length);
        for (int i = 0; i < frame.length; i++) {
            frame[i] ^= key[writeIndex];
            writeIndex = (writeIndex + 1) % key.length;
        }
        synchronized (out) {
            out.write(frame);
            out.flush();
        }
    }

    private void answer(int type, DataInputStream request) throws IOException {
        System.out.println("request type " + type);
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
            // What a submit asks for is not known; the stand-in notes it and grants nothing.
            System.out.println("submit " + request.readUTF() + " " + request.readInt());
        } else if (type == FRAME) {
            short id = request.readShort();
            reply.writeShort(id);
            reply.write(png(id));
            send(FRAME, bytes.toByteArray());
        } else if (type == TASK) {
            // An automatic task's request line; a travel arrives at once, at the spot asked for
            // (the first spot when none is).
            String[] words = request.readUTF().split(" ");
            if (words[0].equals("travel")) {
                arrive(Integer.parseInt(words[1]), Math.max(0, Integer.parseInt(words[2])));
            }
        } else if (type == ACCOUNT) {
            account(request.readUTF(), request.readUTF());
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

    // The player comes to a place and spot, and has the place's weather.
    private void arrive(int place, int spot) throws IOException {
        send(TASK, at(place, spot));
        send(WEATHER, fields(new Object[][] {WEATHERS[place % WEATHERS.length]}, 0));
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

    // The accounts that the stand-in made while it runs: alias to secret.
    static final java.util.Map<String, String> ACCOUNTS = new java.util.HashMap<>();

    // A sign-in (account, secret; the fixed value after them is not read): an account that the
    // stand-in made, with its secret, is taken as it is (empty answer); any other gets a new
    // account, an alias and a secret of the stand-in's own.
    private void account(String account, String secret) throws IOException {
        String alias = "", newSecret = "";
        synchronized (ACCOUNTS) {
            if (secret.equals(ACCOUNTS.get(account))) {
                System.out.println("signed in " + account);
            } else {
                alias = "player" + (ACCOUNTS.size() + 1);
                newSecret = String.valueOf(100000 + new Random().nextInt(900000));
                ACCOUNTS.put(alias, newSecret);
                System.out.println("new account " + alias);
            }
        }
        send(ACCOUNT, fields(new Object[][] {{alias, newSecret}}, 0));
    }
}
