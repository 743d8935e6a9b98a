package app.data

import com.squareup.sqldelight.TransacterImpl as X0_2
import com.squareup.sqldelight.db.SqlDriver as j_2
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
}
