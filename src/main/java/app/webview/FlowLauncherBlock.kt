package app.webview

import android.net.Uri

/** Told the uri a web page's link leads to, on the main thread. */
fun interface FlowLauncherBlock {
    fun onNavigate(uri: Uri)
}
