package app.database.queries;

import functions.FunctionMarker;

/**
 * Empty marker type with no members.
 */
public final class EmptyMarker implements FunctionMarker {
}
