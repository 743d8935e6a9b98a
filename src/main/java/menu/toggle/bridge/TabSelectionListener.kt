package menu.toggle.bridge

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.synotec.source.R

/**
 * Turns the toggle menu's pager to the selected tab's page (kind 0); the pager takes no swipes, so
 * this is how its pages change.
 */
class TabSelectionListener(val kind: Int, private val fragment: Fragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val pager = fragment.view?.findViewById<ViewPager2>(R.id.viewPager) ?: return
        if (pager.currentItem != tab.position) {
            pager.setCurrentItem(tab.position, false)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
