/*
 * Defines the version 3 SQLite schema for the SQLDelight driver. create builds the metadata,
 * event, performer, performer link and venue tables for a fresh database, and migrate brings an
 * older database forward by adding the columns that later versions introduced. create already
 * includes every migrated column, so both paths end with the same table layout.
 */
package app.database.queries;

import com.squareup.sqldelight.db.SqlDriver;

public final class EventDbSchema implements SqlDriver.Schema {
    public static final EventDbSchema INSTANCE = new EventDbSchema();

    /**
     * Version 3 matches the highest step that migrate handles, so a new column needs both a new
     * number here and a new branch in migrate.
     */
    @Override
    public final int getVersion() {
        return 3;
    }

    @Override
    public final void create(SqlDriver sqlDriver) {
        // Each statement uses IF NOT EXISTS and binds no parameters (count 0, null binder); the
        // composite keys on the join and link tables reject a second row for the same performer
        // and event, or the same performer and link.
        sqlDriver.execute(null, "CREATE TABLE IF NOT EXISTS MetaTable (\n    id INTEGER PRIMARY KEY NOT NULL,\n    eventsModifiedUTC TEXT,\n    venuesModifiedUTC TEXT,\n    eventsBaseURL TEXT,\n    venuesBaseURL TEXT,\n    eventsChecksum TEXT,\n    venuesChecksum TEXT\n)", 0, null);
        sqlDriver.execute(null, "CREATE TABLE IF NOT EXISTS EventTable (\n    eventID TEXT PRIMARY KEY NOT NULL,\n    createdUTC TEXT NOT NULL,\n    modifiedUTC TEXT NOT NULL,\n    eventTitle TEXT,\n    headliners TEXT,\n    supportingText TEXT,\n    tour TEXT,\n    eventDateTime TEXT,\n    doorDateTime TEXT,\n    venueID TEXT,\n    ticketingStatus TEXT,\n    ticketURL TEXT,\n    callToAction TEXT,\n    mediaURL TEXT,\n    eventDescription TEXT,\n    bio TEXT,\n    announceDateTimeUTC TEXT\n)", 0, null);
        sqlDriver.execute(null, "CREATE TABLE IF NOT EXISTS Performer (\n    performerID TEXT PRIMARY KEY NOT NULL,\n    name TEXT,\n    bio TEXT\n)", 0, null);
        sqlDriver.execute(null, "CREATE TABLE IF NOT EXISTS PerformerEventJoin (\n    performerID TEXT NOT NULL,\n    eventID TEXT NOT NULL,\n    type TEXT NOT NULL, -- \"headliner\" or \"supporting\"\n    PRIMARY KEY (performerID, eventID)\n)", 0, null);
        sqlDriver.execute(null, "CREATE TABLE IF NOT EXISTS PerformerLink (\n    performerID TEXT NOT NULL,\n    linkID TEXT NOT NULL,\n    linkTitle TEXT,\n    linkHref TEXT,\n    PRIMARY KEY (performerID, linkID)\n)", 0, null);
        sqlDriver.execute(null, "CREATE TABLE IF NOT EXISTS VenueTable (\n    venueID TEXT PRIMARY KEY NOT NULL,\n    title TEXT,\n    url TEXT,\n    longitude TEXT,\n    latitude TEXT,\n    timeZone TEXT,\n    address TEXT,\n    city TEXT,\n    mediaURL TEXT,\n    bio TEXT,\n    boxOffice TEXT,\n    directions TEXT,\n    region TEXT,\n    venueBioHtml TEXT,\n    venueLocationDetailsHtml TEXT\n)", 0, null);
        // Seeds the single MetaTable row with id 0 and every other column null, so later writes
        // can update row 0 instead of inserting.
        sqlDriver.execute(null, "INSERT INTO MetaTable(id) VALUES (0)", 0, null);
    }

    /**
     * Steps run in order and each is guarded by a version range: an upgrade from 1 to 3 runs both
     * blocks, one from 2 to 3 runs only the second, and one that starts at 3 runs nothing.
     */
    @Override
    public final void migrate(SqlDriver sqlDriver, int oldVersion, int newVersion) {
        if (oldVersion <= 1 && newVersion > 1) {
            sqlDriver.execute(null, "ALTER TABLE EventTable ADD COLUMN announceDateTimeUTC TEXT", 0, null);
        }
        if (oldVersion <= 2 && newVersion > 2) {
            sqlDriver.execute(null, "ALTER TABLE VenueTable ADD COLUMN venueBioHtml TEXT", 0, null);
            sqlDriver.execute(null, "ALTER TABLE VenueTable ADD COLUMN venueLocationDetailsHtml TEXT", 0, null);
        }
    }
}
