/*
 * Shows a list of events as Compose content. The navigation arguments, the injected UrlRewriter
 * and an injected FeedViewModel, imported under the alias EventsController, all go to
 * EventsContent. Hilt injects these fields when the fragment attaches, so they are set before
 * onCreateView builds the view.
 */
package com.synotec.source.gvcore.ui.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.data2.UrlRewriter
import app.dispatch3.PaletteViewPainter
import app.feed.ui.FeedViewModel as EventsController
import app.flow.ManagerViewModel
import app.navigation.destinations.RequestDispatcher
import app.ui.lists.EventsContent
import app.ui.lists.GVEventsFragmentArgs as EventsFragmentArgs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import util.createComposeView

@AndroidEntryPoint
class GVEventsFragment : Hilt_GVEventsFragment() {
    private val args: EventsFragmentArgs by navArgs()

    private val sharedViewModel: ManagerViewModel by activityViewModels()

    @Inject
    lateinit var painter: PaletteViewPainter

    @Inject
    lateinit var viewModelFactory: UrlRewriter

    @Inject
    lateinit var eventsController: EventsController

    @Inject
    lateinit var navigator: RequestDispatcher

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createComposeView(this) {
            // The arguments are read through the navArgs delegate on first access, which happens
            // here when the composable first runs.
            EventsContent(
                fragmentArgs = args,
                viewModelFactory = viewModelFactory,
                controller = eventsController
            )
        }
    }
}
