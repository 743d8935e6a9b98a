/*
 * Turns one captured set of values into any of several single-argument callbacks, picking the
 * branch by the constructor's kind. The three captured fields are untyped, and each branch casts
 * them, along with the input, to the types it needs, so a caller must pair each kind with matching
 * values or invoke throws ClassCastException. Some branches return a changed copy of the input
 * state (kinds 0, 4 and 9). Kinds 13, 14 and 16 return whatever their helper returns. Every other
 * branch returns Unit after running side effects on views, view models, scopes or callbacks.
 */
package app.ui.wrappers

import android.content.Context
import android.os.Bundle
import app.webview.loadStyledHtml
import androidx.lifecycle.Lifecycle as B_2
import androidx.lifecycle.Lifecycle.Event as z_2
import coil.compose.AsyncImagePainter.State.Error as ErrorState
import coil.compose.AsyncImagePainter.State as ImageState
import coil.compose.AsyncImagePainter.State.Loading as LoadingState
import app.navigation.request.EventNavigationRequest
import coil.request.NullRequestDataException
import com.synotec.core.features.navigation.types.FavoriteHtmlButtonType
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.maps.databinding.FragmentMapBinding
import com.synotec.maps.image.MapFragment
import com.synotec.presents.data.model.Item
import com.synotec.source.databinding.FragmentEventBinding
import com.synotec.source.databinding.FragmentPageBinding
import com.synotec.source.feature.event.EventFragment
import com.synotec.source.feature.menu.list.lineup.LineupListFragment
import com.synotec.source.feature.page.PageFragment
import com.belrelia.sdk.account.analytics.AccountAnalytics
import com.belrelia.sdk.account.ui.quickaccess.notifications.NotificationsContract
import com.belrelia.sdk.account.ui.quickaccess.notifications.NotificationsViewModel
import com.belrelia.sdk.account.ui.settings.account.bank.add.AddBankAccountContract
import com.belrelia.sdk.account.ui.settings.app.AppSettingsContract
import com.belrelia.sdk.account.ui.settings.app.AppSettingsViewModel
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSOtpType
import com.belrelia.sdk.auth.ui.mfa.otp.OtpBaseContract
import com.belrelia.sdk.auth.ui.mfa.otp.phone.PhoneNumberContract
import com.belrelia.sdk.models.Country
import com.belrelia.sdk.notifications.models.AXSInboxNotification
import com.belrelia.sdk.ui.utils.launchInBrowser
import com.belrelia.sdk.ui.navigation.AxsNavHostController
import com.belrelia.sdk.ui.providers.AXSAppearance
import com.belrelia.sdk.ui.utils.registerLifecycleObserver
import com.belrelia.sdk.ui.utils.registerValueObserver
import com.belrelia.sdk.utils.SharedPrefsDelegate
import com.google.gson.Gson as d_2
import com.synotec.maps.image.MapImageTarget
import app.ui.lists.GVEventsUiState as EventsUiState
import app.ui.lists.SelectTab
import app.ui.lists.TabScrollAction
import app.feed.ui.FeedViewModel
import androidx.compose.ui.graphics.painter.Painter as ImagePainter
import coil.request.ImageRequest.Builder as ImageRequestBuilder
import items.ItemFieldReader
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import coil.Coil as ImageLoaders
import androidx.compose.foundation.pager.PagerState as PagingState
import androidx.compose.ui.platform.SoftwareKeyboardController as InputHandle
import androidx.compose.ui.platform.UriHandler as LinkOpener
import app.settings2.FallbackLinkEventsByNames
import app.settings2.FallbackLinkEventsByScheduleId
import app.settings2.HasFavoritableItemsSetting
import androidx.compose.runtime.DisposableEffectScope as EffectScope
import androidx.compose.runtime.State as ObservableValue
import app.venue.model.EventsState as TabItem
import androidx.compose.ui.text.AnnotatedString as RichText
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.AnnotatedString.Range as TextSpan
import androidx.compose.ui.text.UrlAnnotation as UrlLink

