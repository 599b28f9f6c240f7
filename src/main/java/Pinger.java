/**
 * The ping thread of a Reader: every few seconds it queues a ping, which the server answers, and
 * lets the connection go when nothing has been read for too long.
 */
public final class Pinger implements Runnable {
    static final long INTERVAL = 5000L;
    static final long SILENCE = 30000L;
    private final Reader reader;

    Pinger(Reader reader) {
        this.reader = reader;
    }

    public final void run() {
        try {
            while (Reader.getPingThread(reader) == Thread.currentThread()) {
                Threads.sleep(INTERVAL);
                if (Clock.now() - Reader.getLastRead(reader) > SILENCE) {
                    reader.release();
                    return;
                }
                Requests.post(reader, new ByteStreamWrapper(DataHandler.PING));
            }
        } catch (InterruptedException e) {
        }
    }
}
