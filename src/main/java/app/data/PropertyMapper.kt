/*
 * Builds an ItemExtraPropertiesTable from six values when variant is 0, following that table's
 * column order, or a GetPerformers for any other variant, where only the second and third values
 * may be null.
 */
package app.data

import app.db.model.ItemExtraPropertiesTable
import app.events.GetPerformers
import kotlin.jvm.functions.Function6 as r_2

class PropertyMapper(private val variant: Int): r_2<Any?, Any?, Any?, Any?, Any?, Any?, Any>{

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?): Any = when(variant){
        0-> ItemExtraPropertiesTable(p1 as Long, p2 as Long, p3 as String, p4 as String, p5 as String, p6 as String)
        else-> GetPerformers(p1 as String, p2 as String?, p3 as String?, p4 as String, p5 as String, p6 as String)
    }
}
