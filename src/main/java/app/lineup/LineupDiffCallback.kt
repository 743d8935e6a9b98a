package app.lineup

import androidx.recyclerview.widget.DiffUtil
import com.synotec.presents.data.model.Item

/** Line-up rows are the same entry when their item ids match; they are redrawn when any field changed. */
object LineupDiffCallback : DiffUtil.ItemCallback<Item>() {
    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean = oldItem == newItem
}
