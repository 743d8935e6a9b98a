/*
 * Three shared EmailVerificationEvent values, DismissError, ToLanding and ToSignup, each created
 * once when the class loads.
 */
package app.verification;

public final class EmailVerificationSignal extends events.EmailVerificationEvent {
    public static final EmailVerificationSignal DismissError = new EmailVerificationSignal();
    public static final EmailVerificationSignal ToLanding = new EmailVerificationSignal();
    public static final EmailVerificationSignal ToSignup = new EmailVerificationSignal();
}
