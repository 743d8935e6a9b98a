package cards

/** A row of a menu's list: a tap on it opens the entry [id] (null when the row leads nowhere). */
interface RowItem {
    val id: Int?
}
