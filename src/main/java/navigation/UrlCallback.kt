package navigation

import android.net.Uri

/**
 * One link callback shared by several callers, told apart by [kind]. Kind 1 resolves a link
 * tapped in HTML loaded without a base (a relative link then arrives as an `about:` URL, or with
 * no scheme) against [baseUrl]; absolute links, and every link when [baseUrl] is null, pass as
 * they are.
 */
class UrlCallback(private val baseUrl: String?, private val kind: Int) : (Uri) -> Uri {
    override fun invoke(url: Uri): Uri = when (kind) {
        1 -> {
            val base = baseUrl
            val scheme = url.scheme
            if (base.isNullOrBlank() || (scheme != null && scheme != "about")) {
                url
            } else {
                val relative = url.toString().removePrefix("about:blank").removePrefix("about:")
                Uri.parse(java.net.URI(base).resolve(relative).toString())
            }
        }
        else -> throw IllegalArgumentException("Unknown url callback kind $kind")
    }
}
