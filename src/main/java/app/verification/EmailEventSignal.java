package app.verification;

/**
 * Two fixed signal instances.
 */
public final class EmailEventSignal extends base.ViewAction {
    public static final EmailEventSignal ONE = new EmailEventSignal();
    public static final EmailEventSignal TWO = new EmailEventSignal();

    /** Clears the code screen's error. */
    public static final EmailEventSignal ClearError = ONE;

    /** Goes back when the user is logged in. */
    public static final EmailEventSignal CheckAndNavigate = TWO;
}
