// Command listener: a soft key or menu item calls it with its id and argument.
public interface Drawable {
    void onCommand(int id, Object arg);
}
