package app.verification;

/**
 * Two fixed marker instances.
 */
public final class MarkerValue implements MarkerType {
    public static final MarkerValue ONE = new MarkerValue();
    public static final MarkerValue TWO = new MarkerValue();
}
