package background

import android.graphics.Color
import android.view.View
import android.webkit.WebView
import coil.ImageLoader
import coil.request.ImageRequest
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import ui.colors.AegColorRole
import ui.colors.ColorPalette

/**
 * Gives a screen its background from its item: the image named by the item's "BackgroundImage"
 * property, shown behind the screen's views, or else the palette's background colour. A screen
 * nested in another (a tab page) stays transparent so its host's background shows through.
 */
class BackgroundImageProvider(
    private val palette: ColorPalette,
    private val imageLoader: ImageLoader,
) {
    /**
     * Sets the background of [root], the root view of the screen that shows [item], then calls
     * [onApplied] (once the image has loaded, or failed to, when there is one).
     */
    fun loadBackground(item: Item?, navigationType: NavigationType?, root: View, onApplied: () -> Unit = {}) {
        if (navigationType == NavigationType.Nested) {
            root.setBackgroundColor(Color.TRANSPARENT)
            onApplied()
            return
        }
        root.setBackgroundColor(palette.colorOf(AegColorRole.BACKGROUND))
        val url = item?.extraProperties?.get(BACKGROUND_IMAGE_KEY) as? String
        if (url.isNullOrBlank()) {
            onApplied()
            return
        }
        val request = ImageRequest.Builder(root.context)
            .data(url)
            .target(
                onSuccess = { drawable ->
                    root.background = drawable
                    onApplied()
                },
                onError = { onApplied() },
            )
            .build()
        imageLoader.enqueue(request)
    }

    /**
     * As [loadBackground] for a web page: the web view is made transparent so the screen's
     * background shows behind the page.
     */
    fun loadBackground(root: View, webView: WebView, item: Item?, navigationType: NavigationType?) {
        webView.setBackgroundColor(Color.TRANSPARENT)
        loadBackground(item, navigationType, root)
    }

    private companion object {
        const val BACKGROUND_IMAGE_KEY = "BackgroundImage"
    }
}
