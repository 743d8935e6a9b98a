package tileadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsManager
import app.dispatch3.PaletteViewPainter
import app.fragment.Tile
import coil.load
import com.synotec.source.R

/**
 * The tiles of a tile menu: each shows its item's title and image, the image loaded through the
 * app's image loader (local copies of downloaded images first). A tap hands the item's id to
 * [onTileClick]. [webClient] serves web content of the tiles, [onFavoriteClick] (null when the
 * menu has nothing favouritable) and [onHeaderClose] the favourite and header controls; the
 * title-and-image tile shows neither.
 */
class TileListAdapter(
    private val paletteViewPainter: PaletteViewPainter,
    private val webClient: WebViewClient,
    private val onTileClick: (Any) -> Unit,
    private val onFavoriteClick: ((Any) -> Unit)?,
    private val onHeaderClose: (Any) -> Unit,
    private val analyticsManager: AnalyticsManager,
) : ListAdapter<Tile, TileListAdapter.TileViewHolder>(TileDiff) {

    class TileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tile_title)
        val image: ImageView = view.findViewById(R.id.tile_image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tile_menu_tile, parent, false)
        // Text colours and fonts follow the palette like the rest of the screen.
        paletteViewPainter.paint(view)
        return TileViewHolder(view)
    }

    override fun onBindViewHolder(holder: TileViewHolder, position: Int) {
        val tile = getItem(position)
        holder.title.text = tile.title
        // A tile without an image keeps its place, empty; the previous tile's image is cleared.
        if (tile.imageUrl.isBlank()) {
            holder.image.load(null as String?)
            holder.image.setImageDrawable(null)
        } else {
            holder.image.load(tile.imageUrl)
        }
        holder.itemView.setOnClickListener { onTileClick(tile.item.id) }
    }

    private object TileDiff : DiffUtil.ItemCallback<Tile>() {
        override fun areItemsTheSame(oldItem: Tile, newItem: Tile): Boolean = oldItem.item.id == newItem.item.id

        override fun areContentsTheSame(oldItem: Tile, newItem: Tile): Boolean = oldItem == newItem
    }
}
