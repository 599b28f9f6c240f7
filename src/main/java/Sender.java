import java.io.DataOutputStream;

/**
 * The writer thread of a Reader: sends the messages queued in its Session as frames (type byte,
 * 16-bit length, payload; every byte through the key), and waits on the lock while none is queued.
 */
public final class Sender implements Runnable {
    private final Reader reader;

    Sender(Reader reader) {
        this.reader = reader;
    }

    public final void run() {
        try {
            while (Reader.getWriterThread(reader) == Thread.currentThread()) {
                ByteStreamWrapper message = Threads.getSession(reader).next();
                if (message == null) {
                    Reader.waitFor(1000L);
                    continue;
                }
                byte[] data = message.rawOutput.toByteArray();
                DataOutputStream out = reader.output;
                out.writeByte(Reader.xorWrite(reader, message.tag));
                out.writeByte(Reader.xorWrite(reader, (byte) (data.length >> 8)));
                out.writeByte(Reader.xorWrite(reader, (byte) data.length));
                for (int i = 0; i < data.length; i++) {
                    out.writeByte(Reader.xorWrite(reader, data[i]));
                }
                out.flush();
            }
        } catch (Exception e) {
            if (Reader.getWriterThread(reader) == Thread.currentThread()) {
                reader.release();
            }
        }
    }
}
