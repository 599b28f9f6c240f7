// The element type of Projectile.shape; no code reads its parts.
public final class Shape {
}
