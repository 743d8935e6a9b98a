package app.menu.holders

import androidx.core.view.isVisible
import app.menu.MenuViewHolder
import app.menu.collapsed.CollapsedPageItem
import com.synotec.source.databinding.ItemCollapsedPageBinding

/** A collapsed page card of the mixed menu. */
class CollapsedPageViewHolder(val binding: ItemCollapsedPageBinding) : MenuViewHolder(binding.root) {

    companion object {
        /**
         * Shows [item]'s card open (its page visible, the indicator turned up) when [expanded],
         * else closed, and keeps that state in the item so the next tap turns it the other way.
         */
        @JvmStatic
        fun bind(binding: ItemCollapsedPageBinding, item: CollapsedPageItem, expanded: Boolean) {
            item.isExpanded = expanded
            binding.webView.isVisible = expanded
            binding.indicator.rotation = if (expanded) 180f else 0f
        }
    }
}
