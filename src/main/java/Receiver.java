import java.io.DataInputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

/**
 * The reader thread of a Reader: opens the socket, takes the key frame that the server sends in
 * clear, starts the writer and ping threads, then reads frames (type byte, 16-bit length,
 * payload; every byte through the key) and hands each on as a ByteStreamWrapper.
 */
public final class Receiver implements Runnable {
    private final Reader reader;

    Receiver(Reader reader) {
        this.reader = reader;
    }

    public final void run() {
        try {
            // The chosen server's host and port (the start menu's server row); system property
            // server.url, where given, points the connection at this machine instead.
            SocketConnection socket = (SocketConnection) Connector.open(System.getProperty("server.url",
                    "socket://" + GameState.selectedDetail + ":" + GameState.selectedValue));
            reader.socket = socket;
            reader.output = socket.openDataOutputStream();
            DataInputStream in = reader.input = socket.openDataInputStream();
            Reader.markConnected(reader);
            // the key frame, in clear: type KEY, length, key
            in.readByte();
            byte[] key = new byte[in.readUnsignedShort()];
            in.readFully(key);
            reader.payload = key;
            reader.ready = true;
            Reader.setLastRead(reader, Clock.now());
            Thread writer = new Thread(new Sender(reader));
            Reader.setWriterThread(reader, writer);
            writer.start();
            reader.pingThread = new Thread(new Pinger(reader));
            reader.pingThread.start();
            while (Reader.getReaderThread(reader) == Thread.currentThread()) {
                byte type = reader.xorRead(in.readByte());
                int length = (reader.xorRead(in.readByte()) & 255) << 8 | reader.xorRead(in.readByte()) & 255;
                byte[] data = new byte[length];
                in.readFully(data);
                for (int i = 0; i < length; i++) {
                    data[i] = reader.xorRead(data[i]);
                }
                Reader.setLastRead(reader, Clock.now());
                new ByteStreamWrapper(type, data);
            }
        } catch (Exception e) {
            if (Reader.getReaderThread(reader) == Thread.currentThread()) {
                reader.release();
            }
        }
    }
}
