package app.ui.header

import app.dimens.dpToPx
import app.dispatch3.PaletteViewPainter
import app.items.HeaderImageItem
import app.menu.MenuViewHolder
import com.synotec.source.R
import com.synotec.source.databinding.ItemHeaderImageBinding
import m3.a_2
import x3.h_2

class ImageHeaderViewHolder(private val binding: ItemHeaderImageBinding) :
    MenuViewHolder(binding.root) {

    companion object {
        val viewType = 0
    }

    fun bind(content: HeaderImageItem, paletteViewPainter: PaletteViewPainter) {
        with(binding.root) {
            PaletteViewPainter.setComponentAddedListener(paletteViewPainter, this)
            val imageUrl = content.url
            // With no URL, text is shown instead and no image request is made.
            if (imageUrl != null) {
                with(binding.actusHeaderImage) {
                    val configSetup = a_2.a(this.context)
                    val req = h_2(this.context).apply {
                        this.c = imageUrl
                        this.d(this@with)
                        // The placeholder drawable fills the view while the image loads.
                        this.p = R.drawable.crop_placeholder
                    }.a()
                    configSetup.b(req)
                }
            } else {
                binding.actusHeaderInfo.text = content.text
            }
            // The root height comes from the item, in dp converted to pixels; clipping keeps
            // children inside the outline.
            this.layoutParams.height = this.context.dpToPx(content.height)
            this.clipToOutline = true
        }
    }
}
