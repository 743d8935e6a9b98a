/*
 * Binds a header row that loads an image URL into its image view, or shows text when the item has
 * no URL. Loading goes through Coil's shared image loader, with a placeholder drawable shown until
 * the image arrives. After either branch, the row height is set from the item's dp value and the
 * row is clipped to its outline.
 */
package app.ui.header

import android.view.LayoutInflater
import android.view.ViewGroup
import util.dpToPx
import app.dispatch3.PaletteViewPainter
import header.HeaderImageItem
import app.menu.MenuViewHolder
import com.synotec.source.R
import com.synotec.source.databinding.ItemHeaderImageBinding
import coil.Coil as a_2
import coil.request.ImageRequest.Builder as h_2

class ImageHeaderViewHolder(private val binding: ItemHeaderImageBinding) :
    MenuViewHolder(binding.root) {

    companion object {
        val viewType = 0

        /** Inflates the row into [parent]'s context, not yet attached. */
        fun create(parent: ViewGroup) =
            ImageHeaderViewHolder(ItemHeaderImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    fun bind(content: HeaderImageItem, paletteViewPainter: PaletteViewPainter) {
        with(binding.root) {
            PaletteViewPainter.setComponentAddedListener(paletteViewPainter, this)
            val imageUrl = content.url
            // Only a null URL falls back to text; any non-null string is handed to Coil.
            if (imageUrl != null) {
                with(binding.actusHeaderImage) {
                    val configSetup = a_2.imageLoader(this.context)
                    // The request targets this ImageView and shows the placeholder while loading.
                    // enqueue runs it asynchronously, so bind returns before the image is set.
                    val req = h_2(this.context).apply {
                        data(imageUrl)
                        target(this@with)
                        placeholder(R.drawable.crop_placeholder)
                    }.build()
                    configSetup.enqueue(req)
                }
            } else {
                binding.actusHeaderInfo.text = content.text
            }
            // Converts dp to pixels on the layout params created at inflation against the parent.
            this.layoutParams.height = this.context.dpToPx(content.height)
            this.clipToOutline = true
        }
    }
}
