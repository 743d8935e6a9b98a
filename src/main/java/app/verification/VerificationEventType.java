package app.verification;

/**
 * Three fixed instances that are compared by identity.
 */
public final class VerificationEventType implements VerificationEventMarker {
    public static final VerificationEventType ONE = new VerificationEventType();
    public static final VerificationEventType TWO = new VerificationEventType();
    public static final VerificationEventType THREE = new VerificationEventType();
}
