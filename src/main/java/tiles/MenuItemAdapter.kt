package tiles

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.analytics.AnalyticsManager
import app.dispatch3.PaletteViewPainter
import coil.load
import com.synotec.presents.data.model.Item
import com.synotec.source.R
import itemdetail.ItemClickListener
import tileadapter.TileListAdapter

/**
 * The tiles of one of the mixed menu's tile lists or grids: each child entry (an item) shows its
 * title and image on the tile menu's tile layout, and a tap hands its id to [onItemClick].
 * [webClient], [onFavoriteClick] (null when nothing is favouritable) and [onHeaderClose] serve the
 * web content, favourite and header controls; the title-and-image tile shows none of them.
 * Entries that are not items are not shown.
 */
class MenuItemAdapter(
    private val paletteViewPainter: PaletteViewPainter,
    private val webClient: WebViewClient,
    private val onItemClick: ItemClickListener,
    private val onFavoriteClick: ItemClickListener?,
    private val onHeaderClose: ItemClickListener,
    private val analyticsManager: AnalyticsManager,
) : ListAdapter<Item, TileListAdapter.TileViewHolder>(ItemDiff) {

    /** Shows the [Item]s among [entries], in their order. */
    @JvmName("submitEntries")
    fun submitList(entries: List<Any>) {
        super.submitList(entries.filterIsInstance<Item>())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileListAdapter.TileViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tile_menu_tile, parent, false)
        // Text colours and fonts follow the palette like the rest of the screen.
        paletteViewPainter.paint(view)
        return TileListAdapter.TileViewHolder(view)
    }

    override fun onBindViewHolder(holder: TileListAdapter.TileViewHolder, position: Int) {
        val item = getItem(position)
        holder.title.text = item.title.ifEmpty { item.name }
        // An entry without an image keeps its place, empty; the previous entry's image is cleared.
        if (item.imageUrl.isBlank()) {
            holder.image.load(null as String?)
            holder.image.setImageDrawable(null)
        } else {
            holder.image.load(item.imageUrl)
        }
        holder.itemView.setOnClickListener { onItemClick(item.id) }
    }

    private object ItemDiff : DiffUtil.ItemCallback<Item>() {
        override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean = oldItem == newItem
    }
}
