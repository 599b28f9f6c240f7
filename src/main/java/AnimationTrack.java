// A soft-key command: its label, the listener it calls, its id and argument.
public final class AnimationTrack {
    public String label;
    public Drawable listener;
    public int id;
    public Object arg;

    public AnimationTrack(String label, Drawable listener, int id, Object arg) {
        this.label = label;
        this.listener = listener;
        this.id = id;
        this.arg = arg;
    }
}