/**
 * Single-argument callback that runs one of several actions, chosen by [kind],
 * on the values it captured.
 */
class DispatchLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * The branch is fixed when the object is built, so one instance always runs the same action;
     * only the input changes between calls.
     */
    @OptIn(ExperimentalTextApi::class)
    override fun invoke(input: Any?): Any? {
        when (kind) {
            // Swaps the painter inside the image state for a captured placeholder; success and
            // empty states, and any case whose painter was not captured, are returned unchanged.
            0 -> {
                var state = input as ImageState
                if (state is LoadingState) {
                    // Loading state takes the first painter.
                    val painter = first as ImagePainter?
                    if (painter != null) {
                        state = LoadingState(painter)
                    }
                } else if (state is ErrorState) {
                    // Error state takes the second painter when the request data was null, else the third.
                    val result = state.result
                    // Coil reports a request with null data through this exception, so an empty
                    // model can show a different image from a failed load.
                    if (result.throwable is NullRequestDataException) {
                        val painter = second as ImagePainter?
                        if (painter != null) {
                            state = ErrorState(painter, result)
                        }
                    } else {
                        val painter = third as ImagePainter?
                        if (painter != null) {
                            state = ErrorState(painter, result)
                        }
                    }
                }
                return state
            }
            // The captured index callback runs first and synchronously; the pager scroll is only
            // launched in the captured scope, so it finishes later, after invoke has returned.
            1 -> {
                val index = input as Int
                (first as (Int) -> Unit)(index)
                val pagingState = third as PagingState
                val scrollBlock = TabScrollAction(pagingState, index)
                (second as CoroutineScope).launch(block = scrollBlock)
                return Unit
            }
            // The UI state is read when the tap happens, not when this object was built, so the
            // latest tab list is used; with 3 tabs, index 5 gives null from getOrNull and nothing
            // is sent.
            2 -> {
                val index = input as Int
                val uiState = (first as ObservableValue<*>).value as EventsUiState
                val tab = uiState.tabs.getOrNull(index) as TabItem?
                if (tab != null) {
                    val titleRes = tab.titleRes
                    // The title is turned into text here, so the action carries a resolved string
                    // rather than a resource id.
                    val string = (third as Context).getString(titleRes)
                    val selectTab = SelectTab(index, string)
                    (second as FeedViewModel).handleAction(selectTab)
                }
                return Unit
            }
            // Loads page HTML into the web view; a null input throws at the non-null assertion
            // before anything is attached.
            3 -> {
                val html = input as String?
                val binding = first as FragmentPageBinding
                val progressBar = binding.progressBar
                progressBar.visibility = 8
                val webView = binding.webView
                webView.loadStyledHtml(html!!)
                val fragment = second as PageFragment
                // The scroll manager is attached after loading starts, keyed by the item id, with
                // the toolbar as the bar it moves.
                fragment.topBarsScrollManager.attach(
                    (third as Item).id,
                    webView,
                    listOf<android.view.View>(binding.toolbar)
                )
                return Unit
            }
            4 -> {
                // Only the active session is replaced; every other field of the state is copied
                // over as it is.
                val state = input as OtpBaseContract.State<OtpBaseContract.ActiveSessionData>
                // A protected action's code flow starts on the user's token for the code type.
                return state.copy(
                    activeSession = OtpBaseContract.ActiveSessionData(first as AXSOtpType, second as AXSAccessToken)
                )
            }
            // Loads the map image once its URL arrives; if the fragment has no context, no request
            // is built and the call does nothing.
            5 -> {
                val url = input as String?
                val context = (first as MapFragment).context
                if (context != null) {
                    val builder = ImageRequestBuilder(context)
                    val binding = second as FragmentMapBinding
                    val savedInstanceState = third as Bundle?
                    builder.target(MapImageTarget(binding, savedInstanceState))
                    builder.data(url)
                    val request = builder.build()
                    // Enqueue on the shared Coil loader is asynchronous, so the image is delivered
                    // to the target after invoke returns.
                    ImageLoaders.imageLoader(context).enqueue(request)
                }
                return Unit
            }
            // Same steps as the page branch, but for an event screen, with the presents bar as the
            // view the scroll manager moves.
            6 -> {
                val html = input as String?
                val binding = first as FragmentEventBinding
                val progressBar = binding.progressBar
                progressBar.visibility = 8
                val webView = binding.webView
                webView.loadStyledHtml(html!!)
                val fragment = second as EventFragment
                fragment.topBarsScrollManager.attach(
                    (third as Item).id,
                    webView,
                    listOf<android.view.View>(binding.presentsBar)
                )
                return Unit
            }
            8 -> {
                val notification = input as AXSInboxNotification
                val viewModel = second as NotificationsViewModel
                // The view model marks it read and asks the screen to open its details.
                viewModel.setEvent(NotificationsContract.Event.Open(notification))
                return Unit
            }
            // Duplicates between the two sets collapse, so {A, B} and {B, C} give {A, B, C};
            // elements that are not validation errors are dropped.
            9 -> {
                val state = input as AddBankAccountContract.State
                // The form shows both captured sets of validation errors together.
                val errors = ((second as Set<*>) + (third as Set<*>)).filterIsInstance<AddBankAccountContract.ValidationError>()
                return state.copy(errors = errors.toSet())
            }
            10 -> {
                val appearance = input as AXSAppearance
                // The previous appearance is read before the new one is sent to the view model, so
                // the analytics call receives the old and the new values in that order.
                val viewModel = second as AppSettingsViewModel
                // The change is tracked from the appearance shown until now.
                val previous = (third as ObservableValue<*>).value as AXSAppearance
                (first as AccountAnalytics).appearanceChanged(previous, appearance)
                viewModel.setEvent(AppSettingsContract.Event.SetAppearance(appearance))
                return Unit
            }
            // The captured event sink gets the country first, then the keyboard is hidden and the
            // picker's visibility flag is set to false.
            11 -> {
                val country = input as Country
                (first as (Any?) -> Unit)(PhoneNumberContract.Event.SetCountry(country))
                // Choosing a country closes the picker and its keyboard.
                (second as InputHandle).hide()
                (third as androidx.compose.runtime.MutableState<Boolean>).value = false
                return Unit
            }
            12 -> {
                val link = input as String
                // The scheme check is exact and case-sensitive: "https" opens the browser, while
                // "HTTP" or a link with no scheme goes to the navigation callback.
                val uri = android.net.Uri.parse(link)
                // A web link opens in the browser; any other link (the app's own) goes to the
                // screen's navigation callback. The sheet showing the link closes either way.
                if (uri.scheme == "http" || uri.scheme == "https") {
                    (third as Context).launchInBrowser(uri)
                } else {
                    (second as (Any?) -> Unit)(uri)
                }
                (first as () -> Unit)()
                return Unit
            }
            // Registers a lifecycle observer inside a disposable effect, using the captured
            // lifecycle, an optional event and the callback; the helper's return value becomes
            // this call's result.
            13 -> {
                val callback = third as (Any?) -> Unit
                val scope = input as EffectScope
                return registerLifecycleObserver(first as B_2, second as z_2?, callback, scope)
            }
            // Registers a value observer inside a disposable effect with the callback and the two
            // captured values; the helper's result is returned.
            14 -> {
                val scope = input as EffectScope
                return registerValueObserver(first as (Any?) -> Unit, second, third, scope)
            }
            // Reads the first string annotation at the tapped offset, then looks for a captured
            // link that equals its item or whose text equals it; the first such link wins.
            15 -> {
                val index = input as Int
                val text = first as RichText
                // The link whose annotation covers the tapped offset goes to the callback; a tap
                // beside every link does nothing.
                val tag = text.getStringAnnotations(index, index).firstOrNull()?.item
                val link = (third as List<*>).firstOrNull { it == tag || it.toString() == tag }
                if (link != null) {
                    (second as (Any?) -> Unit)(link)
                }
                return Unit
            }
            // Reads the value stored under the given key with the captured Gson and type; the
            // fallback lambda goes with it as the default supplier, and the helper's result is
            // returned.
            16 -> {
                val fallback = third as () -> Any?
                val key = input as String
                return SharedPrefsDelegate.fromJsonOrDefault(first as d_2, key, second as Type, fallback)
            }
            // URL annotations take priority: if one covers the offset it opens through the URI
            // handler, and only otherwise are string annotations checked.
            17 -> {
                val offset = input as Int
                val text = first as RichText
                val link = text.getUrlAnnotations(offset, offset).firstOrNull() as TextSpan<*>?
                if (link != null) {
                    val url = (link.item as UrlLink).url
                    (second as LinkOpener).openUri(url)
                } else {
                    val spans = text.getStringAnnotations(0, text.length)
                    val list: List<Any?>
                    if (spans != null) {
                        val matching = ArrayList<Any?>(spans.size)
                        list = matching
                        // A span covers the offset when start <= offset < end: span 5..10 matches
                        // offsets 5 to 9 but not 10, and a zero-length span 7..7 matches only
                        // offset 7.
                        for (i in 0 until spans.size) {
                            val span = spans[i] as TextSpan<*>
                            // Keep string spans that cover the offset.
                            if (span.item is String && span.start <= offset && (offset < span.end || (span.start == span.end && offset == span.start))) {
                                matching.add(span)
                            }
                        }
                    } else {
                        list = emptyList()
                    }
                    // The tag of the first covering span is passed on, not its item, so callers
                    // can tell annotation kinds apart by tag.
                    val span = list.firstOrNull() as TextSpan<*>?
                    if (span != null) {
                        val tag = span.tag
                        (third as (String) -> Unit)(tag)
                    }
                }
                return Unit
            }
            // A null query does nothing; otherwise the query is submitted and the page after the
            // current one is requested with the flag set, so from page 0 the request is (1, true).
            19 -> {
                val query = input as String?
                if (query != null) {
                    (first as (String) -> Unit)(query)
                    val nextPage = (third as PagingState).currentPage + 1
                    (second as (Int, Boolean) -> Unit)(nextPage, true)
                }
                return Unit
            }
            else -> {
                // Any kind not matched above, including 7 and 18, ends up here; the input is the
                // position of the tapped entry and the third value is its item.
                val index = input as Int
                val navigator = (first as LineupListFragment).navigator
                val item = third as Item
                // Events get favorite buttons only when the favoritable-items setting is on for
                // this item; otherwise no favorite button is shown.
                val favoriteButtonType = if (HasFavoritableItemsSetting.DEFAULT.isEnabled(item, null)) FavoriteHtmlButtonType.EVENTS
                else FavoriteHtmlButtonType.NONE
                val hasFallbackLink = ItemFieldReader.readFlag(item, FallbackLinkEventsByNames)
                val scheduleIdText = ItemFieldReader.readString(item, FallbackLinkEventsByScheduleId, null)
                // A non-numeric schedule id becomes null rather than throwing: "42" gives 42,
                // while "12a" gives null.
                val scheduleId = if (scheduleIdText != null) scheduleIdText.toLongOrNull() else null
                val navigationType = second as NavigationType?
                navigator.navigate(
                    EventNavigationRequest(
                        index = index,
                        navigationType = navigationType,
                        favoriteButtonType = favoriteButtonType,
                        fallbackLinkByNames = hasFallbackLink,
                        scheduleId = scheduleId
                    )
                )
                return Unit
            }
        }
    }
}
