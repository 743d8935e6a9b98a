package app.menu.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import app.menu.Identifiable

/**
 * Compares menu rows: two rows are the same entry when their ids match (rows without an id when
 * they are equal), and show the same content when they are equal.
 */
class MenuDiffCallback<T : Any>() : DiffUtil.ItemCallback<T>() {

    /** The written-out code passes the shrunk build's lambda kind; one comparison serves them all. */
    constructor(@Suppress("UNUSED_PARAMETER") kind: Int) : this()

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean =
        if (oldItem is Identifiable && newItem is Identifiable) {
            oldItem.javaClass == newItem.javaClass && oldItem.id == newItem.id
        } else {
            oldItem == newItem
        }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
