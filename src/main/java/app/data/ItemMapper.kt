/*
 * Turns one fifteen-value row into a GetEventsForItemId when variant is 0, or a GetAllEvents for
 * any other value, passing every value through in the same order.
 */
package app.data

import app.db.model.GetAllEvents
import app.db.model.GetEventsForItemId
import kotlin.jvm.functions.Function15 as f_2

class ItemMapper(private val variant: Int): f_2<Long, String, String, String, String, String, Long?, Long?, Long?, Long?, String?, Double?, Double?, String?, String?, Any>{

    /**
     * The ten values from id_ on are nullable and reach the result unchanged, nulls included;
     * name_ and title_ are separate from name and title.
     */
    override fun invoke(id: Long, itemType: String, name: String, title: String, content: String, imageUrl: String, id_: Long?, scheduleId: Long?, startTime: Long?, endTime: Long?, description: String?, latitude: Double?, longitude: Double?, name_: String?, title_: String?): Any = when(variant){
          0-> GetEventsForItemId(id, itemType, name, title, content, imageUrl, id_, scheduleId, startTime, endTime, description, latitude, longitude, name_, title_)
          else->  GetAllEvents(id, itemType,name,title,content,imageUrl,id_,scheduleId,startTime,endTime,description,latitude,longitude,name_,title_)
    }

}
