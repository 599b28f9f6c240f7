/*
 * Abstract base whose subclasses implement paintContent to draw onto an LCDUI Graphics.
 */
import javax.microedition.lcdui.Graphics;

public abstract class BaseRenderer {
	protected abstract void paintContent(Graphics g);
}
