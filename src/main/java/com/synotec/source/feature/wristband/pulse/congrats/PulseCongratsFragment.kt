/*
 * Shows a congratulations screen for the item passed in the navigation arguments. On view creation
 * it paints and themes the view, loads a background, logs a screen view, sets up the toolbar and
 * starts the view model's ad experience. View-model events trigger toasts and a timed bridge
 * animation, whose end is reported back through notifyBridgeFinished. The action button asks the
 * view model to resume the bridge. render fills the headline and banner link from a UI state, and
 * the fragment exposes its view model to the collector that renders that state.
 */
package com.synotec.source.feature.wristband.pulse.congrats

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.analytics.AnalyticsManager
import ui.colors.AegColorPalette
import ui.colors.AegColorRole
import app.dispatch3.BindingDelegate
import app.dispatch3.PaletteViewPainter
import app.flow.HeaderConfig
import app.flow.ManagerViewModel
import app.fragment.HiltFragmentBase
import app.fragment.NavigationHandler
import background.BackgroundImageProvider
import app.navigation.destinations.RequestDispatcher
import app.pulse.PulseClickListener
import app.pulse.PulseCongratsCollector
import app.pulse.PulseCongratsUiState
import app.pulse.PulseCongratsFragmentArgs
import app.pulse.PulseCongratsViewModel
import app.pulse.PulseNavigationType
import com.synotec.source.R
import com.synotec.source.databinding.FragmentPulseCongratsBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PulseCongratsFragment : HiltFragmentBase(18) {
    private val args: PulseCongratsFragmentArgs by navArgs()

    private val viewModel: PulseCongratsViewModel by viewModels()

    private val binding: FragmentPulseCongratsBinding by BindingDelegate(FragmentPulseCongratsBinding::class.java, this)

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var aegColorPalette: AegColorPalette
    @Inject
    lateinit var backgroundImageProvider: BackgroundImageProvider

    @Inject
    lateinit var painter: PaletteViewPainter
    @Inject
    lateinit var navigator: RequestDispatcher

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        super.onViewCreated(view, savedInstanceState)

        painter.paint(binding.root)

        // The background depends on both the item and the navigation type, and is drawn onto the
        // root view.
        backgroundImageProvider.loadBackground(args.item, args.navigationType, binding.root)

        with(args.item) { analyticsManager.logScreenView(title, itemType) }

        // topAreaViewModel is a lazy delegate, so using it here, above its declaration, works once
        // the fragment is attached to its activity.
        binding.toolbar.setup(topAreaViewModel, this, null, PulseNavigationType(args.navigationType), null, HeaderConfig(args.item), NavigationHandler(navigator))

        // Reacts to one-off events emitted by the view model while the view exists
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { event ->
                when (event) {
                    is PulseCongratsCollector.Event.ShowMessage -> {
                        Toast.makeText(requireContext(), event.message, Toast.LENGTH_SHORT).show()
                    }

                    is PulseCongratsCollector.Event.StartBridgeAnimation -> {
                        // A separate coroutine waits out the duration so the outer collector keeps
                        // receiving events meanwhile; if the view is destroyed first, the wait is
                        // cancelled and notifyBridgeFinished is not called.
                        viewLifecycleOwner.lifecycleScope.launch {
                            delay(event.duration)
                            viewModel.notifyBridgeFinished()
                        }
                    }
                }
            }
        }

        // The screen's state (headline, banner link) is rendered while the view exists.
        viewLifecycleOwner.lifecycleScope.launch { PulseCongratsCollector(this@PulseCongratsFragment) }

        // The ad unit id is read from a string resource and handed over together with the item.
        viewModel.startAdExperience(args.item, adUnitIdResource = getString(R.string.ad_unit_id_pulse_custom_bridge))

        val primaryRole = AegColorRole.PRIMARY
        val primaryColor = aegColorPalette.getColor(primaryRole)

        binding.actionButton.setBackgroundColor(primaryColor)

        binding.actionButton.setOnClickListener {
            viewModel.resumeBridgeAfterSdkResult()
        }
    }

    /** The view model whose state [PulseCongratsCollector] renders. */
    val congratsViewModel: PulseCongratsViewModel get() = viewModel

    /**
     * Shows the headline; the banner (the ad's stand-in) opens the banner link when one is set.
     */
    fun render(uiState: PulseCongratsUiState?) {
        binding.headline.text = uiState?.text
        // With a null state or no link, null is passed, which removes any listener set by an
        // earlier render; a null state also clears the headline text.
        binding.banner.setOnClickListener(uiState?.bannerActionLink?.let { PulseClickListener(it, this, 0) })
    }

    /**
     * Scoped to the activity, so the toolbar shares this instance with other fragments of the same
     * activity.
     */
    private val topAreaViewModel: ManagerViewModel by activityViewModels()
}
