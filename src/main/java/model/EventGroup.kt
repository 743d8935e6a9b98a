package model

import mivanix.dropdown.DropdownOption
import sections.EventEntry

/** A group of a weekend's events (a day, a place), shown by [name] in the weekend bar. */
open class EventGroup(
    val name: String,
    val items: List<EventEntry>,
) : DropdownOption {
    override val title: String get() = name

    /** The same group holding [items] instead. */
    open fun copy(items: List<EventEntry> = this.items): EventGroup = EventGroup(name, items)

    override fun equals(other: Any?): Boolean =
        other is EventGroup && other.javaClass == javaClass && other.name == name && other.items == items

    override fun hashCode(): Int = 31 * name.hashCode() + items.hashCode()
}

/** An event group the content names by [id], so a configuration can pick it as the default. */
class TaggedEventGroup(
    val id: String,
    name: String,
    items: List<EventEntry>,
) : EventGroup(name, items) {
    override fun copy(items: List<EventEntry>): EventGroup = TaggedEventGroup(id, name, items)

    override fun equals(other: Any?): Boolean = super.equals(other) && (other as TaggedEventGroup).id == id

    override fun hashCode(): Int = 31 * super.hashCode() + id.hashCode()
}
