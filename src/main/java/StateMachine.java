/**
 * A chat channel: its name, kind, aliases and lines.
 */
public final class StateMachine {
    public String name;
    public int kind;
    public SyncVector aliases = new SyncVector();
    public SyncVector lines = new SyncVector();

    public StateMachine(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    // Makes this channel the current one of the chat.
    public final void update() {
        SlotCache.getInstance().setCurrent(this);
    }
}
