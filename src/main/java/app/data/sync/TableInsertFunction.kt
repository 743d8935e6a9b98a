/*
 * Writes one synced record into a local SQL table, with the integer type choosing both the record
 * class and the table. Each branch casts the three arguments to the record and its two timestamp
 * strings, and converts the record with toTableItem. It then binds the result through a
 * StatementAdapter and runs an INSERT OR REPLACE on the database held by owner. Finally it calls
 * notifyQueries with the same identifier so dependent queries learn of the change. Every branch
 * returns Unit.
 */
package app.data.sync

import app.data.AppDomainSettingsQueries
import app.data.CombinedListSupplier
import app.data.CombinedListSupplier2 as StartupEventHandler
import app.data.ItemsListProvider
import app.data.ItemsQueries
import app.data.LastUpdateQueries
import app.data.ListProvider
import app.data.QueriesProvider
import app.data.StatementAdapter
import app.database.queries.VenueQueries
import com.squareup.sqldelight.db.SqlPreparedStatement

import app.presents.model.AppDomainSetting
import app.presents.model.Events
import app.presents.model.Item2
import app.presents.model.ItemExtraProperty
import app.json.ItemKeyword
import app.json.ItemRelationship
import app.json.Keyword
import app.json.Location

import app.dispatch3.TableInsertContext

import com.synotec.presents.data.model.toTableItem

