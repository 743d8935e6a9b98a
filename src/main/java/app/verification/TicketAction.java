package app.verification;

/**
 * Three fixed action instances.
 */
public final class TicketAction extends TicketActionBase {
    public static final TicketAction ONE = new TicketAction();
    public static final TicketAction TWO = new TicketAction();
    public static final TicketAction THREE = new TicketAction();
}
