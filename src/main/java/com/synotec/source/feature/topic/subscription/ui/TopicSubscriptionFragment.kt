package com.synotec.source.feature.topic.subscription.ui

import app.ui.callbacks.MultiTargetCallback
import app.analytics.AnalyticsManager
import androidx.lifecycle.ViewModelLazy
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import arguments.LazyField
import background.BackgroundImageProvider
import clicks.ItemClickHandler
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.source.databinding.FragmentTopicSubscriptionBinding
import diff.MenuItemDiffCallback
import app.flow.HeaderConfig
import app.flow.ManagerViewModel
import app.fragment.HiltFragmentBase
import app.fragment.NavigationHandler
import javax.inject.Inject
import kotlinx.coroutines.launch
import listeners.FragmentClickListener
import app.navigation.options.CacheOptions as ScheduleShareException
import app.navigation.destinations.RequestDispatcher
import owners.LazyOwnerProducer
import owners.OwnerStoreProducer
import ui.colors.AegColorPalette
import ui.colors.AegColorRole
import producers.FragmentFactoryProducer
import scopes.AppScope
import subscription.SubscriptionStopTask
import subscription.SubscriptionViewModel
import topic.ItemViewModel
import topic.ItemViewModelFactory
import topic.SubscriptionItemMapper
import topic.TopicFragmentAction
import app.dispatch3.BindingDelegate
import app.dispatch3.PaletteViewPainter

class TopicSubscriptionFragment :
    HiltFragmentBase(
        14,
    ) {
    @Inject lateinit var analyticsManager: AnalyticsManager

    @Inject lateinit var backgroundImageProvider: BackgroundImageProvider

    @Inject lateinit var painter: PaletteViewPainter

    @Inject
    lateinit var aegColorPalette: AegColorPalette

    @Inject
    lateinit var navigator: RequestDispatcher

    /**
     * The owner lazy is unsynchronized, so it must only be touched from the main thread; it is
     * shared by all three producers below.
     */
    private val viewModel =
        lazy(LazyThreadSafetyMode.NONE, LazyOwnerProducer(19, ItemViewModelFactory(this, 4))).let { owner ->
            ViewModelLazy(
                SubscriptionViewModel::class,
                OwnerStoreProducer(owner, 8),
                FragmentFactoryProducer(20, this, owner),
                OwnerStoreProducer(owner, 9),
            )
        }
    val detailViewModel =
        ViewModelLazy(
            ManagerViewModel::class,
            ItemViewModelFactory(this, 0),
            ItemViewModelFactory(this, 2),
            ItemViewModelFactory(this, 1),
        )
    private val binding: FragmentTopicSubscriptionBinding by BindingDelegate(
        FragmentTopicSubscriptionBinding::class.java,
        this,
    )
    private val itemViewModel: ItemViewModel by LazyField(ItemViewModel::class, ItemViewModelFactory(this, 3))
    private val adapter =
        MultiTargetCallback(SubscriptionItemMapper.INSTANCE, MenuItemDiffCallback(2), ItemClickHandler(21, this))

    override fun onStop() {
        val value = viewModel.value as SubscriptionViewModel
        // The stop work runs in an app-wide scope on the IO dispatcher, so it continues after this
        // fragment's lifecycle ends; onStop does not wait for it.
        AppScope.scope.launch(value.dispatchers.io, block = SubscriptionStopTask(value, null))
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val item = itemViewModel.item
        // Every view creation, including after returning from the back stack, records one item
        // view.
        analyticsManager.logScreenView(item.title, item.itemType)

        painter.paint(binding.root)
        backgroundImageProvider.loadBackground(itemViewModel.item, itemViewModel.navigationType, binding.root)
        // The progress bar tint follows the palette's accent colour instead of the theme default.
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
            // Item animations are turned off for this list.
            itemAnimator = null
        }

        (viewModel.value as SubscriptionViewModel).dispatch(SubscriptionViewModel.Load(item, itemViewModel.screenType))

        // Tied to the view lifecycle, so the action is cancelled when the view is destroyed and
        // restarted with the next one.
        viewLifecycleOwner.lifecycleScope.launch(
            block = TopicFragmentAction(this@TopicSubscriptionFragment, null),
        )

        binding.actionButton.setOnClickListener(FragmentClickListener(14, this))
    }
}
