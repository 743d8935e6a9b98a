/*
 * Pairs width and height values, with DEFAULT using SizeDefaults for both.
 */
package app.size

data class Size(
    val width: MenuItemClickListener,
    val height: MenuItemClickListener,
) {
    companion object {
        val DEFAULT = Size(
            width = SizeDefaults,
            height = SizeDefaults,
        )
    }
}
