package subroot

import app.data2.ContentDatabase

/**
 * The source of the menu roots. The content library opens one over its database; the app wraps
 * that one together with the [SubRootHolder], so its readers start at the current sub-root.
 */
class SubRootSource(
    @JvmField val source: SubRootSource?,
    @JvmField val content: ContentDatabase,
    @JvmField val subRootHolder: SubRootHolder?,
) {
    /** The content library's source over [content]. */
    constructor(content: ContentDatabase) : this(null, content, null)

    /** The app's source: [source] seen from the sub-root that [subRootHolder] holds. */
    constructor(source: SubRootSource, subRootHolder: SubRootHolder) : this(source, source.content, subRootHolder)
}
