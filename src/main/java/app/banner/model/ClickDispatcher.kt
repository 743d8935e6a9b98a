/*
 * Routes clicks from many screens through one View.OnClickListener: the integer kind picks a
 * branch of onClick, which casts target and payload to the types that branch expects and then
 * navigates, shares, opens a dialog or calls back. The two secondary constructors fix kind to 20
 * for a collapsed page row and to 8 for a schedule entry; every other kind comes from the primary
 * constructor. Apart from the three constructor values nothing is kept between clicks, so a wrong
 * kind, target and payload pairing only surfaces as a ClassCastException when the view is clicked.
 * Kind 24 dismisses a dialog and then hands the same view to another ClickDispatcher, so
 * dispatchers can be chained.
 */
package app.banner.model

import app.config.readSetting
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import app.banner.OnBannerCtaClickedListener
import app.presents.AppInfo
import app.presents.ImageSaver
import callbacks.FragmentCallbacks
import cards.CardItem
import cards.RowItem
import com.synotec.core.features.navigation.NavigationRequest
import com.synotec.core.features.navigation.types.InboxNotification
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import com.synotec.source.databinding.ItemCollapsedPageBinding
import com.synotec.source.feature.inbox.detail.InboxDetailFragment
import com.synotec.source.feature.page.PageFragment
import com.synotec.source.feature.schedule.ScheduleFragment
import com.synotec.source.feature.schedule.my.MyScheduleFragment
import com.synotec.source.feature.settings.SettingsFragment
import com.synotec.source.feature.settings.tokens.TokenDetailFragment
import com.synotec.source.feature.wristband.pulse.PulseRegistrationFragment
import com.synotec.source.tutorial.ui.banner.BannerTutorialFragment
import androidx.core.app.ShareCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.switchmaterial.SwitchMaterial
import androidx.fragment.app.DialogFragment as DialogHolder
import header.HeaderActionItem
import header.HeaderImageItem
import app.ui.helpers.ComposeHelpers
import items.ItemFieldReader
import app.navigation.request.ButtonNavigationRequest
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import app.settings2.AdvertisingTokenKey
import app.settings2.ContentSharePrefixFlag
import kotlinx.coroutines.launch
import logging.ErrorReporter
import app.flow.CallbackObserver
import app.menu.holders.CollapsedPageViewHolder
import app.menu.collapsed.CollapsedPageItem
import app.menu.collapsed.CollapsedUrlItem
import pagelist.ListEntryItem
import itemdetail.MixedMenuHost as ItemClickHandler
import app.navigation.request.TokenDetailNavigationRequest
import app.navigation.request.UriNavigationRequest
import schedulelist.ScheduleTile as ScheduleEntry
import schedule.ScheduleUiState
import app.schedule.share.ScheduleShareEvent
import app.schedule.share.ScheduleDataSource as ScheduleShareHelper
import toggles.ToggleState
import tokendialog.TokenCancelListener
import tokendialog.TokenConfirmListener
import tokendialog.TokenDismissListener
import app.util.title.parseUri
import app.dialog.DismissClickListener as PositiveButtonListener
import app.webview.AegWebViewClient as AppWebViewClient

// One click listener shared by several screens; kind selects the behaviour.
class ClickDispatcher(val kind: Int, val target: Any?, val payload: Any?) : View.OnClickListener {

    /**
     * The row binding becomes the target and the item the payload under kind 20; the view holder
     * argument is not stored.
     */
    constructor(viewHolder: CollapsedPageViewHolder, binding: ItemCollapsedPageBinding, item: CollapsedPageItem) : this(20, binding, item)

    /**
     * The callback becomes the target and the entry the payload under kind 8, which invokes the
     * callback with that entry.
     */
    constructor(onClick: (ScheduleEntry) -> Unit, entry: ScheduleEntry) : this(8, onClick, entry)

