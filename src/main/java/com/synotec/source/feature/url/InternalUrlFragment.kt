/*
 * Shows the item's content URL in a WebView under the shared top bar, after painting the root and
 * logging a screen view. The WebView's history is written into webStateBundle in onStop and
 * onSaveInstanceState, then replayed from savedInstanceState when the view is recreated, and in
 * that case it replaces the first load. Back presses step through the WebView history before
 * passing to the host activity. A network callback reloads the item URL, and link handling goes to
 * a client whose links can reach the navigator.
 */
package com.synotec.source.feature.url

import app.analytics.AnalyticsManager
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.activity.addCallback
import app.fragment.HiltFragmentBase
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.presents.AppInfo
import background.BackgroundImageProvider
import bars.scrollableViews
import app.navigation.options.CacheOptions
import com.synotec.source.databinding.FragmentInternalUrlBinding
import dagger.hilt.android.AndroidEntryPoint
import app.device.DeviceIdProvider
import app.internalurl.InternalUrlFragmentArgs
import javax.inject.Inject
import app.flow.HeaderConfig
import app.flow.ManagerViewModel
import app.fragment.NavigationHandler
import app.network2.NetworkMonitor
import app.navigation.destinations.RequestDispatcher as Navigator
import topbars.TopBarsScrollManager as ImageLoader
import app.dispatch3.BindingDelegate
import app.dispatch3.PaletteViewPainter
import web.InternalUrlLinks
import app.webview.AegWebViewClientFactory
import intentevents.ItemUrlEvent

@AndroidEntryPoint
class InternalUrlFragment : HiltFragmentBase(15) {

	@Inject
	lateinit var painter: PaletteViewPainter
	@Inject
	lateinit var analyticsManager: AnalyticsManager
	@Inject
	lateinit var topBarsScrollManager: ImageLoader
	@Inject
	lateinit var networkAvailabilityService: NetworkMonitor
	@Inject
	lateinit var deviceIdProvider: DeviceIdProvider
	@Inject
	lateinit var backgroundImageProvider: BackgroundImageProvider
	@Inject
	lateinit var navigator: Navigator
	@Inject
	lateinit var webViewClientFactory: AegWebViewClientFactory

	private val arguments by navArgs<InternalUrlFragmentArgs>()
	private val viewModel by activityViewModels<ManagerViewModel>()
	private val binding: FragmentInternalUrlBinding by BindingDelegate(FragmentInternalUrlBinding::class.java, this)

	/**
	 * Outlives the view, so the copy taken in onStop is still there if state is saved after
	 * onDestroyView; each save overwrites entries in this same Bundle.
	 */
	private val webStateBundle = Bundle()

	/**
	 * The WebView history, captured here while the view exists and otherwise kept from onStop, is
	 * merged into the fragment's own state so it comes back as savedInstanceState in onViewCreated.
	 */
	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		// Binding is only read while a view exists; without one, whatever onStop last wrote is
		// what gets saved.
		if (view != null) binding.webView.saveState(webStateBundle)
		outState.putAll(webStateBundle)
	}

	/**
	 * Saving here as well as in onSaveInstanceState means webStateBundle still holds the latest
	 * page state if the system asks for it after the view is gone.
	 */
	override fun onStop() {
		super.onStop()
		binding.webView.saveState(webStateBundle)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		painter.paint(binding.root)

		arguments.item.run {
			analyticsManager.logScreenView(title, itemType)
		}

		binding.topBar.setup(
			viewModel,
			this@InternalUrlFragment,
			arguments.item,
			CacheOptions(arguments.navigationType),
			null,
			header = HeaderConfig(arguments.item),
			onBannerCtaClickedListener = NavigationHandler(navigator, 12)
		)

		val webView = binding.webView
		val version = AppInfo.version
		// This is a static WebView switch, so it applies to every WebView in the process, not just
		// this one.
		WebView.setWebContentsDebuggingEnabled(false)

		// Reload the page once the network is available again
		val item = arguments.item
		// Loads item.content rather than the current page, so any navigation inside the WebView is
		// dropped on reconnect.
		networkAvailabilityService.onAvailable(viewLifecycleOwner) {
			webView.loadUrl(item.content)
		}

		// On recreation the saved history is restored instead of loading again, which keeps the
		// page the user was on.
		if (savedInstanceState != null) webView.restoreState(savedInstanceState)
		else webView.loadUrl(arguments.item.content)

		val hostActivity = requireActivity()
		hostActivity.onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
			if (webView.canGoBack()) webView.goBack()
			else {
				// Disabling first stops the dispatcher from routing the re-sent press back into
				// this callback; it stays off for the rest of this view.
				isEnabled = false
				hostActivity.onBackPressedDispatcher.onBackPressed()
			}
		}
		webView.settings.apply {
			javaScriptEnabled = true
			domStorageEnabled = true
		}
		webView.isHorizontalScrollBarEnabled = false
		webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
		// The lambda wraps whatever InternalUrlLinks passes it in an ItemUrlEvent for the
		// navigator.
		webView.webViewClient = webViewClientFactory.create(requireContext(), item, InternalUrlLinks(this@InternalUrlFragment, webView) { navigator.navigate(ItemUrlEvent(it)) })

		arguments.item.apply {
			backgroundImageProvider.loadBackground(view, webView, this, arguments.navigationType)
		}
		arguments.item.id.run {
			topBarsScrollManager.attach(
				this,
				webView,
				binding.topBar.scrollableViews()
			)
		}
	}
}
