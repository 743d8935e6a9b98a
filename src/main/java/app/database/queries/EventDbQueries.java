package app.database.queries;

import app.core.MultiValueStore;

import driver.SqlDriver;
import query.QueryDatabase;

/**
 * Entry point over one driver, giving event queries and two venue query sets that differ only by
 * their kind argument, 0 or 1.
 */
public final class EventDbQueries extends MultiValueStore implements QueryDatabase {
    public final EventQueries eventQueries;
    public final VenueQueries upcomingEventsQuery;
    public final VenueQueries justAnnouncedQuery;

    public EventDbQueries(SqlDriver sqlDriver) {
        super(sqlDriver);
        this.eventQueries = new EventQueries(this, sqlDriver);
        this.upcomingEventsQuery = new VenueQueries(this, sqlDriver, 0);
        this.justAnnouncedQuery = new VenueQueries(this, sqlDriver, 1);
    }
}
