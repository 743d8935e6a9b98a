/*
 * Dispatches one-argument callbacks: the constructor fixes a kind code and a captured object, and
 * each invoke call runs the branch for that kind on the incoming value. The branches cover
 * unrelated jobs: mapping SQL cursor rows, filling Compose lazy lists, reacting to UI events in
 * fragments, building navigation arguments, deriving cache keys and parsing Storefront GraphQL
 * responses. Each branch casts value and captured to the types it expects, so a mismatched pair
 * fails with ClassCastException at call time. Branches that only cause side effects return Unit,
 * so callers must not rely on a meaningful return value for them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.fragment.DispatchLambda
import com.shopify.buy3.GraphResponse
import com.shopify.buy3.Storefront
import app.map.model.MapLocationItem
import app.mime.MimeType
import app.navigation.destinations.Destination as NavigationCommand
import app.navigation.destinations.NavRoute
import app.pulse.PulseCongratsFragmentArgs
import model.EventGroup
import app.task.TaskRunnable
import app.ui.callbacks.LazyItemContent
import app.ui.callbacks.SdkVersionUIState
import app.update.ActivityResultUpdate
import app.update2.UpdateViewModel
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import com.synotec.source.core.ui.mivaNix.MivaNix
import com.synotec.source.databinding.FragmentScheduleBinding
import com.synotec.source.databinding.FragmentScheduleMyBinding
import com.synotec.source.databinding.ViewNoResultMessageBinding
import com.synotec.source.feature.deeplink.DeeplinkActivity
import com.synotec.source.feature.page.PageFragment
import com.synotec.source.feature.schedule.ScheduleFragment
import com.synotec.source.feature.schedule.my.MyScheduleFragment
import com.belrelia.sdk.auth.api.token.legacy.LegacyTokenApi
import com.belrelia.sdk.events.api.batch.BatchApi
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.lifecycle.MutableLiveData
import androidx.compose.runtime.internal.composableLambdaInstance
import models.SectionHeaderModel
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.core.app.ShareCompat
import coil.transform.Transformation
import com.squareup.sqldelight.db.SqlCursor
import java.io.InputStream
import java.io.Serializable
import kotlin.jvm.internal.Ref

// One-argument callback whose body is selected by kind; captured holds the value the body works on.
public class CallbackDispatcher(public val kind: Int, public val captured: Any?) : (Any?) -> Any? {
    public override operator fun invoke(value: Any?): Any? {
        return when (kind) {
            0, 1, 2, 3, 4 -> {
                // Kinds 0 to 4 share one path: the captured RowMapperFactory turns cursor columns
                // 0 and 1 into a row object, and a null in either column throws through the
                // not-null assertion.
                val cursor = value as SqlCursor
                val mapper = captured as RowMapperFactory
                mapper(cursor.getString(0)!!, cursor.getString(1)!!)
            }
            6 -> {
                (captured as coil.disk.DiskLruCache).hasJournalErrors = true
                Unit
            }
            7 -> {
                val scope = value as LazyListScope
                val state = captured as SdkVersionUIState
                // Each entry adds one lazy item whose key is its SectionHeaderModel name, so those
                // names must be unique within the list, as Compose rejects duplicate keys; the
                // list produced by mapIndexed is discarded.
                state.sdkVersions.mapIndexed { index, version ->
                    scope.item((state.sdkVersions[index] as SectionHeaderModel).name, null, composableLambdaInstance(-1597474580, true, LazyItemContent(0, version)) as @Composable LazyItemScope.() -> Unit)
                }
                Unit
            }
            8 -> {
                // Only true posts the task; false does nothing, and post queues it on the view's
                // thread rather than running it now.
                if (value as Boolean) {
                    val mivaNix = captured as MivaNix
                    mivaNix.binding.container.post(TaskRunnable(7, mivaNix))
                }
                Unit
            }
            13 -> {
                (captured as DispatchLambda).invoke(value)
                // The value is passed through unchanged after the captured lambda has seen it, so
                // this kind can sit inside a chain of transforms.
                value
            }
            14 -> {
                val item = value as Item
                val navigationType = NavigationType.Modal
                PulseCongratsFragmentArgs(item, navigationType)
                val bundle = Bundle()
                // Each argument goes in as Parcelable if its class supports that, otherwise as
                // Serializable, and anything else throws UnsupportedOperationException before
                // navigation starts.
                if (Parcelable::class.java.isAssignableFrom(Item::class.java)) {
                    bundle.putParcelable("item", item)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(Item::class.java)) {
                        throw UnsupportedOperationException(Item::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    bundle.putSerializable("item", item as Serializable)
                }
                if (Parcelable::class.java.isAssignableFrom(NavigationType::class.java)) {
                    bundle.putParcelable("navigationType", navigationType as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(NavigationType::class.java)) {
                        throw UnsupportedOperationException(NavigationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    bundle.putSerializable("navigationType", navigationType)
                }
                // Casting captured fails fast with ClassCastException when this dispatcher was
                // built with anything but a NavRoute.
                captured as NavRoute
                NavigationCommand(2131428132, bundle, null, null)
            }
            // The captured API parses the response body from the stream; kind 25 does the same
            // with BatchApi.
            16 -> LegacyTokenApi.readResponse(captured as LegacyTokenApi, value as InputStream)
            // The value is a group index; the standard collection returns null for a group that
            // did not take part in the match.
            17 -> (captured as MatchGroupCollection).get(value as Int)
            18 -> {
                // The raw activity result is wrapped as an event so the view model handles it like
                // its other inputs.
                val activityResultUpdate = ActivityResultUpdate(value as ActivityResult)
                (captured as UpdateViewModel).onEvent(activityResultUpdate)
                Unit
            }
            19 -> {
                val text = value as String?
                val fragment = captured as PageFragment
                // Only the null branch re-enables the toolbar action button; the share branch
                // leaves it unchanged.
                if (text == null) {
                    fragment.binding.toolbar.setActionButtonEnabled(true)
                } else {
                    val context = fragment.requireActivity()
                    val shareBuilder = ShareCompat.IntentBuilder(context)
                    val mimeType = MimeType.TextPlain.value
                    val intent = shareBuilder.intent
                    intent.setType(mimeType)
                    intent.putExtra("android.intent.extra.TEXT", text as CharSequence)
                    val shareIntent = shareBuilder.createChooserIntent()
                    // The chooser launches only when some activity can resolve it; otherwise the
                    // text is silently dropped.
                    if (shareIntent.resolveActivity(context.packageManager) != null) {
                        fragment.shareLauncher.launch(shareIntent)
                    }
                }
                Unit
            }
            20 -> {
                val mapLocationItem = value as MapLocationItem
                val capturedId = (captured as MapLocationItem).id
                // Acts as a predicate: true when the value has the same id as the captured item.
                mapLocationItem.id == capturedId
            }
            21 -> {
                val eventGroup = value as EventGroup
                val fragment = captured as ScheduleFragment
                (fragment.scheduleViewModel.selectedGroup.liveData as MutableLiveData<Any?>).value = eventGroup
                val fragmentScheduleBinding: FragmentScheduleBinding = fragment.binding
                val context = fragment.requireContext()
                val string = context.getString(2132084171)
                val string2 = context.getString(2132084170)
                val empty = eventGroup.items.isEmpty()
                val noResultMessage: ViewNoResultMessageBinding = fragmentScheduleBinding.listContainer.noResultMessage
                // The no-result message is shown only when the chosen group has no items, but both
                // texts are set every time.
                noResultMessage.root.setVisibility(if (empty) View.VISIBLE else View.GONE)
                noResultMessage.titleText.setText(string)
                noResultMessage.messageText.setText(string2)
                Unit
            }
            22 -> {
                val transformation = value as Transformation
                "${(captured as Ref.IntRef).element++}:${transformation.cacheKey}"
            }
            23 -> {
                // LayoutCoordinates.size is in pixels, so the state receives the measured height
                // in px.
                val height = (value as LayoutCoordinates).size.height
                (captured as MutableIntState).intValue = height
                Unit
            }
            // The captured function maps the entry's value, and a non-String result throws
            // ClassCastException.
            24 -> (captured as (Any?) -> Any?).invoke((value as Map.Entry<*, *>).value) as String
            25 -> BatchApi.readResponse(captured as BatchApi, value as InputStream)
            26 -> {
                val eventGroup = value as EventGroup
                val fragment = captured as MyScheduleFragment
                (fragment.myScheduleViewModel.selectedGroup.liveData as MutableLiveData<Any?>).value = eventGroup
                val fragmentScheduleMyBinding: FragmentScheduleMyBinding = fragment.binding
                val context = fragment.requireContext()
                val string = context.getString(2132084171)
                val string2 = context.getString(2132084170)
                val empty = eventGroup.items.isEmpty()
                val noResultMessage: ViewNoResultMessageBinding = fragmentScheduleMyBinding.listContainer.noResultMessage
                noResultMessage.root.setVisibility(if (empty) View.VISIBLE else View.GONE)
                noResultMessage.titleText.setText(string)
                noResultMessage.messageText.setText(string2)
                Unit
            }
            27 -> {
                (captured as DeeplinkActivity).finish()
                Unit
            }
            28 -> {
                val result = value as GraphResponse<*>
                val data = result.data as Storefront.QueryRoot?
                val node = data?.get("node") as Storefront.Node?
                (captured as (Storefront.Product?) -> Unit).invoke(node as? Storefront.Product)
                Unit
            }
            else -> {
                // Every kind not matched above lands here and reads the "cart" field, passing null
                // when the response has no data.
                val result = value as GraphResponse<*>
                val data = result.data as Storefront.QueryRoot?
                (captured as (Storefront.Cart?) -> Unit).invoke(data?.get("cart") as Storefront.Cart?)
                Unit
            }
        }
    }
}
