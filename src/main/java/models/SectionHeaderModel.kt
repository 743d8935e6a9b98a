package models

/** A header row of a list section; [name] is shown, and keys the row in its list. */
data class SectionHeaderModel(val name: String)
