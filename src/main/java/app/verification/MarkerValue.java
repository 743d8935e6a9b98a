/*
 * Two shared MarkerType instances, NavigateBack and NavigateToTickets, created when the class
 * loads.
 */
package app.verification;

public final class MarkerValue implements MarkerType {
    public static final MarkerValue NavigateBack = new MarkerValue();
    public static final MarkerValue NavigateToTickets = new MarkerValue();
}
