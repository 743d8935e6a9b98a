package menu

import android.util.Patterns
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item

/**
 * The pages of a toggle menu, one per tab item, shown nested in [fragment]'s pager: an item whose
 * content is a web address opens as an in-app web page, any other as a menu of its children.
 */
class ToggleMenuItemsAdapter(private val fragment: Fragment) : FragmentStateAdapter(fragment) {

    /** The tab items, in tab order. */
    var items: List<Item> = emptyList()
        private set

    fun submitItems(newItems: List<Item>) {
        if (newItems == items) return
        items = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = items[position].id.toLong()

    override fun containsItem(itemId: Long): Boolean = items.any { it.id.toLong() == itemId }

    override fun createFragment(position: Int): Fragment {
        val item = items[position]
        val pageClass = if (Patterns.WEB_URL.matcher(item.content.trim()).matches()) WEB_PAGE else MENU_PAGE
        val page = fragment.childFragmentManager.fragmentFactory.instantiate(fragment.requireContext().classLoader, pageClass)
        page.arguments = bundleOf("item" to item, "navigationType" to NavigationType.Nested)
        return page
    }

    private companion object {
        /** The screens a tab page can be; made by name through the fragment factory. */
        const val WEB_PAGE = "com.synotec.source.feature.url.InternalUrlFragment"
        const val MENU_PAGE = "com.synotec.source.feature.menu.mixed.MixedMenuFragment"
    }
}
