/*
 * Builds one of three row types from four untyped values chosen by variant: 0 gives KeywordsTable,
 * 1 gives LastUpdateTable, any other gives PerformerLink.
 */
package app.data

import app.db.model.KeywordsTable
import app.db.model.LastUpdateTable
import app.events.PerformerLink
import kotlin.jvm.functions.Function4 as p_2

class KeywordMapper(private val variant: Int): p_2<Any?, Any?, Any?, Any?, Any>{

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any = when(variant){
        0-> KeywordsTable(id=p1 as Long, keyword=p2 as String, lastMod=p3 as String, lastUpdated=p4 as String)
        // Only lastUpdateAt may be null here, matching its nullable column; a value of the wrong
        // type in any slot makes its cast throw.
        1-> LastUpdateTable(p1 as Long, p2 as Long, p3 as String, p4 as String?)
        else-> PerformerLink(p1 as String, p2 as String, p3 as String?, p4 as String?)
    }
}
