/*
 * Hosts VenuesScreen as Compose content inside a Hilt-injected fragment. The screen gets the
 * navigation arguments, the injected UrlRewriter and a fragment-scoped VenuesViewModel. That view
 * model is held as a Lazy and unwrapped only inside the composable lambda.
 */
package com.synotec.source.gvcore.ui.venues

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
import app.feed.ui.VenuesViewModel
import app.venues.GVVenuesFragmentArgs as VenuesFragmentArgs
import app.venues.VenuesScreen

@AndroidEntryPoint
class GVVenuesFragment : Hilt_GVVenuesFragment() {
    
    @Inject
    lateinit var paletteViewPainter: PaletteViewPainter
    
    @Inject
    lateinit var urlRewriter: UrlRewriter
    
    @Inject
    lateinit var requestDispatcher: RequestDispatcher
    
    /**
     * The import alias gives the generated args class a shorter name here.
     */
    private val navArgs: VenuesFragmentArgs by navArgs()
    private val managerViewModel: ManagerViewModel by activityViewModels()
    /**
     * This holds the Lazy delegate itself, not the view model, so VenuesViewModel is built only
     * when value is first read during composition.
     */
    val viewModel = viewModels<VenuesViewModel>()
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createComposeView(this) {
            // The screen is keyed by the item the navigation gave, its venues by the view model.
            VenuesScreen(
                fragmentArgs = navArgs,
                urlRewriter = urlRewriter,
                viewModel = viewModel.value
            )
        }
    }
}
