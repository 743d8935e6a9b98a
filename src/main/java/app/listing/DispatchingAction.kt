/*
 * Bundles many unrelated screen callbacks into one no-argument function object. A constructor
 * stores a mode number and three untyped captures (target, p0, p1), and invoke casts those
 * captures back to the types its mode expects and runs that case. Most cases forward to a view
 * model, analytics object, handler or callback, and some then run a follow-up callback such as a
 * dismiss. Others launch coroutines in a captured scope, update Compose state, or write Worker
 * progress in a database transaction. Instances keep no state of their own beyond the four fields;
 * anything that changes lives in the captured objects, such as the MutableStates updated by modes
 * 1 and 23.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalMaterial3Api::class)

package app.listing

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.work.Data
import androidx.work.Logger
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkProgress
import androidx.work.impl.utils.WorkProgressUpdater
import ui.colors.AegColorRole as ColorKey
import app.content.ContentSection
import app.content.SectionLoader
import app.options.OptionGroup
import app.lineup.LineupListViewModel
import app.screen.ScreenStyle
import app.selection.AutoCycleState
import app.tutorial.actions.TutorialActionHandler
import app.tutorial.actions.TutorialIdAction
import app.tutorial.actions.TutorialItemAction
import app.tutorial.card.TutorialCardArgs
import tutorial.popup.PopupTutorialFragmentArgs
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import com.synotec.source.feature.menu.list.lineup.LineupListFragment
import com.synotec.source.tutorial.model.TutorialItem
import com.belrelia.sdk.account.analytics.AccountAnalytics
import androidx.compose.runtime.State
import com.belrelia.sdk.account.ui.settings.notifications.NotificationSettingsContract
import com.belrelia.sdk.account.ui.settings.notifications.NotificationSettingsScreen
import com.belrelia.sdk.account.ui.settings.notifications.NotificationSettingsViewModel
import com.belrelia.sdk.auth.analytics.AuthAnalytics
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber
import com.belrelia.sdk.auth.ui.mfa.otp.entry.OtpViewModel
import com.belrelia.sdk.auth.ui.notifications.NotificationsSetupContract
import com.belrelia.sdk.auth.ui.notifications.NotificationsSetupScreen
import com.belrelia.sdk.auth.ui.notifications.NotificationsSetupViewModel
import com.belrelia.sdk.events.managers.PagedEventsManager
import com.belrelia.sdk.notifications.analytics.NotificationAnalytics
import com.belrelia.sdk.notifications.models.AXSInboxNotification
import com.belrelia.sdk.notifications.ui.notification.NotificationDetailsContract
import com.belrelia.sdk.ui.base.AxsLoadable
import com.belrelia.sdk.notifications.ui.notification.NotificationDetailsViewModel
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSRegionData
import com.belrelia.sdk.tickets.analytics.OrderDetailsAnalytics
import com.belrelia.sdk.tickets.analytics.TransferAnalytics
import com.belrelia.sdk.tickets.ui.YourEventsContract
import com.belrelia.sdk.tickets.ui.onOrdersTabClick
import com.belrelia.sdk.tickets.ui.openRegionLink
import com.belrelia.sdk.tickets.ui.showOfflineBarcodes
import com.belrelia.sdk.tickets.ui.YourEventsViewModel
import com.belrelia.sdk.tickets.ui.order.Alert
import android.widget.Toast
import com.belrelia.sdk.ui.base.AxsAppNotification
import com.belrelia.sdk.tickets.ui.order.sell.success.SellSuccessScreen
import com.belrelia.sdk.tickets.ui.order.sell.success.ViewActiveListingsHandler
import com.belrelia.sdk.tickets.ui.order.transfer.details.TransferDetailsContract
import com.belrelia.sdk.tickets.ui.order.transfer.details.TransferDetailsViewModel
import com.belrelia.sdk.tickets.ui.order.wallet.WalletExplanationScreen
import com.belrelia.sdk.tickets.ui.order.wallet.WalletExplanationViewModel
import com.belrelia.sdk.tickets.ui.shared.onBarcodeClick
import com.belrelia.sdk.ui.AxsNotificationQueue
import com.belrelia.sdk.ui.navigation.AxsNavHostController
import com.belrelia.sdk.ui.providers.BottomSheetProvider
import java.util.UUID

/**
 * No-argument callback shared by many call sites; [mode] selects which captured call runs.
 */
