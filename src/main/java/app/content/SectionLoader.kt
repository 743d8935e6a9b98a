package app.content

/**
 * One load of a content section: [onLoad] reads the rows of [dataSource] for [key] (the page or
 * the item asked for). A new loader is made for every load, so each holds the key it was made for.
 */
class SectionLoader(
    private val dataSource: Any?,
    private val onLoad: (Any?, Any?) -> Any?,
    private val key: Any?,
) : () -> Any? {
    override fun invoke(): Any? = onLoad(dataSource, key)
}
