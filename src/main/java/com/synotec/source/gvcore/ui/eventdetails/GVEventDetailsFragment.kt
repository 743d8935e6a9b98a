/*
 * Shows an event's details as Compose content. The content is built from the navigation arguments
 * and an injected UrlRewriter, which is passed to GVEventDetailsContent under the name
 * viewModelFactory. Hilt injects the fields when the fragment attaches, so they are set before
 * onCreateView builds the view.
 */
package com.synotec.source.gvcore.ui.eventdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.data2.UrlRewriter
import app.dispatch3.PaletteViewPainter
import app.flow.ManagerViewModel
import app.inbox.compose.GVEventDetailsContent
import app.inbox.compose.GVEventDetailsFragmentArgs
import app.navigation.destinations.RequestDispatcher
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import util.createComposeView

@AndroidEntryPoint
class GVEventDetailsFragment : Hilt_GVEventDetailsFragment() {
    private val args: GVEventDetailsFragmentArgs by navArgs()

    private val sharedViewModel: ManagerViewModel by activityViewModels()

    @Inject
    lateinit var painter: PaletteViewPainter

    @Inject
    lateinit var viewModelFactory: UrlRewriter

    @Inject
    lateinit var navigator: RequestDispatcher

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // createComposeView builds the view around the composable, so nothing is inflated from a
        // layout.
        return createComposeView(this) {
            GVEventDetailsContent(fragmentArgs = args, viewModelFactory = viewModelFactory)
        }
    }
}
