/*
 * Builds one flat list by concatenating six listener collections reached through the
 * AppDomainSettingsQueries' database, plus its settingsAll list, and hands it out as a function
 * value. Each call rebuilds the list, so the result reflects whatever those collections hold at
 * that moment.
 */
package app.data

import java.util.concurrent.CopyOnWriteArrayList

// Gathers the listener lists of all queries affected by a change.
class CombinedListSupplier(
    val self: AppDomainSettingsQueries,
    val caseId: Int,
) : (() -> List<Any?>) {
    /**
     * Both branches do the same work, so caseId does not change the result; each + makes a new
     * list, so the caller gets a snapshot that later additions do not reach, and duplicates are
     * kept.
     */
    override fun invoke(): List<Any?> = when (caseId) {
        0 -> {
            val database = self.database
            val list = (database.itemKeywordsQueries as TableQueries).tableListeners + (database.itemRelationshipsQueries as DatabaseSchema).appDomainSettingsListeners
            // itemPropertiesQueries holds an AppDatabase used only as a holder of listener lists.
            val databaseSelf = database.itemPropertiesQueries as AppDatabase
            list + (databaseSelf.keywordQueries as CopyOnWriteArrayList<*>) + (databaseSelf.itemPropertiesQueries as CopyOnWriteArrayList<*>) + self.settingsAll + (databaseSelf.itemRelationshipsQueries as CopyOnWriteArrayList<*>)
        }
        else -> {
            val database = self.database
            val list = (database.itemKeywordsQueries as TableQueries).tableListeners + (database.itemRelationshipsQueries as DatabaseSchema).appDomainSettingsListeners
            val databaseSelf = database.itemPropertiesQueries as AppDatabase
            list + (databaseSelf.keywordQueries as CopyOnWriteArrayList<*>) + (databaseSelf.itemPropertiesQueries as CopyOnWriteArrayList<*>) + self.settingsAll + (databaseSelf.itemRelationshipsQueries as CopyOnWriteArrayList<*>)
        }
    }
}
