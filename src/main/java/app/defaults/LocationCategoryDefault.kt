package app.defaults

/** The map's built-in categories: the user's own pins ([category]) and the points near the user ([nearMe]). */
class LocationCategoryDefault {
    val category = DefaultCategory(-100, "My Pins")
    val nearMe = DefaultCategory(-200, "Near Me")

    data class DefaultCategory(val id: Int, val name: String)
}
