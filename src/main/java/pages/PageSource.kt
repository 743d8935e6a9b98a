package pages

import app.data2.EventSource
import subroot.SubRootHolder

/**
 * The pages the screens read (the app's items provider): the reads of [pageDataSource], kept
 * together with the [SubRootHolder] of the sub-root the app is in.
 */
class PageSource(
    @JvmField val pageDataSource: EventSource,
    @JvmField val subRootHolder: SubRootHolder,
) : EventSource by pageDataSource
