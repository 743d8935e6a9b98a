package app.menu

/**
 * A mixed-menu row of rich content: the HTML fragment [html], whose links are resolved against
 * [baseUrl]; [height] in dp, or null to let the page take the row's own height.
 */
data class RichContentPageItem(
    override val id: Int,
    val html: String?,
    val baseUrl: String?,
    val height: Number?,
) : Identifiable
