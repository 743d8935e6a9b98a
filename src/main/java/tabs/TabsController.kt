package tabs

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.synotec.presents.data.model.Item
import com.synotec.source.R
import menu.ToggleMenuItemsAdapter
import menu.toggle.bridge.ToggleMenuViewModel

/** Puts a toggle menu's tab items into its tab bar and its pager. */
class TabsController {

    /**
     * Shows [tabs] in [fragment]'s tab bar (titled by [titleOf]) and pager ([pages], made on first
     * use). The tab selected is the one saved in [savedInstanceState], else the one the link that
     * opened [menuItem]'s menu asked for, else the first.
     */
    fun bindTabs(
        fragment: Fragment,
        tabs: List<Item>,
        titleOf: (Item) -> String,
        menuItem: Item,
        savedInstanceState: Bundle?,
        pages: Lazy<ToggleMenuItemsAdapter>,
    ) {
        val root = fragment.view ?: return
        val pager = root.findViewById<ViewPager2>(R.id.viewPager)
        val tabLayout = root.findViewById<TabLayout>(R.id.tab_layout)
        val adapter = pages.value
        if (pager.adapter !== adapter) pager.adapter = adapter
        adapter.submitItems(tabs)

        tabLayout.removeAllTabs()
        tabs.forEach { tabLayout.addTab(tabLayout.newTab().setText(titleOf(it)).setTag(it.id), false) }
        if (tabs.isEmpty()) return

        val linked = ViewModelProvider(fragment)[ToggleMenuViewModel::class.java].uiState.value.selectedIndex
        val index = (savedInstanceState?.getInt(SELECTED_INDEX_ARG, -1)?.takeIf { it >= 0 } ?: linked ?: 0)
            .coerceIn(0, tabs.size - 1)
        tabLayout.getTabAt(index)?.select()
        pager.setCurrentItem(index, false)
    }

    companion object {
        /** The key the toggle menu saves its selected tab under. */
        const val SELECTED_INDEX_ARG = "SELECTED_INDEX_ARG"
    }
}
