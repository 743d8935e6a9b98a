/*
 * Shows the inbox as a scrolling list. It tints and paints the root view, loads a background from
 * the navigation arguments, and logs a screen view. It then builds a RecyclerView whose
 * InboxAdapter is fed by InboxViewModel's notifications LiveData. Taps go to openNotification,
 * deletes go to deleteNotification, and the loading LiveData hides the list while it is true. Once
 * the list is configured, it is handed to topBarsScrollManager with the top bar view. Public
 * getters expose the view model, arguments, navigator and refresh action.
 */
package com.synotec.source.feature.inbox

import app.analytics.AnalyticsManager
import app.flow.ManagerViewModel
import app.fragment.HiltFragmentBase
import topbars.TopBarsScrollManager as ImageLoader
import app.config.getStrBlockingFrom as get
import app.settings2.UiColor
import inbox.InboxAdapter
import inbox.InboxFragmentArgs
import inbox.InboxViewModel
import ui.colors.AegColorPalette
import ui.colors.AegColorRole
import background.BackgroundImageProvider
import app.dispatch3.BindingDelegate
import app.dispatch3.PaletteViewPainter
import ui.colors.makeTransparent
import app.navigation.destinations.RequestDispatcher
import ui.decoration.SpacingItemDecoration
import app.data2.UrlRewriter
import com.synotec.core.features.navigation.types.InboxNotification
import com.synotec.source.databinding.FragmentInboxBinding
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class InboxFragment : HiltFragmentBase(12) {

    @Inject
    lateinit var paletteViewPainter: PaletteViewPainter

    @Inject
    lateinit var secondaryPalette: AegColorPalette

    @Inject
    lateinit var palette: AegColorPalette

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var adsProvider: UrlRewriter

    @Inject
    lateinit var backgroundImageProvider: BackgroundImageProvider

    @Inject
    lateinit var topBarsScrollManager: ImageLoader

    @Inject
    lateinit var imageLoader: RequestDispatcher

    private val binding: FragmentInboxBinding by BindingDelegate(FragmentInboxBinding::class.java, this)

    private val viewModel: ManagerViewModel by viewModels()
    private val inboxViewModel: InboxViewModel by viewModels()

    private val itemArgs: InboxFragmentArgs by navArgs()

    /**
     * Kept as a field so every item callback goes through one function; each tap forwards the
     * tapped notification to inboxViewModel.openNotification.
     */
    private val clickHandler: (InboxNotification) -> Unit = { notification ->
        inboxViewModel.openNotification(notification)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Background colour is tinted by the configured inbox colour value
        binding.root.background = ColorDrawable(
            palette[AegColorRole.BACKGROUND]
                .makeTransparent(adsProvider.get(UiColor.MessageInboxColorFlag, null)),
        )
        paletteViewPainter.paint(binding.root)

        // itemObject and itemRange come straight from navigation arguments, and the background is
        // loaded into the same root view that was just tinted and painted.
        backgroundImageProvider.loadBackground(itemArgs.itemObject, itemArgs.itemRange, binding.root)
        analyticsManager.logScreenView("InboxFragment", null)

        with(binding) {
            // The safe cast drops a list if the adapter is not an InboxAdapter. LiveData only
            // delivers to a started lifecycle, and that happens after this method returns, so the
            // adapter set below is in place before the first list arrives.
            inboxViewModel.notifications.observe(viewLifecycleOwner) { notifications ->
                (rvInbox.adapter as? InboxAdapter)?.submitList(notifications)
            }

            rvInbox.layoutManager = LinearLayoutManager(requireContext())
            val painter = paletteViewPainter
            val onItemClick: (InboxNotification) -> Unit = { notification -> clickHandler(notification) }
            val onItemDelete = inboxViewModel::deleteNotification
            // Two notifications are the same item when their ids match, and unchanged only when
            // fully equal. So a notification that keeps its id but changes another field is
            // rebound in place, not removed and reinserted. Every holder gets the same painter and
            // the two handlers.
            rvInbox.adapter = InboxAdapter(
                { old, new -> old.id == new.id },
                { old, new -> old == new },
                { holder, notification -> holder.bind(notification, painter, onItemClick, onItemDelete) },
            )
            rvInbox.addItemDecoration(
                SpacingItemDecoration(
                    rvInbox.context,
                    palette[AegColorRole.DIVIDER],
                ),
            )

            // True hides the list and false shows it. Until the first value arrives, the list
            // keeps the visibility from its layout.
            inboxViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
                binding.rvInbox.isVisible = !isLoading
            }
        }

        // A null itemObject passes a null id. attach runs last, so it receives a list that already
        // has its layout manager, adapter and decoration.
        topBarsScrollManager.attach(itemArgs.itemObject?.id, binding.rvInbox, listOf(binding.animMinimalTopBar))
    }

    // r13disp: what DispatchLambda kind 16 sets the top bar up with
    val managerViewModel: ManagerViewModel get() = viewModel
    val args: InboxFragmentArgs get() = itemArgs
    val navigator: RequestDispatcher get() = imageLoader

    /** The top bar's menu item reloads the inbox. */
    val menuClickHandler: () -> Unit get() = inboxViewModel::refresh
}
