/*
 * Shows a topic's subscription screen. It logs a screen view, paints and tints the root, and sets
 * up the subscription header with the activity's view model. It fills a recycler view through a
 * diffing list adapter and asks its own view model to load the item from the navigation arguments.
 * Dependencies are field-injected and must be set before onViewCreated reads them.
 * TopicFragmentAction runs in the view's lifecycle scope. On stop, a stop task is launched on the
 * IO dispatcher in applicationScope instead of a lifecycle scope.
 */
package com.synotec.source.feature.topic.subscription.ui

import app.ui.callbacks.MultiTargetCallback
import app.analytics.AnalyticsManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.navigation.fragment.navArgs
import background.BackgroundImageProvider
import adapters.BindingListAdapter
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.source.databinding.FragmentTopicSubscriptionBinding
import diff.MenuItemDiffCallback
import app.flow.HeaderConfig
import app.flow.ManagerViewModel
import app.fragment.HiltFragmentBase
import app.fragment.NavigationHandler
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.task.ChangeListener as FragmentClickListener
import app.navigation.options.CacheOptions as ScheduleShareException
import app.navigation.destinations.RequestDispatcher
import ui.colors.AegColorPalette
import ui.colors.AegColorRole
import appscope.applicationScope
import subscription.SubscriptionStopTask
import subscription.SubscriptionViewModel
import topic.TopicSubscriptionFragmentArgs as ItemViewModel
import topic.SubscriptionItemMapper
import topic.TopicFragmentAction
import app.dispatch3.BindingDelegate
import app.dispatch3.PaletteViewPainter

class TopicSubscriptionFragment :
    HiltFragmentBase(
        14,
    ) {
    /**
     * These are lateinit, so reading any of them before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var analyticsManager: AnalyticsManager

    @Inject lateinit var backgroundImageProvider: BackgroundImageProvider

    @Inject lateinit var painter: PaletteViewPainter

    @Inject
    lateinit var aegColorPalette: AegColorPalette

    @Inject
    lateinit var navigator: RequestDispatcher

    /** The screen's own view model, and the activity's one the toolbar is set up with. */
    val viewModel = viewModels<SubscriptionViewModel>()
    val detailViewModel = activityViewModels<ManagerViewModel>()
    val binding: FragmentTopicSubscriptionBinding by BindingDelegate(
        FragmentTopicSubscriptionBinding::class.java,
        this,
    )
    val itemViewModel: ItemViewModel by navArgs()
    /**
     * The adapter is held by the fragment, not the view, so onViewCreated reattaches the same
     * instance to each new RecyclerView.
     */
    val adapter =
        BindingListAdapter(SubscriptionItemMapper.INSTANCE, MenuItemDiffCallback(2), MultiTargetCallback(21, this))

    override fun onStop() {
        val value = viewModel.value as SubscriptionViewModel
        // Launched before super.onStop in applicationScope rather than a lifecycle scope, running
        // on the view model's IO dispatcher.
        applicationScope.launch(value.dispatchers.io, block = SubscriptionStopTask(value, null))
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val item = itemViewModel.item
        // The item is read once from the navigation arguments and reused for logging, the header
        // config and the load request.
        analyticsManager.logScreenView(item.title, item.itemType)

        painter.paint(binding.root)
        backgroundImageProvider.loadBackground(itemViewModel.item, itemViewModel.navigationType, binding.root)
        // Wraps the palette's accent colour in a single-state ColorStateList to tint the
        // indeterminate progress bar.
        binding.progressBar.indeterminateTintList = ColorStateList.valueOf(aegColorPalette.getColor(AegColorRole.ACCENT))
        binding.subscriptionView.setup(
            detailViewModel.value as ManagerViewModel,
            this,
            itemViewModel.item,
            ScheduleShareException(NavigationType.Modal),
            null,
            HeaderConfig(item),
            NavigationHandler(navigator, 11),
        )

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@TopicSubscriptionFragment.adapter
            // With no item animator, updates from the adapter's diffing appear without change
            // animations.
            itemAnimator = null
        }

        (viewModel.value as SubscriptionViewModel).dispatch(SubscriptionViewModel.Load(item, itemViewModel.screenType))

        // Tied to the view's lifecycle, so it is cancelled when the view is destroyed and launched
        // again on the next onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch(
            block = TopicFragmentAction(this@TopicSubscriptionFragment, null),
        )

        binding.actionButton.setOnClickListener(FragmentClickListener(14, this))
    }
}
