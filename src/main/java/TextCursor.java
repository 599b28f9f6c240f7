/** The text cursor the dialogs share; it holds no state of its own. */
public final class TextCursor {
}
