package constants

/** Names of item attributes (extra properties) the navigation reads. */
object AttributeKeys {
    /** The route a routed item opens. */
    const val ROUTE = "route"
}
