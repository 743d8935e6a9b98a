package app.data

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Queries of Items.sq. Each list holds the live queries of one statement, so a write can notify
 * them; the statements themselves are built by ItemsQuery and ItemLookupQuery.
 */
class ItemsQueries(
    @JvmField val database: AppDatabase,
    @JvmField val driver: SqlDriver,
) : TransacterImpl(driver) {
    @JvmField val getChildItems: MutableList<Query<*>> = CopyOnWriteArrayList()
    @JvmField val getItems: MutableList<Query<*>> = CopyOnWriteArrayList()
    @JvmField val getInternalItem: MutableList<Query<*>> = CopyOnWriteArrayList()
    @JvmField val getItem: MutableList<Query<*>> = CopyOnWriteArrayList()
    @JvmField val getItemExtraProperties: MutableList<Query<*>> = CopyOnWriteArrayList()

    /** The "(?, ?, ...)" list for an IN clause with count placeholders. */
    fun argumentsFor(count: Int): String = createArguments(count)

    /**
     * For the writers outside this class (app.data.sync.TableInsertFunction): notifies the live
     * queries [listeners] gives, once the open transaction commits or at once outside one.
     */
    @JvmName("notifyListeners")
    fun notifyQueries(identifier: Int, listeners: () -> List<*>) =
        super.notifyQueries(identifier) { listeners().map { it as Query<*> } }
}
