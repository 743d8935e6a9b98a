package app.lineup

import androidx.recyclerview.widget.DiffUtil
import lineup.LineupTile

/** Line-up rows are the same entry when their ids match; they are redrawn when any field changed. */
object LineupDiffCallback : DiffUtil.ItemCallback<LineupTile>() {
    override fun areItemsTheSame(oldItem: LineupTile, newItem: LineupTile): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: LineupTile, newItem: LineupTile): Boolean = oldItem == newItem
}
