package webcallbacks

import android.net.Uri
import app.navigation.request.UriNavigationRequest
import com.synotec.source.feature.event.EventFragment
import com.synotec.source.feature.menu.tile.TileMenuFragment

/**
 * The link listener a screen gives its web clients: a link tapped in the screen's web content is
 * opened through the screen's navigator. [kind] names the screen that made it (2: the tile menu, 18:
 * the event screen).
 */
class WebClientReadyCallback(
    private val kind: Int,
    private val screen: Any,
) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        when (kind) {
            18 -> (screen as EventFragment).navigator.navigate(UriNavigationRequest(uri))
            else -> (screen as TileMenuFragment).navigator.navigate(UriNavigationRequest(uri))
        }
    }
}
