/*
 * Packs many small deferred actions into one Function0 type: the integer kind picks a branch of
 * invoke, and first and second carry that branch's receiver and argument, cast to the types that
 * branch expects. Most branches hand an item, row, text or event to a fragment's view model, a
 * navigator or a callback, and return Unit. A few return a value: a list, a regex match, a
 * Boolean, or whatever a callback returns. The kind and the two captured values must be chosen
 * together, since a mismatched pair fails at the cast when invoke runs.
 */
package app.image

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.compose.runtime.State
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.config.readSetting
import app.settings2.UiColor
import ui.colors.ColorParser
import com.synotec.maps.image.MapFragment
import com.synotec.presents.data.model.Item
import com.synotec.source.feature.event.EventFragment
import com.synotec.source.feature.inbox.detail.InboxDetailFragment
import com.synotec.source.feature.menu.toggle.ToggleMenuFragment
import com.synotec.source.feature.page.PageFragment
import com.synotec.source.feature.schedule.ScheduleFragment
import com.synotec.source.feature.schedule.my.MyScheduleFragment
import com.synotec.source.feature.settings.SettingsFragment
import com.synotec.source.feature.settings.tokens.TokenDetailFragment
import com.synotec.maps.image.ImageMapViewModel
import com.belrelia.sdk.account.ui.settings.account.social.SocialAccountsContract
import com.belrelia.sdk.account.ui.settings.account.social.SocialAccountsViewModel
import com.belrelia.sdk.account.ui.settings.app.AppSettingsContract
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.auth.providers.facebook.FacebookLoginManager
import com.belrelia.sdk.shared.models.AXSDistanceUnit
import com.belrelia.sdk.shared.models.AXSPurchasedOrder
import com.belrelia.sdk.ui.providers.AXSAppearance
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.composables.core.BottomSheetState
import com.composables.core.SheetDetent
import app.navigation.request.ButtonNavigationRequest as ItemDestination
import app.navigation.request.UriNavigationRequest as UriDestination
import com.belrelia.sdk.ui.utils.launchAppSettings
import itemlist.ItemListViewModel
import itemlist.ItemRow
import itemlist.ItemSelected
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.colors.AegColorRole as PaletteColor
import primaryoption.PrimaryOption
import relay.EventRelay
import relay.RelayEvent
import androidx.activity.result.ActivityResult as ActivityOutcome
import app.update.ActivityResultUpdate as OutcomeReceived
import app.update2.UpdateViewModel as OutcomeViewModel
import rows.PrimaryRow
import rows.SecondaryRow
import screenevents.ExternalScreenOpened
import screenevents.SelectionChanged
import secondaryoption.SecondaryOption
import textevents.TextEntered
import textinput.TextInputViewModel
import togglemenu.ToggleMenuFragmentArgs
import togglemenu.ToggleMenuUiState
import feature.event.EventFragmentArgs
import feature.event.EventFragmentViewModel
import feature.event.loadEventList
import menu.toggle.bridge.ToggleMenuViewModel
import app.task.TaskRunnable as UiTask

