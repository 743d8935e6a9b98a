package app.data

import java.util.concurrent.CopyOnWriteArrayList

// Gathers the listener lists of all queries affected by a change.
class CombinedListSupplier(
    val self: QueryDatabase,
    val caseId: Int,
) : (() -> Any?) {
    /**
     * Both cases build the same list, so callers get identical listeners whatever caseId they
     * pass.
     */
    override fun invoke(): Any? = when (caseId) {
        0 -> {
            val database = self.database
            // Each + makes a new list, so the result is a snapshot; listeners added afterwards to
            // any source are not included.
            val list = (database.keywordQueries as QueryDatabase).listeners + (database.itemRelationshipsQueries as DatabaseSchema).listeners
            val databaseSelf = database.databaseSelf as AppDatabase
            // The same query objects are reached both through database and through databaseSelf;
            // if they are one instance, its listeners appear twice.
            list + (databaseSelf.keywordQueries as CopyOnWriteArrayList<*>) + (databaseSelf.itemPropertiesQueries as CopyOnWriteArrayList<*>) + (database.itemPropertiesQueries as QueryDatabase).listeners + (databaseSelf.itemRelationshipsQueries as CopyOnWriteArrayList<*>)
        }
        else -> {
            val database = self.database
            val list = (database.keywordQueries as QueryDatabase).listeners + (database.itemRelationshipsQueries as DatabaseSchema).listeners
            val databaseSelf = database.databaseSelf as AppDatabase
            list + (databaseSelf.keywordQueries as CopyOnWriteArrayList<*>) + (databaseSelf.itemPropertiesQueries as CopyOnWriteArrayList<*>) + (database.itemPropertiesQueries as QueryDatabase).listeners + (databaseSelf.itemRelationshipsQueries as CopyOnWriteArrayList<*>)
        }
    }
}
