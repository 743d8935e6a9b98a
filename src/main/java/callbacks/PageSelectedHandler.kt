package callbacks

import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.synotec.source.R

/**
 * Keeps a toggle menu's tab bar on the page its pager shows (kind 9): the tab at the selected
 * page's index is selected, unless it already is.
 */
class PageSelectedHandler(val kind: Int, private val fragment: Fragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val tabLayout = fragment.view?.findViewById<TabLayout>(R.id.tab_layout) ?: return
        if (tabLayout.selectedTabPosition != position) {
            tabLayout.getTabAt(position)?.select()
        }
    }
}
