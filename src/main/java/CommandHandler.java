/** Command listener: soft keys, menu items and touch buttons hand their id and argument here. */
public interface CommandHandler {
    void onCommand(int id, Object arg);
}
