package app.ui.header

import Q0.z0_2
import app.menu.MenuViewHolder
import com.synotec.source.databinding.ItemHeaderTopicSwitchBinding

class TopicSwitchHeaderViewHolder(private val binding: ItemHeaderTopicSwitchBinding) :
    MenuViewHolder(binding.root) {

    companion object {
        val viewType = 0
    }

    /**
     * The composition strategy is set once, when the holder is created, not on each bind.
     */
    init {
        binding.composeView.setViewCompositionStrategy(z0_2.g)
    }
}
