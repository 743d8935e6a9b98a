/*
 * Binds a header list row that shows either HTML in a WebView or plain text, an optional info
 * button, and a height taken from the item. bind first registers the row with the palette painter.
 * It configures and loads the WebView only when the item has non-blank HTML, and attaches a click
 * dispatcher only to clickable items. Finally it converts the item height to pixels and clips the
 * row to its outline.
 */
package app.ui.header

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.banner.model.ClickDispatcher
import app.webview.disableContentScaling as checkWebView
import app.webview.applyWebSettings as configureSettings
import app.webview.loadStyledHtml as loadHtml
import util.dpToPx
import app.dispatch3.PaletteViewPainter
import header.HeaderHtmlItem
import app.menu.MenuViewHolder
import app.webview.LocalWebClient
import com.synotec.source.databinding.ItemHeaderHtmlBinding
import kotlin.Function1 as k_2

class HtmlHeaderViewHolder(private val binding: ItemHeaderHtmlBinding) :
    MenuViewHolder(binding.root) {

    companion object {
        val viewType = 0

        /** Inflates the row into [parent]'s context, not yet attached. */
        fun create(parent: ViewGroup) =
            HtmlHeaderViewHolder(ItemHeaderHtmlBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    fun bind(
        content: HeaderHtmlItem,
        paletteViewPainter: PaletteViewPainter,
        localWebClient: LocalWebClient,
        action: k_2<*, *>
    ) {
        with(binding.root) {
            PaletteViewPainter.setComponentAddedListener(paletteViewPainter, this)
            val html = content.html
            // Null, empty or whitespace-only HTML falls back to the text view instead of the
            // WebView.
            if (!html.isNullOrBlank()) {
                with(binding.actusHeaderHtml) {
                    checkWebView()
                    // The disable-scaling helper runs before the settings, client and HTML are
                    // applied, so the page loads with this setup already in place.
                    this.settings.configureSettings(false)
                    this.webViewClient = localWebClient
                    this.isHorizontalScrollBarEnabled = false
                    this.isVerticalScrollBarEnabled = false
                    // Color 0 is fully transparent, so the row background shows behind the page.
                    this.setBackgroundColor(0)
                    loadHtml(html)
                }
            } else {
                binding.actusHeaderText.text = content.text
            }
            // The button is visible only for clickable items, and the listener is set only in that
            // case.
            with(binding.actusHeaderInfo) {
                this.isVisible = content.clickable
                if (content.clickable) {
                    setOnClickListener(
                        ClickDispatcher(
                            26,
                            action,
                            content,
                        )
                    )
                }
            }
            // The dp height is converted to pixels, e.g. 120 dp at density 2.0 gives 240 px.
            // Layout params exist because create inflates the row against its parent.
            this.layoutParams.height = this.context.dpToPx(content.height)
            // Clips children to the root's outline, so content follows the shape of its
            // background.
            this.clipToOutline = true
        }
    }
}