// Runs one of several small callbacks, chosen by kind, on the two captured values.
public class ActionInvoker(
    public val kind: Int,
    public val first: Any?,
    public val second: Any?,
) : Function0<Any?> {
    /**
     * Any kind not matched by 0 to 28, including a negative one, runs the last branch. The result
     * is typed Any?, so a caller that needs the returned list, match or Boolean must cast it.
     */
    public override fun invoke(): Any? = when (kind) {
        // Returns a one-element list holding the pair (first, second); either value may be null.
        0 -> listOf(first to second)
        1 -> {
            // Only the item whose id equals second gets checked, and this loop never sets
            // isChecked to false. A null second checks nothing.
            val menu = (first as BottomNavigationView).menu
            val size = menu.size()
            for (index in 0 until size) {
                val item = menu.getItem(index)
                val itemId = item.itemId
                val selectedId = second as Int?
                if (selectedId != null && itemId == selectedId) {
                    item.isChecked = true
                }
            }
            Unit
        }
        2 -> {
            val fragment = first as ToggleMenuFragment
            // ViewModelProvider on the fragment returns the instance kept in that fragment's
            // store, so loadJob and uiState persist across calls while the store lives.
            val viewModel = ViewModelProvider(fragment)[ToggleMenuViewModel::class.java]
            val id = (second as Item).id
            // When the arguments carry no navigationParams, the tab passed to loadItem is null.
            val navigationParams = ToggleMenuFragmentArgs.fromBundle(fragment.requireArguments()).navigationParams
            val tab = navigationParams?.tab
            // While a job is stored, no new load starts. Instead, uiState keeps its tab items and
            // its second field becomes null. Only a call made while loadJob is null launches
            // loadItem on the IO dispatcher.
            if (viewModel.loadJob != null) {
                viewModel.uiState.update { ToggleMenuUiState(it.tabItems, null) }
            } else {
                viewModel.loadJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.loadItem(id, tab)
                }
            }
            Unit
        }
        3 -> {
            (first as (Any?) -> Unit)(second)
            Unit
        }
        4 -> {
            // Unwraps the row's string before calling the callback; kind 9 does the same for a
            // SecondaryRow.
            val value = (second as PrimaryRow).value
            (first as (String) -> Unit)(value)
            Unit
        }
        // Returns the first match of the regex in the string, or null when nothing matches.
        5 -> (first as Regex).find(second as String)
        6 -> {
            // Wraps the activity result in an update event for the view model's onEvent.
            val outcome = second as ActivityOutcome
            (first as OutcomeViewModel).onEvent(OutcomeReceived(outcome))
            Unit
        }
        7 -> {
            // True when the sheet is not blocked and is almost fully expanded.
            var expanded = false
            // If this flag's value is true, the sheet counts as blocked and the result stays
            // false. Otherwise, at FullyExpanded with progress 0.95 the result is true, and with
            // progress 0.85 it is false.
            if (!(second as State<Boolean>).value) {
                val sheetState = first as BottomSheetState
                if (sheetState.currentDetent == SheetDetent.FullyExpanded &&
                    sheetState.progress >= 0.9f
                ) {
                    expanded = true
                }
            }
            expanded
        }
        8 -> {
            val fragment = first as PageFragment
            val viewModel = fragment.viewModel
            val htmlButtonType = fragment.args.htmlButtonType
            val enabled = fragment.args.enabled
            val rawReferenceId = fragment.args.referenceId
            // Only a positive id is a reference: 42 passes as 42, while 0 or -1 becomes null.
            val referenceId = if (rawReferenceId > 0L) rawReferenceId else null
            val activity = fragment.activity
            val applicationContext = activity?.applicationContext
            val item = second as Item
            // Loads only when no job is stored and the fragment has an activity. With no activity
            // the call does nothing and loadJob stays null, so a later call can still start the
            // load.
            if (viewModel.loadJob == null && applicationContext != null) {
                viewModel.loadJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.loadPage(item, htmlButtonType, enabled, referenceId, applicationContext)
                }
            }
            Unit
        }
        9 -> {
            val value = (second as SecondaryRow).value
            (first as (String) -> Unit)(value)
            Unit
        }
        10 -> {
            val text = second as String
            (first as TextInputViewModel).onEvent(TextEntered(text))
            Unit
        }
        11 -> {
            // The map screen's own view model (the one its viewModels() delegate holds) loads the
            // item's map image.
            val viewModel = ViewModelProvider(first as MapFragment)[ImageMapViewModel::class.java]
            val item = second as Item
            viewModel.loadMap(item)
            Unit
        }
        12 -> {
            val fragment = first as ScheduleFragment
            val item = second as Item
            // The schedule's view model loads the item's events (kept when loaded within the last
            // half minute).
            fragment.scheduleViewModel.setSeconds(item)
            Unit
        }
        13 -> {
            (first as FragmentActivity).runOnUiThread(UiTask(10, second))
            Unit
        }
        14 -> {
            // The callback is read from the State at invoke time, so the latest lambda is used
            // rather than the one current when this action was built.
            val onEvent = (second as State<(Any?) -> Unit>).value
            val index = (first as PrimaryOption).value
            // Only the primary field of the event is set; kind 15 sets only the secondary field.
            onEvent(SelectionChanged(primary = index))
            Unit
        }
        15 -> {
            val onEvent = (second as State<(Any?) -> Unit>).value
            val index = (first as SecondaryOption).value
            onEvent(SelectionChanged(secondary = index))
            Unit
        }
        16 -> {
            val viewModel = (first as MyScheduleFragment).myScheduleViewModel
            val item = second as Item
            // The personal schedule reads the item's events again.
            viewModel.refresh(item)
            Unit
        }
        17 -> {
            val fragment = first as EventFragment
            val viewModel = ViewModelProvider(fragment)[EventFragmentViewModel::class.java]
            val args = EventFragmentArgs.fromBundle(fragment.requireArguments())
            val expanded = args.showEvents
            val enabled = args.linkEventsByNamesFallback
            val rawReferenceId = args.fallbackLinkEventsByScheduleId
            // Here -1 alone means no reference, unlike kind 8: -1 becomes null, while 0 or -5 pass
            // through unchanged.
            val referenceId = if (rawReferenceId != -1L) rawReferenceId else null
            val activity = fragment.activity
            val applicationContext = activity?.applicationContext
            val item = second as Item
            // Same guard as kind 8: the event list loads only while no job is stored and the
            // fragment has an activity.
            if (viewModel.loadJob == null && applicationContext != null) {
                viewModel.loadJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
                    loadEventList(expanded, viewModel, item, applicationContext, enabled, referenceId)
                }
            }
            Unit
        }
        18 -> {
            val navigator = (first as SettingsFragment).navigator
            val id = (second as Item).id
            // Navigates with the item's id wrapped as a button request.
            navigator.navigate(ItemDestination(id))
            Unit
        }
        19 -> {
            val item = (second as ItemRow).item
            (first as ItemListViewModel).onEvent(ItemSelected(item))
            Unit
        }
        20 -> {
            val navigator = (first as TokenDetailFragment).navigator
            // Uri.parse does not validate its input, so a malformed string still yields a Uri that
            // reaches the navigator.
            val uri = Uri.parse(second as String)
            navigator.navigate(UriDestination(uri))
            Unit
        }
        21 -> {
            (first as Context).launchAppSettings()
            (second as (Any?) -> Unit)(ExternalScreenOpened)
            Unit
        }
        22 -> {
            (first as (Any?) -> Unit)(second)
            Unit
        }
        23 -> {
            val fragment = second as InboxDetailFragment
            // The configured inbox color and the palette's background color both go to
            // ColorParser.parse. Its result becomes a solid background for the view passed as
            // first.
            val backgroundColor = readSetting(fragment.adsProvider, UiColor.MessageInboxColorFlag, null)
            val palette = fragment.palette
            val color = ColorParser.parse(palette.colorOf(PaletteColor.BACKGROUND), backgroundColor)
            (first as View).background = ColorDrawable(color)
            Unit
        }
        24 -> {
            (first as EventRelay).events.trySend(second as RelayEvent)
            Unit
        }
        // Kinds 25 and 26 check second's type by casting, then return whatever the callback
        // returns.
        25 -> (first as (Any?) -> Unit)(second as AXSUserProfile)
        26 -> (first as (Any?) -> Unit)(second as AXSPurchasedOrder)
        27 -> {
            val model = second as SocialAccountsViewModel
            // Facebook's own session ends first, then the account's link to it.
            (first as FacebookLoginManager).signOut()
            // This branch returns setEvent's result rather than Unit.
            model.setEvent(SocialAccountsContract.Event.Disconnect(SocialAccountsContract.Provider.Facebook))
        }
        // This branch and the final one wrap second in a settings event before passing it to the
        // callback, and they return the callback's result.
        28 -> (first as (Any?) -> Unit)(AppSettingsContract.Event.SetDistanceUnit(second as AXSDistanceUnit))
        else -> (first as (Any?) -> Unit)(AppSettingsContract.Event.SetAppearance(second as AXSAppearance))
    }
}
