package app.verification;

/**
 * Two fixed signal instances.
 */
public final class EmailEventSignal extends a.a_2 {
    public static final EmailEventSignal ONE = new EmailEventSignal();
    public static final EmailEventSignal TWO = new EmailEventSignal();
}
