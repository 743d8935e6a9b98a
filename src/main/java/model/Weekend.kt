package model

import mivanix.dropdown.DropdownOption

/** A weekend of the festival, picked in the weekend bar's dropdown: its title and its event groups (days). */
data class Weekend(
    override val title: String,
    val eventGroups: List<EventGroup>,
) : DropdownOption
