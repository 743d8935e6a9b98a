package app.menu.collapsed

/**
 * A collapsed card that leads on: tapping it opens the entry [id]. Colours are ARGB ints,
 * [sideMargin] is in dp.
 */
data class CollapsedUrlItem(
    override val id: Int,
    val title: String,
    val iconUrl: String?,
    val isBold: Boolean,
    val textColor: Int,
    val backgroundColor: Int,
    val strokeColor: Int,
    val sideMargin: Int,
) : CollapsedItem
