package app.fragment

import com.synotec.presents.data.model.Item

/** A group of a menu's items: the group item and the items it holds. */
data class EventGroup(val item: Item, val items: List<Item>)
