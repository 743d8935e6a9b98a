/*
 * Hosts CartScreen as Compose content inside a Hilt-injected fragment. The screen gets the
 * injected painter, rewriter and dispatcher along with the activity-scoped ManagerViewModel.
 * Because that view model belongs to the activity, the state CartScreen reads is shared with other
 * fragments of the same activity and outlives this fragment.
 */
package com.synotec.source.merch.ui.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import cart.CartFragmentArgs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.dispatch3.PaletteViewPainter
import app.navigation.destinations.RequestDispatcher
import app.flow.ManagerViewModel
import app.data2.UrlRewriter
import util.createComposeView

@AndroidEntryPoint
class CartFragment : Hilt_CartFragment() {

    @Inject
    lateinit var paletteViewPainter: PaletteViewPainter

    @Inject
    lateinit var urlRewriter: UrlRewriter

    @Inject
    lateinit var requestDispatcher: RequestDispatcher

    /**
     * Shared with every fragment of the activity, and passed below as the screen's view model.
     */
    private val managerViewModel: ManagerViewModel by activityViewModels()
    private val args: CartFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createComposeView(this) {
            // The args are not used in building the screen; all of its inputs come from injection
            // or the activity scope.
            CartScreen(
                paletteViewPainter = paletteViewPainter,
                viewModel = managerViewModel,
                urlRewriter = urlRewriter,
                requestDispatcher = requestDispatcher
            )
        }
    }
}
