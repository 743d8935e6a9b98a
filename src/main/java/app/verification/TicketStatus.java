package app.verification;

/**
 * Two fixed status instances.
 */
public final class TicketStatus implements TicketStatusMarker {
    public static final TicketStatus ONE = new TicketStatus();
    public static final TicketStatus TWO = new TicketStatus();
}
