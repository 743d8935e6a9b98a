/*
 * Hosts the interactive map screen in a Compose view, attaching localWebClientFactory to this
 * fragment before that view is built. The item comes from the interactiveState nav args, and
 * values passed back through attach become URI navigation requests. Map selection is cleared when
 * the view is destroyed, and both selection and markers are cleared on pause.
 */
package com.synotec.maps.interactive.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import util.createComposeView
import dagger.hilt.android.AndroidEntryPoint
import app.navigation.request.UriNavigationRequest
import app.flow.ManagerViewModel
import javax.inject.Inject
import app.map.model.ClearMarkers
import app.map.model.ClearSelection
import app.map.model.MapViewModel as InteractiveMapViewModel
import dispatch.DispatchTask as FragmentProvider
import app.navigation.destinations.RequestDispatcher as Navigator
import app.dispatch3.PaletteViewPainter
import reminder.calendar.ReminderController as LocalWebClientFactory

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
        // Runs on every onCreateView, so a fragment returning from the back stack attaches again
        // with the same item.
        localWebClientFactory.attach(
            this,
            interactiveState.item,
            {
                navigator.navigate(UriNavigationRequest(it))
            }
        )
        return createComposeView(this) {
            InteractiveMapScreen(
                interactiveMapViewModel = mapViewModel,
                navigator = navigator,
                viewPainter = viewPainter
            )
        }
    }

    override fun onDestroyView() {
        mapViewModel.onEvent(ClearSelection)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Pause clears markers as well as selection, while onDestroyView clears only selection;
        // because pause comes before view destruction, both events have already been sent by then.
        mapViewModel.onEvent(ClearSelection)
        mapViewModel.onEvent(ClearMarkers)
    }
}