class DispatchingAction : () -> Any? {
    /**
     * Picks the case in invoke: values 0 to 26 have their own branch, and any other value runs the
     * lineup item opener in the else branch.
     */
    val mode: Int
    /**
     * Stored untyped; each mode casts target, p0 and p1 to its own types, so a wrong pairing
     * surfaces as a ClassCastException only when invoke runs, not at construction.
     */
    val target: Any?
    val p1: Any?
    val p0: Any?

    constructor(target: Function<*>?, p1: Any?, p0: String?, mode: Int) {
        // Fills the same four fields as the general constructor but takes p1 before p0, and types
        // target as a function and p0 as a String.
        this.mode = mode
        this.target = target
        this.p1 = p1
        this.p0 = p0
    }

    /**
     * Generic casts such as MutableState<Boolean> are unchecked, so a state holding another type
     * fails only where its value is first used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Returns Unit from most branches; modes 3, 4, 5, 7, 9, 10, 11, 15, 17, 18 and 21 return
        // whatever their call or constructor yields, mode 12 returns the launched Job and mode 22
        // returns null.
        when (mode) {
            // The text in p0 goes to the target callback first, then the keyboard is hidden; a
            // null controller skips only the hide.
            0 -> {
                (target as (Any?) -> Any?).invoke(p0 as String?)
                val controller = p1 as SoftwareKeyboardController?
                if (controller != null) {
                    controller.hide()
                }
                return Unit
            }
            1 -> {
                val group = target as OptionGroup
                // Toggles the state in p1 once if the predicate in p0, called with the group id
                // and each option cast to String, holds for at least one option; an empty option
                // list never toggles.
                if (group.options.any { option -> (p0 as (Any?, Any?) -> Any?).invoke(group.id, option as String) as Boolean }) {
                    val visible = p1 as MutableState<Boolean>
                    visible.value = !visible.value
                }
                return Unit
            }
            2 -> {
                val id = (p1 as OptionGroup).id
                (target as (Any?, Any?) -> Any?).invoke(id, p0 as String?)
                return Unit
            }
            3 -> {
                val vm = p0 as NotificationSettingsViewModel
                val state = p1 as State<NotificationSettingsContract.State>
                return NotificationSettingsScreen.saveNotificationSettings(target as AccountAnalytics, vm, state)
            }
            4 -> {
                val vm = p1 as OtpViewModel
                return vm.phoneVerificationEffect(target as AXSAccessToken, p0 as AXSAccountPhoneNumber?)
            }
            5 -> {
                val vm = p0 as NotificationsSetupViewModel
                val state = p1 as State<NotificationsSetupContract.State>
                return NotificationsSetupScreen.onSaveClicked(target as AuthAnalytics, vm, state.value)
            }
            6 -> {
                val onDismiss = p1 as () -> Unit
                // The delete-account dialog's confirm: the typed text goes to the handler, then the dialog closes.
                (target as (Any?) -> Unit).invoke(p0 as String)
                // onDismiss runs only after the handler returns, so a handler that throws leaves
                // the dialog open.
                onDismiss()
                return Unit
            }
            7 -> {
                val manager = p1 as PagedEventsManager
                val query = p0 as String
                return manager.venuePagingSource(target as (Int) -> Unit, query)
            }
            8 -> {
                val vm = p0 as NotificationDetailsViewModel
                val state = p1 as State<NotificationDetailsContract.State>
                // The notification shown counts as opened once it has loaded.
                val loaded = state.value.notification.value as? AxsLoadable.Loaded<AXSInboxNotification>
                // Any state other than Loaded, including one still loading, sends no event.
                if (loaded != null) {
                    (target as NotificationAnalytics).notificationOpened(loaded.data)
                }
                return Unit
            }
            9 -> {
                val text = p0 as String
                return openRegionLink(target as (Any?, Any?) -> Unit, p1 as AXSRegionData, text)
            }
            10 -> {
                val vm = p1 as YourEventsViewModel
                return showOfflineBarcodes(target as BottomSheetProvider, p0 as YourEventsContract.State, vm)
            }
            11 -> {
                val state = p1 as State<*>
                return onOrdersTabClick(target as (Any?) -> Unit, p0 as List<*>, state)
            }
            12 -> {
                val queue = p0 as AxsNotificationQueue
                val context = p1 as Context
                // The queue's notifications are shown as toasts while the screen's scope lives.
                return (target as CoroutineScope).launch {
                    queue.notifications.collect { notification ->
                        when (notification) {
                            is AxsAppNotification.Toast -> Toast.makeText(context, notification.text, if (notification.long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
                            is AxsAppNotification.Banner -> Toast.makeText(context, notification.text, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            13 -> {
                val onDismiss = p1 as () -> Unit
                // The alert's confirm: the alert goes back to the screen's handler, then it closes.
                (target as (Any?) -> Unit).invoke(p0 as Alert.Form1099Required)
                // As in mode 6, the dismiss runs only if the handler returns normally.
                onDismiss()
                return Unit
            }
            14 -> {
                val order = p1 as AXSOrder
                // The order goes to the screen's handler, then onDone runs.
                (target as (Any?) -> Unit).invoke(order)
                (p0 as () -> Unit).invoke()
                return Unit
            }
            15 -> {
                val controller = p1 as AxsNavHostController
                return SellSuccessScreen.viewActiveListings(target as ViewActiveListingsHandler, p0 as Context, controller)
            }
            16 -> {
                // The transfer details' Recall button: the recall is sent, then reported with the
                // order the screen shows at the time of the click.
                (target as TransferDetailsViewModel).setEvent(TransferDetailsContract.Event.Recall)
                (p0 as TransferAnalytics).recallButtonClicked((p1 as State<TransferDetailsContract.State>).value.order)
                return Unit
            }
            17 -> {
                val vm = p0 as WalletExplanationViewModel
                val state = p1 as MutableState<*>
                return WalletExplanationScreen.onAddToWallet(target as OrderDetailsAnalytics, vm, state)
            }
            18 -> {
                val onClick = p0 as () -> Unit
                return onBarcodeClick(target as CoroutineScope, onClick, p1)
            }
            19 -> {
                val state = p0 as SheetState
                // The sheet is hidden in the screen's scope; once that is done and the sheet is
                // no longer visible, onDone runs.
                val job = (target as CoroutineScope).launch { state.hide() }
                val onDone = p1 as () -> Unit
                // The completion handler also runs when the job is cancelled or fails; the
                // isVisible check keeps onDone from running while the sheet is still showing.
                job.invokeOnCompletion {
                    if (!state.isVisible) {
                        onDone()
                    }
                }
                return Unit
            }
            20 -> {
                // A null target is not equal to Nested, so it gets the background too; only Nested
                // leaves the view's color unchanged.
                if (target as NavigationType? != NavigationType.Nested) {
                    val color = (p1 as ScreenStyle).palette.colorOf(ColorKey.BACKGROUND)
                    (p0 as View).setBackgroundColor(color)
                }
                return Unit
            }
            21 -> {
                val section = target as ContentSection
                // Each invoke builds a new SectionLoader from the section's data source, this load
                // callback and p1.
                val onLoad = p0 as (Any?, Any?) -> Any?
                return SectionLoader(section.dataSource, onLoad, p1)
            }
            22 -> {
                val updater = target as WorkProgressUpdater
                val id = p0 as UUID
                val workSpecId = id.toString()
                val data = p1 as Data
                Logger.get().debug(WorkProgressUpdater.TAG, "Updating progress for $id ($data)")
                val workDatabase = updater.mWorkDatabase
                // The lookup, the insert and the success mark share one transaction;
                // endTransaction in finally commits only when setTransactionSuccessful was
                // reached, so any throw leaves it rolled back.
                workDatabase.beginTransaction()
                try {
                    // A missing work spec raises IllegalStateException, which the catch below logs
                    // as an error and rethrows.
                    val workSpec = workDatabase.workSpecDao().getWorkSpec(workSpecId)
                        ?: throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                    // Progress is stored only while the spec is RUNNING; any other state logs a
                    // warning but still marks the transaction successful.
                    if (workSpec.state == WorkInfo.State.RUNNING) {
                        workDatabase.workProgressDao().insert(WorkProgress(workSpecId, data))
                    } else {
                        Logger.get().warning(WorkProgressUpdater.TAG, "Ignoring setProgressAsync(...). WorkSpec ($workSpecId) is not in a RUNNING state.")
                    }
                    workDatabase.setTransactionSuccessful()
                } catch (th: Throwable) {
                    Logger.get().error(WorkProgressUpdater.TAG, "Error updating Worker progress", th)
                    throw th
                } finally {
                    workDatabase.endTransaction()
                }
                return null
            }
            23 -> {
                // Steps back and forth through the items, turning around at either end.
                val position = p0 as MutableState<Int>
                val cycler = target as AutoCycleState
                // A position of -1 means cycling has not started yet; it is then seeded with the
                // index of the currently selected item.
                if (position.value == -1) {
                    val selector = cycler.selector
                    position.value = selector.items.indexOf(selector.selectedItem())
                }
                val lastIndex = cycler.selector.items.size - 1
                val forward = p1 as MutableState<Boolean>
                // With three items (lastIndex 2) and position 1 moving forward, successive calls
                // give 2, then flip direction and give 1 and 0, then flip back and give 1 and 2.
                if (position.value == lastIndex) {
                    forward.value = false
                }
                if (position.value == 0) {
                    forward.value = true
                }
                // With one item lastIndex is 0, both checks fire on position 0 and the position
                // stays put, so the same item is selected again.
                if (lastIndex > 0) {
                    position.value = if (forward.value) position.value + 1 else position.value - 1
                }
                val selector = cycler.selector
                // The selection follows the updated position even when it did not move.
                selector.select(selector.items[position.value])
                return Unit
            }
            24 -> {
                val args = p0 as TutorialCardArgs
                // Modes 24 and 25 build the same TutorialIdAction from their args' related item id
                // and configured tutorial id, and run the p1 callback after the handler returns.
                val action = TutorialIdAction(args.tutorialRelatedItemId, args.configuration.tutorialId)
                (target as TutorialActionHandler).handle(action)
                (p1 as () -> Any?).invoke()
                return Unit
            }
            25 -> {
                val args = p0 as PopupTutorialFragmentArgs
                val action = TutorialIdAction(args.tutorialRelatedItemId, args.configuration.tutorialId)
                (target as TutorialActionHandler).handle(action)
                (p1 as () -> Any?).invoke()
                return Unit
            }
            26 -> {
                // Same order as modes 24 and 25, but with an action built from the tutorial item
                // itself.
                val action = TutorialItemAction(p0 as TutorialItem)
                (target as TutorialActionHandler).handle(action)
                (p1 as () -> Any?).invoke()
                return Unit
            }
            else -> {
                // Any mode outside 0 to 26 lands here; the item opens in the view model's scope
                // with day and stage taken from the fragment's navigation params, both null when
                // there are none.
                val viewModel = target as LineupListViewModel
                val scope = viewModel.viewModelScope
                val args = (p1 as LineupListFragment).navArgsViewModel
                val day = args.navigationParams?.day
                val stage = args.navigationParams?.stage
                val item = p0 as Item
                viewModel.itemOpener.open(scope, item, day, stage)
                return Unit
            }
        }
    }

    constructor(target: Any?, p0: Any?, p1: Any?, mode: Int) {
        this.mode = mode
        this.target = target
        this.p0 = p0
        this.p1 = p1
    }
}
