/*
 * Hosts VenueDetailsScreen as Compose content inside a Hilt-injected fragment. When the view is
 * created, the screen gets the navigation arguments and a fragment-scoped ItemViewModel.
 */
package com.synotec.source.gvcore.ui.venuedetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.dispatch3.PaletteViewPainter
import app.navigation.destinations.RequestDispatcher
import app.flow.ManagerViewModel
import app.data2.UrlRewriter
import util.createComposeView
import ui.venuedetails.GVVenueDetailsFragmentArgs
import app.feed.ui.ItemViewModel
import ui.venuedetails.VenueDetailsScreen

@AndroidEntryPoint
class GVVenueDetailsFragment : Hilt_GVVenueDetailsFragment() {
    
    @Inject
    lateinit var paletteViewPainter: PaletteViewPainter
    
    @Inject
    lateinit var urlRewriter: UrlRewriter
    
    @Inject
    lateinit var requestDispatcher: RequestDispatcher
    
    /**
     * Read lazily from the fragment's arguments bundle on first access, which happens during
     * composition.
     */
    private val navArgs: GVVenueDetailsFragmentArgs by navArgs()
    /**
     * Scoped to the activity, so every fragment of that activity gets the same instance.
     */
    private val managerViewModel: ManagerViewModel by activityViewModels()
    /**
     * Created on first access and kept across configuration changes while this fragment stays
     * alive.
     */
    val viewModel: ItemViewModel by viewModels()
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createComposeView(this) {
            VenueDetailsScreen(
                fragmentArgs = navArgs,
                viewModel = viewModel
            )
        }
    }
}
