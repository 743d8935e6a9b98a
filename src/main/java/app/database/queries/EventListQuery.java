/*
 * Runs the paged event search behind two lists: just-announced, ordered newest announcement first,
 * and upcoming, ordered by soonest event time. One class switches on queryKind to serve both. Each
 * constructor fixes the kind and the listener list given to the Query base. execute then picks the
 * SQL text, and a QueryBinder that is handed this query binds the parameters.
 */
package app.database.queries;

import kotlin.jvm.functions.Function1;

import com.squareup.sqldelight.db.SqlCursor;
import com.squareup.sqldelight.Query;
import kotlin.text.StringsKt;

public final class EventListQuery extends Query {
    // 0 selects the just-announced query, 1 the upcoming query
    public final int queryKind;
    public final EventQueries database;
    public final String region;
    public final String regionFilter;
    public final String searchTerm;
    public final long startTime;
    public final long pageSize;

    /**
     * Just-announced form: sets kind 0 and registers with eventListeners; only region, not
     * regionFilter, shapes its SQL.
     */
    public EventListQuery(EventQueries eventQueries, String searchTerm, String region, String regionFilter, long startTime, long pageSize, Function1 mapper) {
        super(eventQueries.eventListeners, mapper);
        this.queryKind = 0;
        this.database = eventQueries;
        this.searchTerm = searchTerm;
        this.region = region;
        this.regionFilter = regionFilter;
        this.startTime = startTime;
        this.pageSize = pageSize;
    }

    /**
     * Upcoming form: the byte argument is never read and only selects this overload, which sets
     * kind 1 and uses eventIdListeners.
     */
    public EventListQuery(EventQueries eventQueries, String searchTerm, String region, String regionFilter, long startTime, long pageSize, Function1 mapper, byte marker) {
        super(eventQueries.eventIdListeners, mapper);
        this.queryKind = 1;
        this.database = eventQueries;
        this.searchTerm = searchTerm;
        this.region = region;
        this.regionFilter = regionFilter;
        this.startTime = startTime;
        this.pageSize = pageSize;
    }

    @Override
    public final SqlCursor execute() {
        switch (this.queryKind) {
            case 0:
                // trimMargin strips each line up to and including its leading '|'. Both statements
                // take 9 placeholders: four LIKE terms for the search, the region value twice, one
                // time bound, then LIMIT and OFFSET.
                return this.database.driver.executeQuery(null,
                        StringsKt.trimMargin("\n    |SELECT EventTable.*, VenueTable.title AS venueTitle, VenueTable.url AS venueUrl, VenueTable.region AS venueRegion\n    |FROM EventTable\n    |JOIN VenueTable ON EventTable.venueID = VenueTable.venueID\n    |WHERE\n    |    (eventTitle LIKE ? OR VenueTable.title LIKE ? OR headliners LIKE ? OR tour LIKE ?)\n    |    AND (CASE\n    |        WHEN ? IS NULL THEN 1 -- return all if no region filter\n    |        WHEN ? "
                                + (this.region == null ? "IS" : "=")
                                + " VenueTable.region THEN 1 -- return if region exactly matches\n    |        ELSE 0\n    |    END) = 1\n    |    AND (announceDateTimeUTC >= ?)\n    |ORDER BY announceDateTimeUTC DESC\n    |LIMIT ? OFFSET ?\n    ", "|"),
                        9, (Function1) new QueryBinder(3, this));
            default:
                // Same shape as the just-announced text, but it filters on eventDateTime before
                // the region test, sorts ascending, and chooses IS or = from regionFilter.
                return this.database.driver.executeQuery(null,
                        StringsKt.trimMargin("\n    |SELECT EventTable.*, VenueTable.title AS venueTitle, VenueTable.url AS venueUrl, VenueTable.region AS venueRegion\n    |FROM EventTable\n    |JOIN VenueTable ON EventTable.venueID = VenueTable.venueID\n    |WHERE\n    |    (eventTitle LIKE ? OR VenueTable.title LIKE ? OR headliners LIKE ? OR tour LIKE ?)\n    |    AND (eventDateTime >= ?)\n    |    AND (CASE\n    |        WHEN ? IS NULL THEN 1 -- return all if no region filter\n    |        WHEN ? "
                                + (this.regionFilter == null ? "IS" : "=")
                                + " VenueTable.region THEN 1 -- return if region exactly matches\n    |        ELSE 0\n    |    END) = 1\n    |ORDER BY eventDateTime ASC\n    |LIMIT ? OFFSET ?\n    ", "|"),
                        9, (Function1) new QueryBinder(6, this));
        }
    }

    /**
     * Returns a fixed label naming the .sq file and the query for each kind.
     */
    @Override
    public final String toString() {
        switch (this.queryKind) {
            case 0:
                return "EventTable.sq:getJustAnnounced";
            default:
                return "EventTable.sq:getUpcoming";
        }
    }
}
