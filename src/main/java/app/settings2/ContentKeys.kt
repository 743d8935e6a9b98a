/*
 * Holds content-type key strings, each formed by lowercasing its camel-case name when the object
 * initializes, so any match against them must be in lowercase.
 */
package app.settings2

object ContentKeys {
    val customContentPointerKey: String = "customContentPointer".lowercase()
    val customContentIdKey: String = "customContentId".lowercase()
    val locationCategoryKey: String = "locationCategory".lowercase()
    val myFavoritesKey: String = "myFavorites".lowercase()
    val mixedMenuKey: String = "mixedMenu".lowercase()
    val myScheduleKey: String = "mySchedule".lowercase()
    val subscriptionManagerKey: String = "subscriptionManager".lowercase()
}
