package fastscroll

import com.reddit.indicatorfastscroll.FastScrollerView

/** A screen whose list has a fast scroller beside it. */
interface FastScrollerProvider {
    /** The fast scroller of the screen's list. */
    fun getFastScroller(): FastScrollerView
}
