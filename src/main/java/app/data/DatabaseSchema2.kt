/*
 * Defines the SQLite schema at version 4: create builds all nine tables in their current shape,
 * and migrate brings an older database forward by adding the columns later versions introduced.
 * Every statement goes through driver.execute with a null identifier, so no prepared statement is
 * cached. Each also passes 0 bound parameters, since none of the SQL has placeholders.
 */
package app.data

import com.squareup.sqldelight.db.SqlDriver as j_2
import com.squareup.sqldelight.db.SqlDriver.Schema as b_2

internal object DatabaseSchema2: b_2 {
  /**
   * The last block in migrate handles the step from 3 to 4, so a higher version needs a matching
   * new block, or upgraded databases would lack its columns.
   */
  override val version: Int
    get() = 4

  /**
   * IF NOT EXISTS lets create run against tables that already exist without failing, but it never
   * alters such a table, so columns missing from an old table come only from migrate. trimMargin
   * strips each line up to its leading | before the SQL reaches the driver.
   */
  override fun create(driver: j_2) {
    driver.execute(null, """
        |CREATE TABLE IF NOT EXISTS LastUpdateTable (
        |    id INTEGER PRIMARY KEY NOT NULL,
        |    domainId INTEGER NOT NULL,
        |    environment TEXT NOT NULL,
        |    lastUpdateAt TEXT
        |)
        """.trimMargin(), 0)
    driver.execute(null, """
        |CREATE TABLE IF NOT EXISTS AppDomainSettingsTable (
        |    id INTEGER PRIMARY KEY NOT NULL,
        |    name TEXT NOT NULL,
        |    value TEXT NOT NULL,
        |    last_mod TEXT NOT NULL,
        |    last_updated TEXT NOT NULL
        |)
        """.trimMargin(), 0)
    driver.execute(null, """
        |CREATE TABLE IF NOT EXISTS ItemExtraPropertiesTable (
        |    id INTEGER PRIMARY KEY NOT NULL,
        |    itemId INTEGER NOT NULL,
        |    propertyName TEXT NOT NULL,
        |    value TEXT NOT NULL,
        |    last_mod TEXT NOT NULL,
        |    last_updated TEXT NOT NULL
        |)
        """.trimMargin(), 0)
    driver.execute(null, """
        |CREATE TABLE IF NOT EXISTS ItemRelationshipsTable (
        |    id INTEGER PRIMARY KEY NOT NULL,
        |    childId INTEGER NOT NULL,
        |    parentId INTEGER, -- can be null for root items
        |    path TEXT NOT NULL,
        |    rank INTEGER NOT NULL,
        |    last_mod TEXT NOT NULL,
        |    last_updated TEXT NOT NULL
        |)
        """.trimMargin(), 0)
    driver.execute(null, """
        |CREATE TABLE IF NOT EXISTS ItemsTable (
        |    id INTEGER PRIMARY KEY NOT NULL,
        |    itemType TEXT NOT NULL,
        |    name TEXT NOT NULL,
        |    title TEXT NOT NULL,
        |    content TEXT NOT NULL,
        |    imageUrl TEXT NOT NULL,
        |    unpublished INTEGER NOT NULL, -- boolean
        |    last_mod TEXT NOT NULL,
        |    last_updated TEXT NOT NULL
        |)
        """.trimMargin(), 0)
    driver.execute(null, """
        |CREATE TABLE IF NOT EXISTS EventsTable (
        |    id INTEGER PRIMARY KEY NOT NULL,
        |    itemId INTEGER NOT NULL,
        |    scheduleId INTEGER NOT NULL,
        |    startTime INTEGER NOT NULL,
        |    endTime INTEGER NOT NULL,
        |    locationId INTEGER,
        |    last_mod TEXT NOT NULL,
        |    last_updated TEXT NOT NULL
        |)
        """.trimMargin(), 0)
    driver.execute(null, """
        |CREATE TABLE IF NOT EXISTS LocationsTable (
        |    id INTEGER PRIMARY KEY NOT NULL,
        |    itemId INTEGER NOT NULL,
        |    description TEXT NOT NULL,
        |    latitude REAL NOT NULL,
        |    longitude REAL NOT NULL,
        |    name TEXT NOT NULL,
        |    title TEXT NOT NULL,
        |    last_mod TEXT NOT NULL,
        |    last_updated TEXT NOT NULL
        |)
        """.trimMargin(), 0)
    driver.execute(null, """
        |CREATE TABLE IF NOT EXISTS KeywordsTable (
        |    id INTEGER PRIMARY KEY NOT NULL,
        |    keyword TEXT NOT NULL,
        |    last_mod TEXT NOT NULL,
        |    last_updated TEXT NOT NULL
        |)
        """.trimMargin(), 0)
    driver.execute(null, """
        |CREATE TABLE IF NOT EXISTS ItemKeywordsTable (
        |    id INTEGER PRIMARY KEY NOT NULL,
        |    itemId INTEGER NOT NULL,
        |    keywordId INTEGER NOT NULL,
        |    last_mod TEXT NOT NULL,
        |    last_updated TEXT NOT NULL
        |)
        """.trimMargin(), 0)
  }

