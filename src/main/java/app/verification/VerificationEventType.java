/*
 * Three shared VerificationEventMarker instances, NavigateBack, OpenSignUp and OpenMyTickets, each
 * created once when the class loads.
 */
package app.verification;

public final class VerificationEventType implements VerificationEventMarker {
    public static final VerificationEventType NavigateBack = new VerificationEventType();
    public static final VerificationEventType OpenSignUp = new VerificationEventType();
    public static final VerificationEventType OpenMyTickets = new VerificationEventType();
}
