public final class Requests {
    // Guard keys: each returns a constant of the sign its call sites need.
    public static int getStatus() {
        return 1;
    }

    // The connection (network): requests to the server.
    // Asks for page id: kind 1 its definition, kind 0 its image.
    public static void send(Reader connection, byte kind, short id) {
        ByteStreamWrapper message = new ByteStreamWrapper(DataHandler.PAGE);
        message.writeByte(kind);
        message.writeShort(id);
        post(connection, message);
    }

    // Asks for the definition of sprite id.
    public static void enqueue(short id) {
        ByteStreamWrapper message = new ByteStreamWrapper(DataHandler.SPRITE);
        message.writeShort(id);
        post(Reader.getInstance(), message);
    }

    // Queues the message for the writer; connects first unless the connection is open or opening.
    static void post(Reader connection, ByteStreamWrapper message) {
        Threads.getSession(connection).queue.addElement(message);
        connection.connect();
    }

    public static void appendText(StringBuffer buffer, String text) {
        buffer.append(text);
    }
}
