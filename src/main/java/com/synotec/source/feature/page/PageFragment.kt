package com.synotec.source.feature.page

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.analytics.AnalyticsManager
import app.banner.OnBannerCtaClickedListener
import app.banner.model.ClickDispatcher
import app.dispatch3.BindingDelegate
import app.flow.HeaderConfig
import app.flow.ManagerViewModel
import app.flow.MenuItemImpl
import app.fragment.HiltFragmentBase
import app.image.ActionInvoker
import app.navigation.destinations.RequestDispatcher
import app.navigation.options.CacheOptions
import app.navigation.request.UriNavigationRequest
import app.ui.wrappers.DispatchLambda
import background.BackgroundImageProvider
import com.synotec.source.databinding.FragmentPageBinding
import javax.inject.Inject
import reminder.calendar.ReminderController
import topbars.TopBarsScrollManager
import ui.colors.AegColorPalette
import ui.colors.AegColorRole

/**
 * Shows a page item's HTML in a WebView under the toolbar, whose action button shares the page.
 * Links tapped in the page open as navigation requests; the top bars follow the page's scrolling.
 */
class PageFragment : HiltFragmentBase(2) {

    val args: PageFragmentArgs by navArgs()
    val binding: FragmentPageBinding by BindingDelegate(FragmentPageBinding::class.java, this)
    val viewModel by viewModels<PageViewModel>()
    private val toolbarViewModel by activityViewModels<ManagerViewModel>()

    /**
     * Starts the share sheet for the text the view model prepared; the share button, disabled
     * while the text was made, is usable again once the sheet has closed.
     */
    val shareLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            binding.toolbar.setActionButtonEnabled(true)
        }

    @Inject
    lateinit var aegColorPalette: AegColorPalette

    @Inject
    lateinit var localWebClientFactory: ReminderController

    @Inject
    lateinit var topBarsScrollManager: TopBarsScrollManager

    @Inject
    lateinit var backgroundImageProvider: BackgroundImageProvider

    @Inject
    lateinit var navigator: RequestDispatcher

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val item = args.item
        analyticsManager.logScreenView(item.title, item.itemType)
        val binding = binding

        // The action button shares the page (ClickDispatcher kind 4).
        binding.toolbar.setup(
            toolbarViewModel,
            this,
            item,
            CacheOptions(args.navigationType),
            MenuItemImpl(ClickDispatcher(4, this, item), 0),
            HeaderConfig(item),
            OnBannerCtaClickedListener(navigator::enqueue),
        )
        binding.progressBar.indeterminateTintList =
            ColorStateList.valueOf(aegColorPalette.colorOf(AegColorRole.PROGRESS_INDICATOR))

        val webView = binding.webView
        localWebClientFactory.attach(this, item) { uri -> navigator.enqueue(UriNavigationRequest(uri)) }
        webView.webViewClient = localWebClientFactory.createClient()
        webView.isHorizontalScrollBarEnabled = false
        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        backgroundImageProvider.loadBackground(view, webView, item, args.navigationType)

        // Each HTML the view model publishes is shown (DispatchLambda kind 3); the load itself
        // starts once per view model (ActionInvoker kind 8).
        val showPage = DispatchLambda(binding, this, item, 3)
        viewModel.content.observe(viewLifecycleOwner) { html -> showPage(html) }
        ActionInvoker(8, this, item).invoke()
    }
}
