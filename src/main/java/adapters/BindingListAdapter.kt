package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list adapter over one row layout: [inflate] makes a row's view binding, [bind] fills it with
 * an item, and [diff] tells which rows changed when a new list is submitted.
 */
class BindingListAdapter<T : Any, VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> VB,
    diff: DiffUtil.ItemCallback<T>,
    private val bind: (T, VB) -> Any?,
) : ListAdapter<T, BindingListAdapter.BindingViewHolder<VB>>(diff) {

    class BindingViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<VB> =
        BindingViewHolder(inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<VB>, position: Int) {
        bind(getItem(position), holder.binding)
    }
}
