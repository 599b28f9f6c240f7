/** The choice box's controller (MovingSprite); it holds no state of its own. */
public final class SpriteController {
}
