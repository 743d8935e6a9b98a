/*
 * Shows a menu item's content as pages of a ViewPager2 whose swiping is turned off, with a tab
 * layout that may be moved to the bottom and tinted. When the view is created, it loads the
 * background, logs the screen, observes refreshes, adjusts the layout, paints the views, and then
 * passes each tabs emission from the view model to TabsController. The selected tab index is
 * captured into savedTabState in onStop and added to the saved instance state. The pager's adapter
 * is cleared when the view is destroyed.
 */
package com.synotec.source.feature.menu.toggle

import app.analytics.AnalyticsManager
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import background.BackgroundImageProvider
import callbacks.PageSelectedHandler
import callbacks.TabTitleMapper
import ui.colors.ColorParser.parse as parseColor
import com.synotec.source.R
import com.synotec.source.databinding.FragmentToggleMenuBinding
import dagger.hilt.android.AndroidEntryPoint
import items.ItemFieldReader.readString as getSetting
import refresh.RefreshBinder.bindRefresh as observeRefresh
import extensions.resolveEnabled
import initializers.TabStateInitializer
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.flow.ManagerViewModel
import app.flow.Toggleable
import app.navigation.destinations.RequestDispatcher
import pager.PageChangeCallback
import ui.colors.AegColorPalette
import ui.colors.AegColorRole
import app.config.readSetting
import refresh.NavigationRouter
import app.settings2.TabBarColorSetting
import app.settings2.TogglePlacementFlag
import tabs.TabsController
import app.main.MainViewModel as TabViewModel
import app.fragment.HiltFragmentBase
import toggleactions.ToggleMenuRootAction
import menu.toggle.bridge.TabSelectionListener
import togglemenu.ToggleMenuFragmentArgs
import menu.toggle.bridge.ToggleMenuViewModel
import topbars.TopBarsScrollManager
import app.dispatch3.BindingDelegate
import app.dispatch3.PaletteViewPainter
import app.data2.UrlRewriter

@AndroidEntryPoint
class ToggleMenuFragment : HiltFragmentBase(1), Toggleable {

    @Inject
    lateinit var aegColorPalette: AegColorPalette

    @Inject
    lateinit var paletteViewPainter: PaletteViewPainter

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Read only as the source of TabBarColorSetting when the tab bar goes to the bottom.
     */
    @Inject
    lateinit var adsProvider: UrlRewriter

    @Inject
    lateinit var backgroundImageProvider: BackgroundImageProvider

    @Inject
    lateinit var topBarsScrollManager: TopBarsScrollManager

    @Inject
    lateinit var refreshNotifier: NavigationRouter

    @Inject
    lateinit var navigator: RequestDispatcher

    /**
     * Receives every tabs emission along with savedInstanceState and the lazy tab settings.
     */
    @Inject
    lateinit var tabsController: TabsController

    private val toggleViewModel: ToggleMenuViewModel by viewModels()
    private val itemViewModel: ManagerViewModel by activityViewModels()
    private val tabViewModel: TabViewModel by activityViewModels()

    private val binding: FragmentToggleMenuBinding by BindingDelegate(FragmentToggleMenuBinding::class.java, this)
    private val toggleArgsViewModel: ToggleMenuFragmentArgs by navArgs()

    // Required to preserve the tab's selection index.
    private var savedTabState = Bundle()

    override fun isEnabled(): Boolean = resolveEnabled(this)

    override fun onDestroyView() {
        // The adapter is detached while the view still exists; when there is no view, nothing
        // changes.
        view?.findViewById<ViewPager2>(R.id.viewPager)?.adapter = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Adds whatever onStop last captured. If onStop has not run yet, savedTabState is an empty
        // Bundle and nothing is added.
        outState.putAll(savedTabState)
    }

    override fun onStop() {
        super.onStop()
        // For example, with the third tab selected, 2 is stored under SELECTED_INDEX_ARG.
        // TabLayout reports -1 when no tab is selected, and that value is stored as is.
        val index = binding.tabLayout.selectedTabPosition
        // A fresh Bundle replaces the old one at each stop, so only the latest index is kept.
        savedTabState = Bundle().apply {
            putInt("SELECTED_INDEX_ARG", index)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val item = toggleArgsViewModel.item
        val toggleMenuSettings = toggleArgsViewModel.settings

        backgroundImageProvider.loadBackground(item, toggleMenuSettings, binding.root)

        analyticsManager.logScreenView(item.title, item.itemType)

        observeRefresh(this, refreshNotifier, ToggleMenuRootAction(2, this, item))

        binding.viewPager.apply {
            // Pages do not follow user swipes; they change only when the current item is set in
            // code.
            isUserInputEnabled = false
            // Lets the pager save its own state along with the view hierarchy.
            isSaveEnabled = true
            registerOnPageChangeCallback(PageChangeCallback(2, PageSelectedHandler(9, this@ToggleMenuFragment)))
        }

        // Only the exact value "bottom" moves the bar; any other value, or null, keeps the default
        // layout.
        if (getSetting(item, TogglePlacementFlag, null) == "bottom") {
            binding.tabLayout.run {
                val tabBarColor = readSetting(adsProvider, TabBarColorSetting.DEFAULT, null)
                // The color is parsed from the setting together with the palette's TAB_BAR color.
                setBackgroundColor(parseColor(aegColorPalette[AegColorRole.TAB_BAR], tabBarColor))
            }

            // Move the tab bar to the bottom.
            binding.tabLayout.apply {
                // Both top constraints are unset; otherwise the bar would stay tied to its top
                // anchor as well as the bottom and sit between the two instead of at the bottom.
                updateLayoutParams<ConstraintLayout.LayoutParams> {
                    bottomToBottom = binding.root.id
                    topToTop = ConstraintLayout.LayoutParams.UNSET
                    topToBottom = ConstraintLayout.LayoutParams.UNSET
                }
            }

            // Anchor the view pager next to the tab bar.
            binding.viewPager.apply {
                // This leaves the pages filling the space between the top bar and the tab bar.
                updateLayoutParams<ConstraintLayout.LayoutParams> {
                    bottomToTop = binding.tabLayout.id
                    topToBottom = binding.topBar.id
                }
            }
        }

        // Runs after the tab bar's placement and color have been set.
        paletteViewPainter.paint(binding.root)

        // Built at most once, on first use. The same lazy is passed to every bindTabs call, so all
        // emissions share one instance.
        val tabSettings = lazy(TabStateInitializer(8, this))

        binding.tabLayout.addOnTabSelectedListener(TabSelectionListener(0, this))

        val tabsFlow = toggleViewModel.tabs
        val tabTitleMapper = TabTitleMapper(7)
        // Collection stops when the view is destroyed. Each emission rebinds the tabs with the
        // original savedInstanceState, which is null on first creation.
        viewLifecycleOwner.lifecycleScope.launch {
            tabsFlow.collect { tabs ->
                tabsController.bindTabs(
                    this@ToggleMenuFragment,
                    tabs,
                    tabTitleMapper,
                    item,
                    savedInstanceState,
                    tabSettings
                )
            }
        }
    }

    /** The screen's views, for DispatchLambda kind 2 (r13disp). */
    val menuBinding: FragmentToggleMenuBinding get() = binding
}
