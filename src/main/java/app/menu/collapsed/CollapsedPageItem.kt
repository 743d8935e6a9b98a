package app.menu.collapsed

/**
 * A collapsed card that opens in place: tapping it shows or hides [html] below the title.
 * [isExpanded] is the state the card shows now; colours are ARGB ints, [sideMargin] is in dp.
 */
data class CollapsedPageItem(
    override val id: Int,
    val title: String,
    val html: String?,
    val iconUrl: String?,
    val isBold: Boolean,
    val foregroundColor: Int,
    val backgroundColor: Int,
    val strokeColor: Int,
    val sideMargin: Int,
    var isExpanded: Boolean = false,
) : CollapsedItem
