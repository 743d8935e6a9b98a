/*
 * Supplies, on each call, one list joining listener lists reached through the owner's database,
 * with variant choosing the set. Variants 0 and 3 give the same thirteen lists, 2 and 4 the same
 * four, and any other value another four. Kotlin's + builds a new list on every call, so listeners
 * added after construction are included, and a listener present in two source lists appears twice.
 */
package app.data

import kotlin.Function0 as a_2
import java.util.concurrent.CopyOnWriteArrayList

class ListProvider(private val owner: ItemsQueries, private val variant: Int): a_2<List<Any>>{

    override fun invoke(): List<Any> = when(variant){
        0, 3-> owner.database.run{
            // itemPropertiesQueries is the holder built by AppDatabase's second constructor, whose
            // fields are read as listener lists; a field of another type would make these casts
            // throw.
            val itemProperties = itemPropertiesQueries as AppDatabase
            val settings = appDomainSettingsQueries as AppDomainSettingsQueries
            val keywords = keywordQueries as KeywordsQueries
            val lastUpdate = lastUpdateQueries as LastUpdateQueries
            (itemKeywordsQueries as TableQueries).tableListeners + (itemProperties.appDomainSettingsQueries as CopyOnWriteArrayList<Any>) + settings.settingsList + settings.settingsSelector + keywords.keywordAll + lastUpdate.lastUpdateKeys + lastUpdate.lastUpdateAll + (itemProperties.eventPropertiesQueries as CopyOnWriteArrayList<Any>) + (itemProperties.itemRelationshipsQueries as CopyOnWriteArrayList<Any>) + (itemProperties.itemPropertiesQueries as CopyOnWriteArrayList<Any>) + lastUpdate.lastUpdateSelector + keywords.keywordList + lastUpdate.lastUpdateJoin
        }
        2, 4-> owner.database.run{
            val itemProperties = itemPropertiesQueries as AppDatabase
            (keywordQueries as KeywordsQueries).keywordJoin + (itemProperties.lastUpdateQueries as CopyOnWriteArrayList<Any>) + (itemProperties.locationQueries as CopyOnWriteArrayList<Any>) + (appDomainSettingsQueries as AppDomainSettingsQueries).settingsJoin
        }
        else-> owner.database.run{
            val keywords = keywordQueries as KeywordsQueries
            val settings = appDomainSettingsQueries as AppDomainSettingsQueries
            keywords.keywordKeys + keywords.keywordItems + settings.settingsKeys + settings.settingsAll
        }
    }
}
