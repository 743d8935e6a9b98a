package video

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.video.PlayerReadyListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/**
 * A tutorial page's YouTube video [videoId] (android-youtube-player's core view), cued when the
 * player is ready. [onClick] is told of full screen (the custom UI's button, not served: never).
 */
@Composable
fun Player(videoId: String, modifier: Modifier, onClick: (Boolean) -> Unit, hasVideo: Boolean) {
    AndroidView(factory = { context ->
        YouTubePlayerView(context).apply { addYouTubePlayerListener(PlayerReadyListener(this) { it.cueVideo(videoId, 0f) }) }
    }, modifier = modifier)
}
