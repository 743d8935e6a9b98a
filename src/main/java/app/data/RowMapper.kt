/*
 * Builds an ItemsTable for variants 0 and 1, or a LocationsTable for any other, from nine
 * positional values. Their types are loosened to Any so both tables fit one signature.
 */
package app.data

import app.db.model.ItemsTable
import app.db.model.LocationsTable
import kotlin.jvm.functions.Function9 as u_2

class RowMapper(private val variant: Int): u_2<Long, Any, String, Any, Any, String, Any, Any, Any, Any>{

    /**
     * In the LocationsTable branch the names do not match the values: itemType carries itemId,
     * name the description, title and content latitude and longitude, imageUrl the name and
     * unpublished the title.
     */
    override fun invoke(id: Long, itemType: Any, name: String, title: Any, content: Any, imageUrl: String, unpublished: Any, lastMod: Any, lastUpdated: Any): Any = when(variant){
        0, 1-> ItemsTable(id, itemType as String, name, title as String, content as String, imageUrl, unpublished as Long, lastMod as String, lastUpdated as String)
        else-> LocationsTable(id, itemType as Long, name, title as Double, content as Double, imageUrl, unpublished as String, lastMod as String, lastUpdated as String)
    }
}
