package app.lineup

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.synotec.source.R
import lineup.LineupTile

/**
 * The line-up's rows (layout item_lineup_list): the view type of each row comes from
 * [viewTypeOf], its holder from [createHolder].
 */
class LineupAdapter(
    diffCallback: DiffUtil.ItemCallback<LineupTile>,
    private val viewTypeOf: (LineupTile) -> Int,
    private val createHolder: (ViewGroup, Int) -> LineupViewHolder,
) : ListAdapter<LineupTile, LineupViewHolder>(diffCallback) {

    override fun getItemViewType(position: Int): Int = viewTypeOf(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineupViewHolder =
        createHolder(parent, viewType)

    override fun onBindViewHolder(holder: LineupViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /** The fast scroller's section of a row: the first letter of its name, upper-cased ("#" if none). */
    fun sectionOf(position: Int): String =
        getItem(position).name.trim().firstOrNull()?.takeIf { it.isLetter() }?.uppercase() ?: "#"
}

/**
 * One line-up row: image, name and favourite star. A click on the row hands the row to [onClick],
 * a click on the star to [onFavorite].
 */
class LineupViewHolder(
    view: View,
    private val onClick: (LineupTile) -> Unit,
    private val onFavorite: kotlin.jvm.functions.Function1<Any?, Any?>,
) : RecyclerView.ViewHolder(view) {
    private val image: ImageView = view.findViewById(R.id.image)
    private val title: TextView = view.findViewById(R.id.title)
    private val star: ImageView = view.findViewById(R.id.icon)

    fun bind(tile: LineupTile) {
        title.text = tile.name
        if (image.visibility == View.VISIBLE) image.load(tile.imageUrl)
        star.setImageResource(if (tile.isFavorite) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off)
        star.setOnClickListener { onFavorite(tile) }
        itemView.setOnClickListener { onClick(tile) }
    }
}
