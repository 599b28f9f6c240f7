/** Kept in Flags.holder by the start menu when it is made. */
public final class BaseRenderer2Holder {
}
