/*
 * Holds a header row whose content is a Compose view. The holder sets no content itself; it only
 * fixes when the composition is disposed, once at construction.
 */
package app.ui.header

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed as z0_2
import app.menu.MenuViewHolder
import com.synotec.source.databinding.ItemHeaderTopicSwitchBinding

class TopicSwitchHeaderViewHolder(val binding: ItemHeaderTopicSwitchBinding) :
    MenuViewHolder(binding.root) {

    companion object {
        val viewType = 0

        /** Inflates the row into [parent]'s context, not yet attached. */
        fun create(parent: ViewGroup) =
            TopicSwitchHeaderViewHolder(ItemHeaderTopicSwitchBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    init {
        // The composition is disposed when the view tree's lifecycle owner is destroyed, not when
        // the view detaches. It therefore survives the row being scrolled off and reattached.
        binding.composeView.setViewCompositionStrategy(z0_2)
    }
}
