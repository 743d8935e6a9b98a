package reminder.calendar

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.webview.LocalWebClient
import com.synotec.presents.data.model.Item

/**
 * Makes the web clients of a screen's web content. A screen attaches itself with the item it
 * shows and a link listener; links tapped in content shown through [createClient]'s clients go to
 * that listener instead of being loaded in the web view. The attachment ends with the screen.
 */
class ReminderController {
    private var item: Item? = null
    private var onLink: ((Uri) -> Unit)? = null

    /** Sends links of [item]'s web content to [onLink] until [owner] is destroyed. */
    fun attach(owner: LifecycleOwner, item: Item, onLink: (Uri) -> Unit) {
        this.item = item
        this.onLink = onLink
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                if (this@ReminderController.onLink === onLink) {
                    this@ReminderController.item = null
                    this@ReminderController.onLink = null
                }
            }
        })
    }

    /**
     * A web client for the attached screen: pages load as usual; a tapped link goes to the link
     * listener, and stays in the web view while no screen is attached.
     */
    fun createClient(): WebViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val listener = onLink ?: return false
            val url = request?.url ?: return false
            listener(url)
            return true
        }
    }

    /**
     * A web client for one web view of the attached screen, with its own page-loaded and link
     * callbacks: a tapped link goes to the link listener, and stays in the web view while no
     * screen is attached.
     */
    fun create(): LocalWebClient = LocalWebClient { url ->
        val listener = onLink
        if (listener != null) listener(url)
        listener != null
    }
}
