package category

/** The tile colour of a schedule category; null where the category has none of its own. */
fun interface CategorySource {
    fun colorOf(category: String?): Int?
}
