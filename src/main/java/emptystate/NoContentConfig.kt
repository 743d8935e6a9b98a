package emptystate

/**
 * What an empty screen shows in NoContentMessageView: a title, a subtitle (hidden when blank), the
 * colour used for both texts and the icon, and whether the icon is shown.
 */
data class NoContentConfig(
    val title: String,
    val color: Int,
    val subtitle: String,
    val showIcon: Boolean,
)