    /**
     * Any kind outside 0 to 28 falls to the else branch, which treats target as a ListEntryItem
     * callback. Casts to function types only check the function arity at runtime, so a lambda with
     * the wrong parameter type fails when it is invoked.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val ctaUrl = (target as BannerConfig).ctaUrl
                // A banner without a CTA URL makes the click a no-op.
                if (ctaUrl != null) {
                    val uri = Uri.parse(ctaUrl)
                    if (uri != null) {
                        (payload as OnBannerCtaClickedListener).navigate(UriNavigationRequest(uri))
                    }
                }
            }
            // Kinds 1, 2, 3, 21 and 28 share one shape: only the id of the payload item reaches an
            // (Int?) callback.
            1 -> {
                (target as (Int?) -> Unit).invoke((payload as HeaderImageItem).id)
            }
            2 -> {
                (target as (Int?) -> Unit).invoke((payload as CardItem).id)
            }
            3 -> {
                (target as (Int?) -> Unit).invoke((payload as RowItem).id)
            }
            4 -> {
                val fragment = target as PageFragment
                // The toolbar action is disabled before sharing starts and is not re-enabled in
                // this branch.
                fragment.binding.toolbar.setActionButtonEnabled(false)
                val viewModel = fragment.viewModel
                val item = payload as Item
                // A non-null shareJob means a share is already running, so a repeated click does
                // not launch a second one but still reaches the observe call below.
                if (viewModel.shareJob == null) {
                    // The share text is the item's ContentSharePrefixFlag field when that is
                    // non-blank; otherwise, for an app named MyApp and an item titled Concert, it
                    // becomes "MyApp: Concert".
                    val shareText = ItemFieldReader.readString(item, ContentSharePrefixFlag, null)
                        ?.takeUnless { it.isBlank() }
                        ?: (AppInfo.appName + ": " + item.title)
                    // prepareShare runs on the IO dispatcher inside viewModelScope, so clearing
                    // the view model cancels it.
                    viewModel.shareJob = viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
                        viewModel.prepareShare(item, shareText)
                    }
                }
                // Every click registers another observer on shareEvent, bound to the fragment's
                // view lifecycle so it is removed when the view is destroyed.
                viewModel.shareEvent.observe(fragment.viewLifecycleOwner, CallbackObserver(1, FragmentCallbacks(19, fragment)))
            }
            5 -> {
                val fragment = target as ScheduleFragment
                // Reading the lateinit property fails fast when it was never injected.
                fragment.scheduleFragmentManager
                val childFragmentManager = fragment.childFragmentManager
                val item = payload as Item
                // The list tag is checked first; when neither child fragment is present the click
                // changes nothing.
                if (childFragmentManager.findFragmentByTag("SCHEDULE_LIST_FRAGMENT_TAG") != null) {
                    fragment.showListFragment(item)
                } else if (childFragmentManager.findFragmentByTag("SCHEDULE_GRID_FRAGMENT_TAG") != null) {
                    fragment.showGridFragment(item)
                }
            }
            6 -> {
                val fragment = target as ScheduleFragment
                val activity = fragment.activity
                // Without an attached activity the share is skipped.
                if (activity != null) {
                    val shareHelper = fragment.scheduleShareHelper
                    shareHelper.share(activity, (payload as ScheduleUiState).config, fragment.scheduleViewModel.viewModelScope, fragment.binding.eventGroupView.lastSelectedEventGroup)
                }
            }
            7 -> {
                val navigator = (target as ItemClickHandler).navigator
                val id = (payload as Item).id
                navigator.navigate(ButtonNavigationRequest(id))
            }
            8 -> {
                (target as (ScheduleEntry) -> Unit).invoke(payload as ScheduleEntry)
            }
            // Kind 9 behaves exactly like kind 8.
            9 -> {
                (target as (ScheduleEntry) -> Unit).invoke(payload as ScheduleEntry)
            }
            10 -> {
                val fragment = target as MyScheduleFragment
                // Reading the lateinit property fails fast when it was never injected.
                fragment.scheduleFragmentManager
                val childFragmentManager = fragment.childFragmentManager
                val item = payload as Item
                // Same lookup order as kind 5: list mode wins when both tags are present, and
                // nothing happens when neither is.
                if (childFragmentManager.findFragmentByTag("SCHEDULE_LIST_FRAGMENT_TAG") != null) {
                    fragment.setListMode(item)
                } else if (childFragmentManager.findFragmentByTag("SCHEDULE_GRID_FRAGMENT_TAG") != null) {
                    fragment.setGridMode(item)
                }
            }
            11 -> {
                val fragment = target as MyScheduleFragment
                val activity = fragment.activity
                // Without an attached activity the share is skipped.
                if (activity != null) {
                    val shareHelper = fragment.scheduleDataSource
                    shareHelper.share(activity, (payload as ScheduleUiState).config, fragment.myScheduleViewModel.viewModelScope, fragment.binding.eventGroupView.lastSelectedEventGroup)
                }
            }
            12 -> {
                val shareHelper = target as ScheduleShareHelper
                // The share is marked completed before the bitmap is checked, so a null bitmap
                // still counts as completed and still sends the event below.
                shareHelper.shareCompleted = true
                val bitmap = payload as Bitmap?
                if (bitmap != null) {
                    val context = view.context
                    // Each share overwrites the same file under filesDir/images; the authority
                    // applicationId + ".provider" has to match a FileProvider that exposes this
                    // directory.
                    val directory = File(context.filesDir, "images")
                    val uri: Uri? = try {
                        directory.mkdirs()
                        val file = File(directory, "shared_image.png")
                        val stream = FileOutputStream(file)
                        bitmap.compress(ImageSaver.COMPRESS_FORMAT, 100, stream)
                        stream.flush()
                        stream.close()
                        FileProvider.getUriForFile(context, AppInfo.applicationId + ".provider", file)
                    } catch (e: IOException) {
                        ErrorReporter.log("IOException while trying to write file for sharing: " + e.message)
                        null
                    }
                    val shareBuilder = ShareCompat.IntentBuilder(context)
                    if (uri != null) {
                        shareBuilder.addStream(uri)
                    }
                    shareBuilder.setType("image/jpeg")
                    val intent = shareBuilder.intent.addFlags(1).addFlags(64)
                    // When no activity can handle the intent the share is dropped silently, yet
                    // the event at the end of this branch is still sent.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(intent)
                    }
                }
                val event = ScheduleShareEvent("ScheduleShareShared", shareHelper.eventName, shareHelper.eventId)
                shareHelper.eventBus.send(event)
            }
            13 -> {
                val navigator = (target as SettingsFragment).navigator
                // The whole list of requests is enqueued in order on the settings navigator.
                navigator.enqueueAll(payload as List<NavigationRequest>)
            }
            14 -> {
                val navigator = (target as SettingsFragment).navigator
                navigator.navigate(TokenDetailNavigationRequest(payload as Item, NavigationType.Modal))
            }
            15 -> {
                // On a CompoundButton the checked state is already toggled when the click listener
                // runs, so this is the state after the click.
                val checked = (target as SwitchMaterial).isChecked
                val fragment = payload as TokenDetailFragment
                if (checked) {
                    // An absent advertising token is handed to the confirm listener as an empty
                    // string.
                    val token = readSetting(fragment.adsProvider, AdvertisingTokenKey, null) ?: ""
                    val context = fragment.requireContext()
                    val builder = MaterialAlertDialogBuilder(context)
                    val layoutInflater = fragment.requireActivity().layoutInflater
                    val dialogView = layoutInflater.inflate(2131623996, null)
                    val editText = dialogView.findViewById<EditText>(2131427758)
                    builder.setView(dialogView)
                    val okText = fragment.getString(android.R.string.ok)
                    val confirmListener = TokenConfirmListener(editText, dialogView, token, fragment)
                    builder.setPositiveButton(okText, confirmListener)
                    val cancelText = fragment.getString(2132083742)
                    val cancelListener = TokenCancelListener(fragment, dialogView)
                    builder.setNegativeButton(cancelText, cancelListener)
                    // The confirm, cancel and dismiss listeners each receive the fragment and
                    // dialog view, so all three ways of closing the dialog reach the fragment.
                    builder.setOnDismissListener(TokenDismissListener(fragment, dialogView))
                    val dialog = builder.create()
                    dialog.window?.setSoftInputMode(4)
                    dialog.window?.clearFlags(2)
                    dialog.show()
                    // Focus is requested after show(), once the dialog window exists.
                    editText.requestFocus()
                } else {
                    // Turning the switch off hides the view and resets ComposeHelpers.initialized
                    // without showing a dialog.
                    fragment.setViewVisible(false)
                    ComposeHelpers.initialized = false
                }
            }
            16 -> {
                (target as (InboxNotification) -> Unit).invoke(payload as InboxNotification)
            }
            17 -> {
                (target as (InboxNotification) -> Unit).invoke(payload as InboxNotification)
            }
            18 -> {
                // The image loader is used as the navigator here; the payload string is parsed
                // into the URI to open.
                val navigator = (target as InboxDetailFragment).imageLoader
                navigator.navigate(UriNavigationRequest(Uri.parse(payload as String)))
            }
            19 -> {
                val context = payload as Context
                val builder = AlertDialog.Builder(context)
                builder.setMessage("null\n")
                val linkView = TextView(context)
                linkView.movementMethod = LinkMovementMethod.getInstance()
                linkView.gravity = 1
                linkView.text = Html.fromHtml("<a href=null</a>")
                builder.setView(linkView)
                builder.setCancelable(false)
                builder.setPositiveButton("OK", PositiveButtonListener())
                builder.create().show()
            }
            20 -> {
                val item = payload as CollapsedPageItem
                // The rebind gets the opposite of item.isExpanded, so a collapsed row is shown
                // expanded and the reverse.
                val expanded = !item.isExpanded
                CollapsedPageViewHolder.bind(target as ItemCollapsedPageBinding, item, expanded)
            }
            21 -> {
                (target as (Int?) -> Unit).invoke((payload as CollapsedUrlItem).id)
            }
            22 -> {
                val fragment = target as BannerTutorialFragment
                val tutorialItem = fragment.viewModel.item
                if (tutorialItem != null) {
                    val ctaUrl = tutorialItem.ctaUrl
                    if (ctaUrl != null) {
                        // parseUri can return null, and a null result skips navigation.
                        val uri = parseUri(ctaUrl)
                        if (uri != null) {
                            val request = UriNavigationRequest(uri)
                            fragment.navigator.navigate(request)
                        }
                    }
                }
                (payload as () -> Unit).invoke()
            }
            23 -> {
                val uri = target as Uri
                val host = uri.host
                val client = payload as AppWebViewClient
                if (host != null) {
                    // The host is saved on the IO dispatcher without waiting, and openUri runs
                    // immediately; a URI without a host is opened without saving anything.
                    client.scope.launch(client.dispatchers.io) {
                        client.saveVisitedHost(host)
                    }
                }
                client.openUri(uri)
            }
            // The dialog is dismissed first and then the same view is passed to the wrapped
            // dispatcher; a fragment without a dialog makes the cast throw.
            24 -> {
                ((target as DialogHolder).dialog as android.app.Dialog).dismiss()
                (payload as ClickDispatcher).onClick(view)
            }
            25 -> {
                val toggleState = target as ToggleState
                // toggle() runs before current is read, so the callback receives the new enabled
                // value.
                toggleState.toggle()
                (payload as (Boolean?) -> Unit).invoke(toggleState.current.enabled)
            }
            26 -> {
                // The callback may be null, in which case the click is ignored.
                val callback = target as ((Any?) -> Unit)?
                callback?.invoke((payload as HeaderActionItem).action)
            }
            27 -> {
                val navigator = (target as PulseRegistrationFragment).navigator
                // The payload string is parsed into a URI and navigated to through the fragment's
                // navigator.
                val uri = Uri.parse(payload as String)
                navigator.navigate(UriNavigationRequest(uri))
            }
            28 -> {
                (target as (Int?) -> Unit).invoke((payload as ListEntryItem).id)
            }
            else -> {
                (target as (ListEntryItem) -> Unit).invoke(payload as ListEntryItem)
            }
        }
    }
}
