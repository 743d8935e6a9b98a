package app.data

import com.squareup.sqldelight.TransacterImpl as X0_2
import com.squareup.sqldelight.db.SqlDriver as j_2
import com.squareup.sqldelight.Query
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the listener lists for settings queries; each list can safely be iterated while it is
 * being changed.
 */
public class AppDomainSettingsQueries(
    public val database: AppDatabase,
    public val driver: j_2
): X0_2(driver) {
    public val settingsSelector: CopyOnWriteArrayList<Any> = CopyOnWriteArrayList()
    public val settingsList: CopyOnWriteArrayList<Any> = CopyOnWriteArrayList()
    public val settingsJoin: CopyOnWriteArrayList<Any> = CopyOnWriteArrayList()
    public val settingsKeys: CopyOnWriteArrayList<Any> = CopyOnWriteArrayList()
    public val settingsAll: CopyOnWriteArrayList<Any> = CopyOnWriteArrayList()

    /**
     * For the writers outside this class (app.data.sync.TableInsertFunction): notifies the live
     * queries [listeners] gives, once the open transaction commits or at once outside one.
     */
    @JvmName("notifyListeners")
    fun notifyQueries(identifier: Int, listeners: () -> List<*>) =
        super.notifyQueries(identifier) { listeners().map { it as Query<*> } }
}
