package app.menu

/**
 * A menu entry known by its integer id.
 */
interface Identifiable {
    val id: Int
}
