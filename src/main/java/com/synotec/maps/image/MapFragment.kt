/*
 * Displays a zoomable image map for the item from the navigation arguments, along with the shared
 * header, a loaded background and, depending on a config string, two buttons that nudge the view
 * up or down. The viewport survives stops because onStop stores the image view's state in
 * stateArgs, onSaveInstanceState copies that bundle out, and the state observer reads it back when
 * an image arrives. Each refresh signal calls loadMap, and new images reach the view only through
 * that observer.
 */
package com.synotec.maps.image

import app.data2.UrlRewriter as AdsProvider
import app.analytics.AnalyticsManager
import android.graphics.PointF
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.fragment.NavigationHandler
import com.synotec.maps.R
import com.synotec.maps.databinding.FragmentMapBinding
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import app.config.getStrBlockingFrom as stringValue
import app.settings2.AdsEnabledSetting
import app.fragment.HiltFragmentBase
import dagger.hilt.android.AndroidEntryPoint
import app.flow.HeaderConfig
import app.flow.ManagerViewModel
import background.BackgroundImageProvider
import javax.inject.Inject
import mapmodel.ItemHolder
import com.synotec.maps.image.ImageMapViewModel as MapViewModel
import app.navigation.destinations.RequestDispatcher as Navigator
import refresh.RefreshNotifier
import app.navigation.options.CacheOptions
import refresh.RefreshBinder.bindRefresh as observeRefresh
import app.dispatch3.BindingDelegate
import app.dispatch3.PaletteViewPainter

@AndroidEntryPoint
class MapFragment : HiltFragmentBase(3) {

    @Inject
    lateinit var adsProvider: AdsProvider

    @Inject
    lateinit var viewPainter: PaletteViewPainter

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var refreshNotifier: RefreshNotifier

    @Inject
    lateinit var backgroundImageProvider: BackgroundImageProvider

    @Inject
    lateinit var navigator: Navigator

    private val sdkViewModel by activityViewModels<ManagerViewModel>()
    private val mapViewModel by viewModels<MapViewModel>()
    val binding: FragmentMapBinding by BindingDelegate(FragmentMapBinding::class.java, this)
    /**
     * Lives as long as the fragment instance rather than its view, so a viewport saved in onStop
     * is still there if the view is recreated without a saved-instance bundle.
     */
    private val stateArgs = Bundle()

    private val itemHolder by navArgs<ItemHolder>()

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copies whatever onStop last stored; if onStop has not run yet, nothing is added.
        outState.putAll(stateArgs)
    }

    override fun onStop() {
        super.onStop()
        // The library returns null here while no image is ready, so a null entry can be stored and
        // later restored as no saved state.
        val state = binding.mapImage.state
        stateArgs.putSerializable("MAP_STATE_ARG", state)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val item = itemHolder.item
        analyticsManager.logScreenView(item.title, item.itemType)

        binding.header.setup(
            viewModel = sdkViewModel,
            fragment = this,
            item = item,
            navigationOptions = CacheOptions(itemHolder.headerColorRange),
            header = HeaderConfig(item),
            actionButton = null,
            onBannerCtaClickedListener = NavigationHandler(navigator)
        )

        // The same headerColorRange value is passed both as the header's cache options and as the
        // background's navigation type.
        backgroundImageProvider.loadBackground(
            item = itemHolder.item,
            navigationType = itemHolder.headerColorRange,
            root = binding.root
        )
        viewPainter.paint(binding.root)

        // Reserve room for the scroll buttons unless the config value is "false"
        val adsValue = adsProvider.stringValue(AdsEnabledSetting, null)
        with(binding) {
            // toBoolean is true only for "true" in any letter case. Any other non-null value, such
            // as "false" or "no", takes this branch and drops the end padding, while a missing
            // value or "TRUE" shows the buttons.
            if (adsValue != null && !adsValue.toBoolean()) {
                mapContainer.setPadding(
                    mapContainer.paddingStart,
                    mapContainer.paddingTop,
                    0,
                    mapContainer.paddingBottom
                )
            } else {
                val buttonPadding = resources.getDimensionPixelSize(R.dimen.button_padding)
                mapContainer.setPadding(
                    mapContainer.paddingStart,
                    mapContainer.paddingTop,
                    buttonPadding,
                    mapContainer.paddingBottom
                )

                upButton.isVisible = true
                // Press nudges the center by 25 source pixels and release animates back to the
                // current center; nothing happens if the image is not ready yet.
                upButton.setOnTouchListener { _, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // Adding 25 to the source y moves the center toward the image's
                            // bottom. withInterruptible(false) stops a pan gesture from cancelling
                            // the 125 ms animation, and returning true claims the gesture so the
                            // matching ACTION_UP reaches this listener.
                            Runnable { mapImage.center?.let { c -> mapImage.animateCenter(PointF(c.x, c.y + 25))?.withDuration(125)?.withInterruptible(false)?.withEasing(SubsamplingScaleImageView.EASE_IN_OUT_QUAD)?.start() } }.run()
                            true
                        }
                        MotionEvent.ACTION_UP -> {
                            // The center read here is the one at release, partway through any
                            // running nudge, so this animation halts the movement where it is
                            // rather than undoing it.
                            Runnable { mapImage.center?.let { c -> mapImage.animateCenter(PointF(c.x, c.y))?.withDuration(125)?.withInterruptible(false)?.withEasing(SubsamplingScaleImageView.EASE_IN_OUT_QUAD)?.start() } }.run()
                            true
                        }
                        else -> {
                            false
                        }
                    }

                }
                downButton.isVisible = true
                downButton.setOnTouchListener { _, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // Mirrors the up button: subtracting 25 moves the center toward the
                            // image's top, and release again settles on the center at that moment.
                            Runnable { mapImage.center?.let { c -> mapImage.animateCenter(PointF(c.x, c.y - 25))?.withDuration(125)?.withInterruptible(false)?.withEasing(SubsamplingScaleImageView.EASE_IN_OUT_QUAD)?.start() } }.run()
                            true
                        }
                        MotionEvent.ACTION_UP -> {
                            Runnable { mapImage.center?.let { c -> mapImage.animateCenter(PointF(c.x, c.y))?.withDuration(125)?.withInterruptible(false)?.withEasing(SubsamplingScaleImageView.EASE_IN_OUT_QUAD)?.start() } }.run()
                            true
                        }
                        else -> {
                            false
                        }
                    }

                }
            }

            // min scaling
            mapImage.setMinimumScaleType(4)
            // min dpi
            mapImage.setMinimumDpi(110)
        }

        // savedInstanceState is captured once from this call, so every later emission, including
        // those caused by refresh, restores that same saved viewport. A non-null bundle without
        // the key yields null, and stateArgs is then not consulted.
        mapViewModel.state.observe(viewLifecycleOwner) { imageSource ->
            val savedState = (savedInstanceState ?: stateArgs).getSerializable("MAP_STATE_ARG") as ImageViewState?
            binding.mapImage.setImage(imageSource, savedState)
        }

        // The reloaded source comes back through mapViewModel.state, so the observer above applies
        // it.
        observeRefresh(this, refreshNotifier) {
            mapViewModel.loadMap(item)
        }
    }

}
