package app.database.queries

import app.data.AppDatabase
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList

class VenueQueries : TransacterImpl {
    val database: TransacterImpl
    @JvmField val driver: SqlDriver

    constructor(database: EventDbQueries, driver: SqlDriver) : super(driver) {
        this.database = database
        this.driver = driver
    }

    /**
     * This constructor keeps an AppDatabase, but the listener providers cast database to
     * EventDbQueries, which then throws.
     */
    constructor(database: AppDatabase, driver: SqlDriver) : super(driver) {
        this.database = database
        this.driver = driver
    }

    val eventVenueListeners = CopyOnWriteArrayList<Query<*>>()

    val venueListeners = CopyOnWriteArrayList<Query<*>>()

    /** Live queries of Locations.sq:findLocation (see app.data.ItemLookupQuery). */
    @JvmField val findLocation = CopyOnWriteArrayList<Query<*>>()

    fun deleteVenuesNotIn(existingVenueIDs: Collection<String?>) {
        // One placeholder per id, so the parameter count must equal the collection size.
        driver.execute(null, """
    |DELETE FROM VenueTable
    |WHERE venueID NOT IN ${createArguments(existingVenueIDs.size)}
    """.trimMargin(), existingVenueIDs.size, IdListBinder(1, existingVenueIDs))
        // After deleting venues, event and venue queries are notified so cached results drop
        // removed rows.
        notifyQueries(766613661, VenueListenerProvider(this, 1))
    }

    /**
     * For the writers outside this class (app.data.sync.TableInsertFunction): notifies the live
     * queries [listeners] gives, once the open transaction commits or at once outside one.
     */
    @JvmName("notifyListeners")
    fun notifyQueries(identifier: Int, listeners: () -> List<*>) =
        super.notifyQueries(identifier) { listeners().map { it as Query<*> } }
}
