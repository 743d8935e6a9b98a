package header

import app.menu.Identifiable

/**
 * The header row at the top of a menu, built from the menu item's header settings: an image,
 * a block of HTML, a plain title, or a switch over a set of topics.
 */
sealed class HeaderItem : Identifiable

/** An image header; with no url the text is shown instead. Height is in dp. */
data class HeaderImageItem(
    override val id: Int,
    val text: String?,
    val url: String?,
    val height: Int,
    val accentColor: Int,
) : HeaderItem()

/** An HTML header; clickable ones show the info view that closes (dismisses) the header. */
data class HeaderHtmlItem(
    override val id: Int,
    val height: Int,
    val accentColor: Int,
    val text: String?,
    val html: String?,
    val clickable: Boolean,
) : HeaderItem(), HeaderActionItem {
    override val action: Int? get() = id
}

/** A header showing only a title. */
data class HeaderTextItem(
    override val id: Int,
    val text: String?,
) : HeaderItem()

/** A header with a switch that subscribes to the listed topic ids. Height is in dp. */
data class HeaderTopicSwitchItem(
    override val id: Int,
    val topicIds: List<String>,
    val title: String?,
    val imageUrl: String?,
    val content: String?,
    val height: Int,
    val accentColor: Int,
) : HeaderItem()
