package app.dispatch3

import app.data.AppDatabase

/**
 * What the sync's table writers (app.data.sync.TableInsertFunction) write into: the content
 * [database], and [poiMapper], which turns the CMS text of an item's or a location's title into
 * the plain text kept in its title column.
 */
class TableInsertContext(
    @JvmField val database: AppDatabase,
    @JvmField val poiMapper: (String) -> String,
)
