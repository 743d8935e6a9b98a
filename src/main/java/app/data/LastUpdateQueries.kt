package app.data

import com.squareup.sqldelight.TransacterImpl as X0_2
import com.squareup.sqldelight.db.SqlDriver as j_2
import com.squareup.sqldelight.Query
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the listener lists for last-update queries; CopyOnWriteArrayList lets callers iterate
 * while listeners are added or removed.
 */
public class LastUpdateQueries(
    public val database: AppDatabase,
    public val driver: j_2
): X0_2(driver) {
    public val lastUpdateSelector: CopyOnWriteArrayList<Any> = CopyOnWriteArrayList()
    public val lastUpdateList: CopyOnWriteArrayList<Any> = CopyOnWriteArrayList()
    public val lastUpdateJoin: CopyOnWriteArrayList<Any> = CopyOnWriteArrayList()
    public val lastUpdateKeys: CopyOnWriteArrayList<Any> = CopyOnWriteArrayList()
    public val lastUpdateAll: CopyOnWriteArrayList<Any> = CopyOnWriteArrayList()

    /**
     * For the writers outside this class (app.data.sync.TableInsertFunction): notifies the live
     * queries [listeners] gives, once the open transaction commits or at once outside one.
     */
    @JvmName("notifyListeners")
    fun notifyQueries(identifier: Int, listeners: () -> List<*>) =
        super.notifyQueries(identifier) { listeners().map { it as Query<*> } }
}
