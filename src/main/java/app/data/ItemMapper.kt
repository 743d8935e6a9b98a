package app.data

import app.db.model.GetAllEvents
import app.db.model.GetEventsForItemId
import vg.f_2

/**
 * variant 0 builds GetEventsForItemId and any other value builds GetAllEvents, from the same
 * fifteen columns.
 */
class ItemMapper(private val variant: Int): f_2<Long, String, String, String, String, String, Long?, Long?, Long?, Long?, String?, Double?, Double?, String?, String?, Any>{

    /**
     * Fields ending in an underscore come from the joined event and location columns, and they are
     * null when no row matches.
     */
    override fun a(id: Long, itemType: String, name: String, title: String, content: String, imageUrl: String, id_: Long?, scheduleId: Long?, startTime: Long?, endTime: Long?, description: String?, latitude: Double?, longitude: Double?, name_: String?, title_: String?): Any = when(variant){
          0-> GetEventsForItemId(id=id, itemType=itemType, name=name, title=title, content=content, imageUrl=imageUrl, EventId=id_, scheduleId=scheduleId,  startTime=startTime, endTime=endTime, description=description, latitude=latitude, longitude=longitude, locationName=name_, locationTitle=title_)
          else->  GetAllEvents(id, itemType,name,title,content,imageUrl,id_,scheduleId,startTime,endTime,description,latitude,longitude,name_,title_)
    }

}