// Stores one JSON record in the table chosen by type.
class TableInsertFunction(
    val owner: TableInsertContext,
    val type: Int
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Arguments arrive untyped. param1 must be the record class of the chosen branch, and param2
     * and param3 must be Strings, or a cast throws ClassCastException before anything is written.
     * For example, type 3 needs an ItemRelationship.
     */
    override fun invoke(param1: Any?, param2: Any?, param3: Any?): Any? {
        // Only 0 to 6 are matched explicitly; any other value, negative ones included, falls to
        // the else branch.
        when(this.type) {
            0 -> {
                val jsonContent = param1 as Item2
                val lastModified = param2 as String
                val lastUpdated = param3 as String
                val d1 = this.owner.database
                // Items and locations (types 0 and 5) are the only conversions that also take
                // owner.poiMapper.
                val e1 = jsonContent.toTableItem(this.owner.poiMapper, lastModified, lastUpdated)
                val queries = d1.itemsQueries as ItemsQueries
                val statement = StatementAdapter(8, e1)
                // INSERT OR REPLACE replaces a row whose key already exists rather than rejecting
                // it, so syncing the same record twice overwrites it. The third argument, 9,
                // equals the number of ? placeholders and must change with them.
                queries.driver.execute(
                    500699109,
                    "INSERT OR REPLACE INTO ItemsTable(\n    id,\n    itemType,\n    name,\n    title,\n    content,\n    imageUrl,\n    unpublished,\n    last_mod,\n    last_updated\n) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    9, statement as (SqlPreparedStatement) -> Unit
                )
                // The notification comes after the write, so listeners that re-query see the new
                // row; its identifier must match the one given to execute.
                queries.notifyQueries(500699109, ListProvider(queries, 3))
                return Unit;
            }
            1 -> {
                val jsonContent = param1 as ItemExtraProperty
                val lastModified = param2 as String
                val lastUpdated = param3 as String
                val d1 = this.owner.database
                // Extra properties are converted with only the two timestamps; no mapper is
                // passed.
                val e1 = jsonContent.toTableItem(lastModified, lastUpdated)
                val queries = d1.itemsQueries as ItemsQueries
                val statement = StatementAdapter(9, e1)
                // Property rows bind six values, and the count passed here must stay equal to the
                // placeholders.
                queries.driver.execute(
                    1189061152,
                    "INSERT OR REPLACE INTO ItemExtraPropertiesTable(\n    id,\n    itemId,\n    propertyName,\n    value,\n    last_mod,\n    last_updated\n) VALUES (?, ?, ?, ?, ?, ?)",
                    6, statement as (SqlPreparedStatement) -> Unit
                )
                queries.notifyQueries(1189061152, ListProvider(queries, 4))
                return Unit;
            }
            2 -> {
                val jsonContent = param1 as AppDomainSetting
                val lastModified = param2 as String
                val lastUpdated = param3 as String
                val d1 = this.owner.database
                val e1 = jsonContent.toTableItem(lastModified, lastUpdated)
                // Settings go through appDomainSettingsQueries, so both the write and its
                // notification use that object rather than itemsQueries.
                val queries = d1.appDomainSettingsQueries as AppDomainSettingsQueries
                val statement = StatementAdapter(1, e1)
                queries.driver.execute(
                    1160771834,
                    "INSERT OR REPLACE INTO AppDomainSettingsTable(\n    id,\n    name,\n    value,\n    last_mod,\n    last_updated\n) VALUES (?, ?, ?, ?, ?)",
                    5, statement as (SqlPreparedStatement) -> Unit
                )
                // This notification uses CombinedListSupplier instead of ListProvider; the queries
                // it covers are decided there.
                queries.notifyQueries(1160771834, CombinedListSupplier(queries, 1))
                return Unit;
            }
            3 -> {
                val jsonContent = param1 as ItemRelationship
                val lastModified = param2 as String
                val lastUpdated = param3 as String
                val d1 = this.owner.database
                val e1 = jsonContent.toTableItem(lastModified, lastUpdated)
                val queries = d1.itemsQueries as ItemsQueries
                val statement = StatementAdapter(10, e1)
                // Seven columns here, including path and rank, hence the count 7.
                queries.driver.execute(
                    480127677,
                    "INSERT OR REPLACE INTO ItemRelationshipsTable(\n    id,\n    childId,\n    parentId,\n    path,\n    rank,\n    last_mod,\n    last_updated\n) VALUES (?, ?, ?, ?, ?, ?, ?)",
                    7, statement as (SqlPreparedStatement) -> Unit
                )
                queries.notifyQueries(480127677, ListProvider(queries, 5))
                return Unit;
            }
            4 -> {
                val jsonContent = param1 as Events
                val lastModified = param2 as String
                val lastUpdated = param3 as String
                val d1 = this.owner.database
                val e1 = jsonContent.toTableItem(lastModified, lastUpdated)
                // Events are written through lastUpdateQueries, and the notification below uses
                // the same object.
                val queries = d1.lastUpdateQueries as LastUpdateQueries
                val statement = StatementAdapter(5, e1)
                queries.driver.execute(
                    -351378299,
                    "INSERT OR REPLACE INTO EventsTable(\n    id,\n    itemId,\n    scheduleId,\n    startTime,\n    endTime,\n    locationId,\n    last_mod,\n    last_updated\n) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                    8, statement as (SqlPreparedStatement) -> Unit
                )
                queries.notifyQueries(-351378299, QueriesProvider(queries, 1))
                return Unit;
            }
            5 -> {
                val jsonContent = param1 as Location
                val lastModified = param2 as String
                val lastUpdated = param3 as String
                val d1 = this.owner.database
                val e1 = jsonContent.toTableItem(this.owner.poiMapper, lastModified, lastUpdated)
                // Location rows are written through locationQueries cast to VenueQueries; the cast
                // throws if that property holds another type.
                val queries = d1.locationQueries as VenueQueries
                val statement = StatementAdapter(27, e1)
                queries.driver.execute(
                    -1210875355,
                    "INSERT OR REPLACE INTO LocationsTable(\n    id,\n    itemId,\n    longitude,\n    latitude,\n    description,\n    name,\n    title,\n    last_mod,\n    last_updated\n) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    9, statement as (SqlPreparedStatement) -> Unit
                )
                queries.notifyQueries(-1210875355, StartupEventHandler(queries, 1))
                return Unit;
            }
            6 -> {
                val jsonContent = param1 as Keyword
                val lastModified = param2 as String
                val lastUpdated = param3 as String
                val d1 = this.owner.database
                val e1 = jsonContent.toTableItem(lastModified, lastUpdated)
                val queries = d1.itemsQueries as ItemsQueries
                val statement = StatementAdapter(23, e1)
                // KeywordsTable takes four values: id, keyword and the two timestamps.
                queries.driver.execute(
                    1896644579,
                    "INSERT OR REPLACE INTO KeywordsTable(\n    id,\n    keyword,\n    last_mod,\n    last_updated\n) VALUES (?, ?, ?, ?)",
                    4, statement as (SqlPreparedStatement) -> Unit
                )
                queries.notifyQueries(1896644579, ItemsListProvider(queries, 3))
                return Unit;
            }
            else -> {
                // Reached for type 7 and any other unmatched value; a record that is not an
                // ItemKeyword makes this cast throw.
                val jsonContent = param1 as ItemKeyword
                val lastModified = param2 as String
                val lastUpdated = param3 as String
                val d1 = this.owner.database
                val e1 = jsonContent.toTableItem(lastModified, lastUpdated)
                val queries = d1.itemsQueries as ItemsQueries
                val statement = StatementAdapter(22, e1)
                queries.driver.execute(
                    308544592,
                    "INSERT OR REPLACE INTO ItemKeywordsTable(\n    id,\n    itemId,\n    keywordId,\n    last_mod,\n    last_updated\n) VALUES (?, ?, ?, ?, ?)",
                    5, statement as (SqlPreparedStatement) -> Unit
                )
                // Same order as every branch: write first, then notify, then return Unit.
                queries.notifyQueries(308544592, ItemsListProvider(queries, 2))
                return Unit;
            }
        }
    }
}
