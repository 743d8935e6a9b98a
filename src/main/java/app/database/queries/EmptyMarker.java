/*
 * Member-less class that exists only as a kotlin Function implementation.
 */
package app.database.queries;

import kotlin.Function;

public final class EmptyMarker implements Function<Object> {
}
