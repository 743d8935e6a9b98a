package com.synotec.amp

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.di2.ServiceLocator
import axs.AxsManager
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.ui.base.integration.AXSParameterizedIntegrationActivity
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen
import com.belrelia.sdk.ui.web
import com.belrelia.sdk.ui.web.WebPageArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J72/J73: an SDK integration activity (theme, fonts, customization, nav host) opens the SDK's web
 * page screen at its start screen, and the page's WebView loads the given URL.
 */
@RunWith(AppTestRunner::class)
class SdkWebPageActivityTest {

    /** An integration activity over the SDK's web UI plugin, opening its web page screen. */
    class WebPageActivity : AXSParameterizedIntegrationActivity<WebPageArgs>() {
        override val graph: AxsNavigationGraph get() = AXSSdk.web.target
        override val startScreen: AxsNavigationParameterizedScreen<WebPageArgs> get() = AXSSdk.web.ui.webpage
        override fun getArgs(intent: Intent): WebPageArgs = WebPageArgs(intent.getStringExtra("url")!!, title = "Account")
    }

    @Test
    fun integrationActivityShowsTheWebPageWithTheUrl() {
        val app = RuntimeEnvironment.getApplication() as AmpApplication
        ((app.generatedComponent() as ServiceLocator).axsManager.get() as AxsManager).initialize()
        val url = "http://127.0.0.1:8390/garvara/account"
        val intent = Intent(app, WebPageActivity::class.java).putExtra("url", url)
        val activity = Robolectric.buildActivity(WebPageActivity::class.java, intent).setup().get()
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val webView = find(activity.window.decorView)
        assertNotNull("the web page screen shows a WebView", webView)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
    }

    private fun find(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
