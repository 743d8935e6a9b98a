package com.synotec.maps.interactive.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import compose.createComposeView
import dagger.hilt.android.AndroidEntryPoint
import app.flow.ManagerViewModel
import javax.inject.Inject
import mapstate.ClearMarkers
import mapstate.ClearSelection
import mapstate.InteractiveMapViewModel
import app.dispatch2.FragmentProvider
import navigation.Navigator
import app.dispatch3.PaletteViewPainter
import web.LocalWebClientFactory

@AndroidEntryPoint
class InteractiveMapFragment : Hilt_InteractiveMapFragment() {

    @Inject
    lateinit var viewPainter: PaletteViewPainter

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var localWebClientFactory: LocalWebClientFactory

    private val sdkViewModel by activityViewModels<ManagerViewModel>()
    private val mapViewModel by viewModels<InteractiveMapViewModel>()

    private val interactiveState by navArgs<FragmentProvider>()

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Attached before the Compose view is built, so the web client exists for the fragment's
        // source when the screen first renders.
        localWebClientFactory.attach(
            watchedFragment = this,
            bindingInstance = interactiveState.source,
            createClient = {
                localWebClientFactory.create(it)
            }
        )
        return createComposeView {
            InteractiveMapScreen(
                interactiveMapViewModel = mapViewModel,
                navigator = navigator,
                viewPainter = viewPainter
            )
        }
    }

    override fun onDestroyView() {
        // Sent before super so the view model is updated while the view still exists.
        mapViewModel.onEvent(ClearSelection)
        super.onDestroyView()
    }

    /**
     * Selection and markers are cleared each time the screen pauses, so a user coming back sees an
     * empty map, not the previous choice.
     */
    override fun onPause() {
        super.onPause()
        mapViewModel.onEvent(ClearSelection)
        mapViewModel.onEvent(ClearMarkers)
    }
}
