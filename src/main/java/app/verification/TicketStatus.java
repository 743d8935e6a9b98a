package app.verification;

/**
 * Two fixed status instances.
 */
public final class TicketStatus implements TicketStatusMarker {
    public static final TicketStatus ONE = new TicketStatus();
    public static final TicketStatus TWO = new TicketStatus();

    /** The screen came (back) to the front: the login is checked again. */
    public static final TicketStatus Resumed = TWO;
}
