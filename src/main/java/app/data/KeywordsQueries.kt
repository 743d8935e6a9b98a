/*
 * Keeps, per keyword statement, the list of that statement's live queries. The lists are
 * copy-on-write, so they can be iterated for notification while queries register or unregister.
 */
package app.data

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Queries of Keywords.sq: the live queries per statement, notified after keyword writes.
 * getItemKeywords is built by ItemsQuery.
 */
class KeywordsQueries(
    @JvmField val database: AppDatabase,
    @JvmField val driver: SqlDriver,
) : TransacterImpl(driver) {
    @JvmField val getItemKeywords: MutableList<Query<*>> = CopyOnWriteArrayList()
    /**
     * Reached from Java through getters such as getKeywordAll(), unlike the plain field above.
     */
    val keywordAll: MutableList<Query<*>> = CopyOnWriteArrayList()
    val keywordList: MutableList<Query<*>> = CopyOnWriteArrayList()
    val keywordJoin: MutableList<Query<*>> = CopyOnWriteArrayList()
    val keywordKeys: MutableList<Query<*>> = CopyOnWriteArrayList()
    val keywordItems: MutableList<Query<*>> = CopyOnWriteArrayList()
    val keywordSelector: MutableList<Query<*>> = CopyOnWriteArrayList()
}
