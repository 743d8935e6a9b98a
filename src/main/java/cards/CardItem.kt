package cards

/** A card of a menu: a tap on it opens the entry [id] (null when the card leads nowhere). */
interface CardItem {
    val id: Int?
}
