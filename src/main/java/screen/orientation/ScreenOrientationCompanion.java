package screen.orientation;

/**
 * Companion of {@link ScreenOrientation}; it carries no members of its own.
 */
public final class ScreenOrientationCompanion {
}
