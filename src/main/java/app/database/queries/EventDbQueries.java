/*
 * Groups the query holders that work over one SqlDriver: the driver goes to the TransacterImpl
 * base, and each holder receives both this transacter and that same driver.
 */
package app.database.queries;

import com.squareup.sqldelight.Transacter;
import com.squareup.sqldelight.TransacterImpl;

import com.squareup.sqldelight.db.SqlDriver;

public final class EventDbQueries extends TransacterImpl implements Transacter {
    public final EventQueries eventQueries;
    public final VenueQueries upcomingEventsQuery;
    public final VenueQueries justAnnouncedQuery;

    public EventDbQueries(SqlDriver sqlDriver) {
        super(sqlDriver);
        this.eventQueries = new EventQueries(this, sqlDriver);
        this.upcomingEventsQuery = new VenueQueries(this, sqlDriver);
        this.justAnnouncedQuery = new VenueQueries(this, sqlDriver);
    }
}
