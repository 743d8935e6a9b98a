package app.verification;

/**
 * Three fixed signal instances that are compared by identity.
 */
public final class EmailVerificationSignal extends events.EmailVerificationEvent {
    public static final EmailVerificationSignal ONE = new EmailVerificationSignal();
    public static final EmailVerificationSignal TWO = new EmailVerificationSignal();
    public static final EmailVerificationSignal THREE = new EmailVerificationSignal();
}
