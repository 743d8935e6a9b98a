/*
 * SQLDelight query that joins ItemsTable with EventsTable and LocationsTable and returns one flat
 * row per match. It holds one of two lookups: mode 0 filters on EventsTable.scheduleId, and mode 1
 * filters on EventsTable.itemId. The constructor fixes the mode, with the three-argument form
 * giving mode 0 and the byte overload giving mode 1. execute rebuilds the SQL text on every call
 * and passes a StatementAdapter built around this query as the binder for its single parameter.
 */
package app.data;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class EventsQuery extends com.squareup.sqldelight.Query {
    // Selects which of the two event queries this instance runs.
    public final int mode;
    public final EventsQueries queries;
    public final Long id;

    public EventsQuery(EventsQueries queries, Long id, StatementAdapter mapper) {
        // The super call ties this query to the getAllEvents list, which is what the query belongs
        // to for change notifications.
        super(queries.getAllEvents, mapper);
        this.mode = 0;
        this.queries = queries;
        this.id = id;
    }

    @Override
    public com.squareup.sqldelight.db.SqlCursor execute() {
        switch (mode) {
            case 0:
                // A null id switches the test to IS, because = NULL never matches in SQL. For
                // example, id null gives WHERE EventsTable.scheduleId IS ?, which also matches
                // items whose LEFT JOIN found no event. The identifier is null because the text
                // changes with id.
                return queries.driver.executeQuery(null, StringsKt.trimMargin("\n    |SELECT\n    |    ItemsTable.id AS itemId,\n    |    itemType,\n    |    ItemsTable.name,\n    |    ItemsTable.title,\n    |    content,\n    |    imageUrl,\n    |    EventsTable.id AS eventId,\n    |    scheduleId,\n    |    startTime,\n    |    endTime,\n    |    description AS locationDescription,\n    |    latitude,\n    |    longitude,\n    |    LocationsTable.name AS locationName,\n    |    LocationsTable.title AS locationTitle\n    |FROM ItemsTable\n    |LEFT JOIN EventsTable ON ItemsTable.id = EventsTable.itemId\n    |LEFT JOIN LocationsTable ON EventsTable.locationId = LocationsTable.itemId\n    |WHERE EventsTable.scheduleId " + (this.id == null ? "IS" : "=") + " ?\n    ", "|"), 1, (Function1) new StatementAdapter(6, this));
            default:
                // The columns are the same as in mode 0, but rows are filtered on
                // EventsTable.itemId. With id null, only rows where the join found no event, or
                // where itemId is null, qualify.
                return queries.driver.executeQuery(null, StringsKt.trimMargin("\n    |SELECT\n    |    ItemsTable.id AS itemId,\n    |    itemType,\n    |    ItemsTable.name,\n    |    ItemsTable.title,\n    |    content,\n    |    imageUrl,\n    |    EventsTable.id AS eventId,\n    |    scheduleId,\n    |    startTime,\n    |    endTime,\n    |    description AS locationDescription,\n    |    latitude,\n    |    longitude,\n    |    LocationsTable.name AS locationName,\n    |    LocationsTable.title AS locationTitle\n    |FROM ItemsTable\n    |LEFT JOIN EventsTable ON ItemsTable.id = EventsTable.itemId\n    |LEFT JOIN LocationsTable ON EventsTable.locationId = LocationsTable.itemId\n    |WHERE EventsTable.itemId " + (this.id == null ? "IS" : "=") + " ?\n    ", "|"), 1, (Function1) new StatementAdapter(7, this));
        }
    }

    @Override
    public String toString() {
        switch (mode) {
            case 0:
                return "Events.sq:getAllEvents";
            default:
                return "Events.sq:getEventsForItemId";
        }
    }

    // The extra parameter only selects this overload.
    public EventsQuery(EventsQueries queries, Long id, StatementAdapter mapper, byte variant) {
        // Mode 1 pairs with the getEventsForItemId list, which matches the label that toString
        // reports.
        super(queries.getEventsForItemId, mapper);
        this.mode = 1;
        this.queries = queries;
        this.id = id;
    }
}
