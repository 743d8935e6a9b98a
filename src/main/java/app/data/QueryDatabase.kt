/*
 * Extends the SQLDelight TransacterImpl over the given driver, keeps the AppDatabase it serves and
 * a list of listeners, and can drop the app's nine tables.
 */
package app.data

import com.squareup.sqldelight.TransacterImpl as X0_2
import com.squareup.sqldelight.db.SqlDriver as j_2
import java.util.concurrent.CopyOnWriteArrayList

class QueryDatabase(
    val database: AppDatabase,
    val driver: j_2,
    variant: Int,
) : X0_2(driver) {

    /**
     * A CopyOnWriteArrayList, so listeners can be iterated while others are added or removed.
     */
    val listeners: CopyOnWriteArrayList<Any?> = CopyOnWriteArrayList()

    /**
     * Runs nine separate statements with no bound parameters, each with its own identifier for the
     * driver's statement cache; IF EXISTS keeps a missing table from failing the call, and no
     * transaction is opened here.
     */
    fun dropTables() {
        driver.execute(
            1503056415,
            """DROP TABLE IF EXISTS AppDomainSettingsTable""", 0
        )
        driver.execute(
            1503056416,
            """DROP TABLE IF EXISTS ItemExtraPropertiesTable""", 0
        )
        driver.execute(
            1503056417,
            """DROP TABLE IF EXISTS ItemRelationshipsTable""", 0
        )
        driver.execute(
            1503056418,
            """DROP TABLE IF EXISTS ItemsTable""", 0
        )
        driver.execute(
            1503056419,
            """DROP TABLE IF EXISTS EventsTable""", 0
        )
        driver.execute(
            1503056420,
            """DROP TABLE IF EXISTS LocationsTable""", 0
        )
        driver.execute(
            1503056421,
            """DROP TABLE IF EXISTS LastUpdateTable""", 0
        )
        driver.execute(
            1503056422,
            """DROP TABLE IF EXISTS KeywordsTable""", 0
        )
        driver.execute(
            1503056423,
            """DROP TABLE IF EXISTS ItemKeywordsTable""", 0
        )
    }
}
