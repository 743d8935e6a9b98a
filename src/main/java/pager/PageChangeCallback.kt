package pager

import androidx.viewpager2.widget.ViewPager2

/** Hands each newly selected page's index to [onSelected] (kind 2: a toggle menu's pager). */
class PageChangeCallback(val kind: Int, private val onSelected: (Int) -> Unit) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        onSelected(position)
    }
}
