package app.verification;

/**
 * Three fixed action instances.
 */
public final class TicketAction extends TicketActionBase {
    public static final TicketAction ONE = new TicketAction();
    public static final TicketAction TWO = new TicketAction();
    public static final TicketAction THREE = new TicketAction();

    /** Leave the ticket landing screen. */
    public static final TicketAction Close = ONE;
    /** Open the user's tickets: emitted once the user is logged in. */
    public static final TicketAction OpenMyTickets = TWO;
    /** Open the email verification. */
    public static final TicketAction OpenEmailVerification = THREE;
}
