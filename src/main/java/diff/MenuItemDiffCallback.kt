package diff

import androidx.recyclerview.widget.DiffUtil
import topic.TopicItemHolder

/**
 * Item comparison of the lists; [kind] picks the rule. Kind 2 compares topic rows by their topic
 * id; any other kind compares by equality only.
 */
class MenuItemDiffCallback(private val kind: Int) : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when (kind) {
        2 -> (oldItem as TopicItemHolder).topicId == (newItem as TopicItemHolder).topicId
        else -> oldItem == newItem
    }

    @Suppress("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
