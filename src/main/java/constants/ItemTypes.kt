package constants

/** Item types the navigation compares with an item's lowercased type. */
object ItemTypes {
    /** An item that opens the route its "route" attribute names. */
    const val ROUTED = "routed"
}
