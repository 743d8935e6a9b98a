/*
 * Fragment that shows the event item from its navigation arguments in a WebView. onViewCreated
 * logs a screen view, sets up the presents bar with the activity-wide ManagerViewModel, tints the
 * progress bar, and configures the WebView's clients, zoom and scroll bars. It exposes
 * eventViewModel to page JavaScript as "Android", loads a background, then observes the title data
 * with the view lifecycle and binds refresh requests. The lateinit collaborators must be assigned
 * before onViewCreated, since reading one that is unset throws.
 */
package com.synotec.source.feature.event

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.image.ActionInvoker
import app.dispatch3.BindingDelegate
import app.analytics.AnalyticsManager
import app.flow.HeaderConfig
import app.flow.ManagerViewModel
import app.fragment.HiltFragmentBase
import app.fragment.NavigationHandler
import app.webview.CustomViewChromeClient
import app.navigation.options.CacheOptions
import app.webview.WebViewSetup as PreconditionChecks
import com.synotec.source.databinding.FragmentEventBinding
import images.AegImageLoader as ImageLoader
import background.BackgroundImageProvider
import jsbridge.JsInterfaceBridge
import webcallbacks.WebClientReadyCallback as OnLoadCallback
import app.navigation.destinations.RequestDispatcher as AppNavigator
import refresh.NavigationRouter
import app.flow.CallbackObserver as ObserverAdapter
import refresh.RefreshBinder as ItemFieldReader
import feature.event.EventFragmentArgs
import feature.event.EventFragmentViewModel
import render.StateRenderer
import app.settings2.EnableZoom
import ui.colors.AegColorPalette
import ui.colors.AegColorRole
import reminder.calendar.ReminderController

class EventFragment : HiltFragmentBase(9) {
    lateinit var aegColorPalette: AegColorPalette

    val args: EventFragmentArgs by navArgs()
    /**
     * Fragment-scoped; the same instance backs the JavaScript bridge and the observed title data.
     */
    val eventViewModel: EventFragmentViewModel by viewModels()
    lateinit var localWebClientFactory: ReminderController
    lateinit var backgroundImageProvider: BackgroundImageProvider
    lateinit var analyticsManager: AnalyticsManager
    /**
     * Scoped to the activity, so the presents bar shares this model with other fragments of the
     * same activity.
     */
    private val presentsViewModel: ManagerViewModel by activityViewModels()
    lateinit var navigationHelper: ImageLoader
    lateinit var refreshNotifier: NavigationRouter
    lateinit var navigator: AppNavigator
    private val binding: FragmentEventBinding by BindingDelegate(FragmentEventBinding::class.java, this)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        val item = args.item
        analyticsManager.logScreenView(item.title, item.itemType)

        // Local copy so the delegate is read once for the whole setup.
        val binding = binding

        // Init the presents bar
        binding.presentsBar.setup(presentsViewModel, this, item, CacheOptions(args.navigationType), null, HeaderConfig(item), NavigationHandler(navigator, 6))

        // Single-color tint taken from the palette's progress-indicator role.
        val tintedProgressBar = ColorStateList.valueOf(aegColorPalette.colorOf(AegColorRole.PROGRESS_INDICATOR))
        binding.progressBar.setIndeterminateTintList(tintedProgressBar)

        val webView = binding.webView

        // Set the custom web client
        localWebClientFactory.attach(this, item, OnLoadCallback(18, this))
        // Created after attach has given the factory this fragment, the item and the load
        // callback.
        webView.webViewClient = localWebClientFactory.createClient()
        // Gets the root view as well as the WebView; both clients are set before prepareWebView
        // and the JavaScript bridge.
        webView.webChromeClient = CustomViewChromeClient(binding.root, webView)
        PreconditionChecks.prepareWebView(webView)

        // Apply the zoom setting
        PreconditionChecks.applyZoom(webView.settings, EnableZoom.isEnabled(item, null))

        // Hide the horizontal scroll bar
        webView.isHorizontalScrollBarEnabled = false
        // Scroll bars are drawn over the content inside the padding, taking no layout space.
        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY

        // Init the Javascript and inject the ViewModel
        webView.addJavascriptInterface(
            JsInterfaceBridge(eventViewModel, binding.webView),
            "Android"
        )

        // Load the background image
        backgroundImageProvider.loadBackground(view, webView, item, args.navigationType)

        // Observe the view model state
        eventViewModel.titleLiveData.observe(
            viewLifecycleOwner,
            ObserverAdapter(3, StateRenderer(binding, this, item, 6)),
        )

        // Listen for refresh requests
        ItemFieldReader.bindRefresh(this, refreshNotifier, ActionInvoker(17, this, item))
    }

    // r13wrap: the scroll manager the page's html observer (app.ui.wrappers.DispatchLambda kind 6)
    // lets the page's bar follow; HiltFragmentBase sets it like the other screens' managers.
    lateinit var topBarsScrollManager: topbars.TopBarsScrollManager
}
