package favorites

/** The favourite of the content item [itemId]. */
data class FavoriteKey(val itemId: Int)
