package app.lineup

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.synotec.presents.data.model.Item
import com.synotec.source.R

/**
 * The line-up's rows (layout item_lineup_list): the view type of each entry comes from
 * [viewTypeOf], its holder from [createHolder].
 */
class LineupAdapter(
    diffCallback: DiffUtil.ItemCallback<Item>,
    private val viewTypeOf: (Item) -> Int,
    private val createHolder: (ViewGroup, Int) -> LineupViewHolder,
) : ListAdapter<Item, LineupViewHolder>(diffCallback) {

    override fun getItemViewType(position: Int): Int = viewTypeOf(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineupViewHolder =
        createHolder(parent, viewType)

    override fun onBindViewHolder(holder: LineupViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /** The fast scroller's section of a row: the first letter of its title, upper-cased ("#" if none). */
    fun sectionOf(position: Int): String =
        getItem(position).title.trim().firstOrNull()?.takeIf { it.isLetter() }?.uppercase() ?: "#"
}

/** One line-up entry: image and title; a click on the row hands the item to [onClick]. */
class LineupViewHolder(view: View, private val onClick: (Item) -> Unit) : RecyclerView.ViewHolder(view) {
    private val image: ImageView = view.findViewById(R.id.image)
    private val title: TextView = view.findViewById(R.id.title)

    fun bind(item: Item) {
        title.text = item.title
        image.load(item.imageUrl.ifEmpty { null })
        itemView.setOnClickListener { onClick(item) }
    }
}
