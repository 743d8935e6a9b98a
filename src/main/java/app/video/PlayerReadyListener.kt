package app.video

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/**
 * Listener of a manually initialized [playerView] (SellTicketsDispatcher kind 18): hands the player
 * to [onReady] once it can take commands (cue or load a video).
 */
class PlayerReadyListener(
    val playerView: YouTubePlayerView,
    private val onReady: (YouTubePlayer) -> Unit,
) : AbstractYouTubePlayerListener() {
    override fun onReady(youTubePlayer: YouTubePlayer) {
        onReady.invoke(youTubePlayer)
    }
}