  /**
   * Runs every version step the upgrade crosses, in ascending order, so steps accumulate. From 1
   * to 4 all three blocks run, from 2 to 4 the second and third, and from 3 to 4 only the path
   * column is added. With oldVersion at or above newVersion nothing runs.
   */
  override fun migrate(
    driver: j_2,
    oldVersion: Int,
    newVersion: Int,
  ) {
    // SQLite adds a NOT NULL column only when it has a non-null default, so every ALTER here
    // carries one and existing rows receive it.
    if (oldVersion <= 1 && newVersion > 1) {
      driver.execute(null, "ALTER TABLE ItemsTable ADD COLUMN unpublished INTEGER NOT NULL DEFAULT 0", 0)
      driver.execute(null, "ALTER TABLE LastUpdateTable ADD COLUMN environment TEXT NOT NULL DEFAULT \"\"", 0)
    }
    // Each ALTER runs as its own statement. If one fails partway, the columns added before it stay
    // unless the caller wraps migrate in a transaction, and running the step again would then fail
    // on the duplicate columns.
    if (oldVersion <= 2 && newVersion > 2) {
      driver.execute(null, "ALTER TABLE AppDomainSettingsTable ADD COLUMN last_mod TEXT NOT NULL DEFAULT \"\"", 0)
      driver.execute(null, "ALTER TABLE AppDomainSettingsTable ADD COLUMN last_updated TEXT NOT NULL DEFAULT \"\"", 0)
      driver.execute(null, "ALTER TABLE ItemExtraPropertiesTable ADD COLUMN last_mod TEXT NOT NULL DEFAULT \"\"", 0)
      driver.execute(null, "ALTER TABLE ItemExtraPropertiesTable ADD COLUMN last_updated TEXT NOT NULL DEFAULT \"\"", 0)
      driver.execute(null, "ALTER TABLE ItemRelationshipsTable ADD COLUMN last_mod TEXT NOT NULL DEFAULT \"\"", 0)
      driver.execute(null, "ALTER TABLE ItemRelationshipsTable ADD COLUMN last_updated TEXT NOT NULL DEFAULT \"\"", 0)
      driver.execute(null, "ALTER TABLE ItemsTable ADD COLUMN last_mod TEXT NOT NULL DEFAULT \"\"", 0)
      driver.execute(null, "ALTER TABLE ItemsTable ADD COLUMN last_updated TEXT NOT NULL DEFAULT \"\"", 0)
      driver.execute(null, "ALTER TABLE EventsTable ADD COLUMN last_mod TEXT NOT NULL DEFAULT \"\"", 0)
      driver.execute(null, "ALTER TABLE EventsTable ADD COLUMN last_updated TEXT NOT NULL DEFAULT \"\"", 0)
      driver.execute(null, "ALTER TABLE LocationsTable ADD COLUMN last_mod TEXT NOT NULL DEFAULT \"\"", 0)
      driver.execute(null, "ALTER TABLE LocationsTable ADD COLUMN last_updated TEXT NOT NULL DEFAULT \"\"", 0)
    }
    // ALTER TABLE appends the new column at the end, so on an upgraded database path follows
    // last_updated, while create places it after parentId.
    if (oldVersion <= 3 && newVersion > 3) {
      driver.execute(null, "ALTER TABLE ItemRelationshipsTable ADD COLUMN path TEXT NOT NULL DEFAULT \"\"", 0)
    }
  }
}
