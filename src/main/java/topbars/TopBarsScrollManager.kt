package topbars

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Makes a screen's top bars follow its scrolling content: while the content is scrolled away
 * from its top, the bars are raised (elevated, activated state on) above it; at the top they lie
 * flat. The scrolled state is also kept per screen item, for screens that restore it.
 */
class TopBarsScrollManager {

    private val scrolledState = MutableLiveData<Map<Int, Boolean>>(emptyMap())

    /** Per screen item id: whether its content is scrolled away from the top. */
    val state: LiveData<Map<Int, Boolean>> = scrolledState

    /**
     * Lets [bars] follow the scrolling of [scrollingView], the content of the screen of item
     * [itemId] (null: a screen without item, whose state is not kept). Replaces any scroll
     * listener the view had.
     */
    fun attach(itemId: Int?, scrollingView: View, bars: List<View>) {
        scrollingView.setOnScrollChangeListener { _, _, _, _, _ -> update(itemId, scrollingView, bars) }
        update(itemId, scrollingView, bars)
    }

    /** As [attach], for a screen's list: the tile menu binds its list and bars this way. */
    fun bindScrolling(itemId: Int, list: View, bars: List<View>) = attach(itemId, list, bars)

    /** As [attach], for a screen's list whose bars may be missing from the layout (null). */
    fun register(itemId: Int, list: View, bars: List<View?>) = attach(itemId, list, bars.filterNotNull())

    private fun update(itemId: Int?, scrollingView: View, bars: List<View>) {
        val scrolled = scrollingView.canScrollVertically(-1)
        for (bar in bars) {
            bar.isActivated = scrolled
            bar.elevation = if (scrolled) RAISED_ELEVATION_DP * bar.resources.displayMetrics.density else 0f
        }
        if (itemId != null && scrolledState.value?.get(itemId) != scrolled) {
            scrolledState.value = scrolledState.value.orEmpty() + (itemId to scrolled)
        }
    }

    private companion object {
        const val RAISED_ELEVATION_DP = 4f
    }
}
