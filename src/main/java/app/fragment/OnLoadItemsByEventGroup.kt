package app.fragment

import app.dispatch3.DispatchEvent
import com.synotec.presents.data.model.Item
import app.fragment.EventGroup as DayItem

/** Event that loads the items of [rootItem] scoped to [eventGroup]. */
public data class OnLoadItemsByEventGroup(
  val rootItem: Item,
  val eventGroup: DayItem,
) : DispatchEvent()
