/*
 * Returns, on each call, a new list joining keywordSelector with the five lastUpdate listener
 * lists read through the owner's database.
 */
package app.data

import kotlin.Function0 as a_2

class QueriesProvider(private val owner: LastUpdateQueries, private val variant: Int): a_2<List<Any>>{

    override fun invoke(): List<Any> = owner.database.run{
        val lastUpdate = lastUpdateQueries as LastUpdateQueries
        (keywordQueries as KeywordsQueries).keywordSelector + lastUpdate.lastUpdateKeys + lastUpdate.lastUpdateAll + lastUpdate.lastUpdateSelector + lastUpdate.lastUpdateJoin + lastUpdate.lastUpdateList
    }
}
