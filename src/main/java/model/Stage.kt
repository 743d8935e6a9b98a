package model

import mivanix.dropdown.DropdownOption

/** A stage the weekend bar can filter the events by; it matches events whose location title is [name]. */
open class Stage(val name: String) : DropdownOption {
    override val title: String get() = name

    override fun equals(other: Any?): Boolean = other is Stage && other.javaClass == javaClass && other.name == name

    override fun hashCode(): Int = name.hashCode()
}

/** The stage option that filters nothing: every event is kept. */
class AllStages(name: String) : Stage(name)
