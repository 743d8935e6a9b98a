/*
 * Builds a YouTube thumbnail url from a video link. getThumbnailUrl parses the string with
 * UrlManager and keeps only http or https urls. It then runs every extractor in parsers and takes
 * the first id found. Each extractor checks the url's host against a host list first, so a link to
 * another site yields null.
 */
package com.belrelia.sdk.events.managers

import android.net.Uri
import com.belrelia.sdk.managers.UrlManager

internal class VideoManager(
    private val urlManager: UrlManager
) {
    /**
     * The order sets priority: each parser runs, but the first non-null id in list order wins, so
     * a /watch?v= id beats any path-based id.
     */
    private val parsers = listOf(
        ::getFullVideoId,
        ::getUserVideoId,
        ::getShortQueryVideoId,
        ::getShortenVideoId,
        ::getEmbedVideoId,
        ::getShortsId
    )

    private fun checkYoutubeHost(url: Uri): Uri? {
        return if (urlManager.getHost(url) in YOUTUBE_HOSTS) {
            url
        } else {
            null
        }
    }

    /**
     * Only youtu.be hosts pass, so getShortenVideoId reads the id straight from the path, e.g.
     * youtu.be/abc gives abc.
     */
    private fun checkYoutubeShortedHost(url: Uri): Uri? {
        return if (urlManager.getHost(url) in YOUTUBE_SHORTED_HOSTS) {
            url
        } else {
            null
        }
    }

    /**
     * The id is the last path segment under "embed", e.g. /embed/abc gives abc.
     */
    private fun getEmbedVideoId(url: Uri): String? =
        checkYoutubeHost(url)
            ?.let {
                urlManager.getPathSegments(it)
                    ?.takeIf { firstPath ->
                        firstPath.firstOrNull() == "embed"
                    }
                    ?.last()
            }

    private fun getFullVideoId(url: Uri): String? {
        return checkYoutubeHost(url)
            ?.let { host ->
                host.takeIf {
                    urlManager.getPath(it) == "/watch"
                }
                    ?.let { host ->
                        urlManager.getQueryParameter(host, "v")
                    }
            }
    }

    private fun getShortQueryVideoId(url: Uri): String? {
        return checkYoutubeHost(url)?.let {
            urlManager.getPathSegments(it)
                ?.takeIf { path ->
                    path.firstOrNull() == "v"
                }
                ?.last()
        }
    }

    private fun getShortenVideoId(url: Uri): String? {
        return checkYoutubeShortedHost(url)?.let {
            urlManager.getPathSegments(it)?.lastOrNull()
        }

    }

    private fun getShortsId(url: Uri): String? {
        return checkYoutubeHost(url)?.let {
            urlManager.getPathSegments(it)
                ?.takeIf { path ->
                    path.firstOrNull() == "shorts"
                }
                ?.last()
        }
    }

    /**
     * For /user/ paths the id sits in the fragment after its last slash, e.g. the fragment
     * p/u/1/abc gives abc.
     */
    private fun getUserVideoId(url: Uri): String? {
        return checkYoutubeHost(url)
            ?.takeIf {
                urlManager.getPathSegments(it).firstOrNull() == "user"
            }
            ?.let { userPath ->
                urlManager.getFragment(userPath)
                    ?.split("/")
                    ?.last()
            }
    }

    /**
     * Returns the thumbnail url for the youtube video behind the provided url.
     *
     * @param videoUrl The video url in string format.
     * @return Returns the thumbnail url for the youtube video, or null when no
     *         video id can be found in [videoUrl].
     */
    fun getThumbnailUrl(
        videoUrl: String
    ): String? {
        return urlManager.parse(videoUrl)
            ?.takeIf {
                // Any other scheme, or a string that does not parse, gives null before any parser
                // runs.
                urlManager.getScheme(it) in listOf("https", "http")
            }
            ?.let { url ->
                parsers.mapNotNull { parser ->
                    parser(url)
                }
            }
            ?.firstOrNull()
            ?.let {
                "https://img.youtube.com/vi/$it/0.jpg"
            }
    }

    companion object {
        private val YOUTUBE_SHORTED_HOSTS = listOf("youtu.be", "www.youtu.be")
        /**
         * The short hosts are included, so the path-based parsers accept youtu.be links too.
         */
        private val YOUTUBE_HOSTS = listOf("youtube.com", "www.youtube.com") + YOUTUBE_SHORTED_HOSTS
    }

}
