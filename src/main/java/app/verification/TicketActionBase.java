/*
 * Empty abstract base with no members; TicketAction extends it.
 */
package app.verification;

public abstract class TicketActionBase {}
