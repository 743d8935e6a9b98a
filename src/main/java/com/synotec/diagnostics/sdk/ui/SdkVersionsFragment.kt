/*
 * Shows the SDK details screen as a Compose view whose content is SdkDetails. That screen is given
 * the injected adsProvider and viewPainter, plus the activity-scoped ManagerViewModel, which
 * receives every action the screen dispatches.
 */
package com.synotec.diagnostics.sdk.ui

import app.data2.UrlRewriter as AdsProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.synotec.core.features.navigation.types.NavigationType
import util.createComposeView
import dagger.hilt.android.AndroidEntryPoint
import app.flow.ManagerViewModel
import javax.inject.Inject
import app.navigation.destinations.RequestDispatcher as Navigator
import app.dispatch3.PaletteViewPainter

@AndroidEntryPoint
class SdkVersionsFragment : Hilt_SdkVersionsFragment() {

    @Inject
    lateinit var viewPainter: PaletteViewPainter

    @Inject
    lateinit var adsProvider: AdsProvider

    @Inject
    lateinit var navigator: Navigator

    /**
     * Scoped to the host activity, so the dispatch reference below goes to the same
     * ManagerViewModel instance that other fragments of that activity get.
     */
    private val sdkViewModel by activityViewModels<ManagerViewModel>()

    val navigationType: NavigationType = NavigationType.Modal

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createComposeView(this) {
            SdkDetails(
                adsProvider = adsProvider,
                viewPainter = viewPainter,
                dispatch = sdkViewModel::dispatch
            )
        }
    }
}
