/*
 * Supplies, on each call, a new list joining three listener lists read from the DatabaseObserver
 * in eventPropertiesQueries. Variants 0 and 2 start with changeListeners and include
 * flowObservers, while any other variant starts with tableObservers instead.
 */
package app.data

import kotlin.Function0 as a_2

class ItemsListProvider(private val owner: ItemsQueries, private val variant: Int): a_2<List<Any?>>{

    override fun invoke(): List<Any?> = when(variant){
          2,0-> (owner.database.eventPropertiesQueries as DatabaseObserver).run{ changeListeners + flowObservers + pendingObservers }
        else-> (owner.database.eventPropertiesQueries as DatabaseObserver).run{ tableObservers + changeListeners + pendingObservers }
    }
}
