package app.ui.lists

/**
 * An action the events list sends to its view model: a tab choice, a search, opening an item or
 * logging a click.
 */
public interface EventsAction
