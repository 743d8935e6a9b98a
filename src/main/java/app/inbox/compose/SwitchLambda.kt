/*
 * Packs many two-argument callbacks into one class: action selects a branch, and field1 and field2
 * carry the values that branch captured. The composable branches take the Composer as first
 * argument, call one UI function and return Unit. The other branches act as a venue comparator, a
 * filter availability test, drag handlers, or a collector that writes coroutine context elements
 * into an array. Each branch casts its inputs to the types it expects, so an action paired with
 * fields of the wrong types fails with ClassCastException when invoked.
 */
package app.inbox.compose

import android.location.Location

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import buttons.IconButtons
import cardmodels.CardModel
import cards.CardViews

import com.synotec.core.features.navigation.types.GeoPosition
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.SetupKt
import com.belrelia.sdk.account.analytics.AccountAnalytics
import com.belrelia.sdk.account.ui.settings.location.HomeLocationViewModel
import com.belrelia.sdk.account.ui.settings.location.LocationSettingsScreen
import com.belrelia.sdk.location.ui.LocationType
import com.belrelia.sdk.shared.models.AXSLocation
import com.belrelia.sdk.tickets.ui.order.sell.SellTicketsScreenKt

import filterkeys.FilterKeys
import filters.FilterOption
import filters.FilterState
import filterui.FilterViews
import gestures.DragCallback
import gestures.DragDelta
import gestures.DragState
import labels.Labels
import mathutil.Floats
import panels.PanelState
import sorting.TitleComparators
import venues.Venue
import wrapperconfig.WrapperConfig
import wrappers.ContentWrapper

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

@Suppress("UNCHECKED_CAST")
class SwitchLambda(
    private val action: Int,
    private val field1: Any?,
    private val field2: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * Drops its first argument and passes the other three to the primary constructor unchanged.
     */
    constructor(unused: Int, action: Int, field1: Any?, field2: Any?) : this(action, field1, field2)

    /**
     * Returns Unit from the UI and side-effect branches, an Int from the comparator, a Boolean
     * from the filter test, and the callee's result from branches 6, 7 and 8.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (action) {
            0 -> {
                val composer = first as Composer
                // Composable branches ignore second; their changed flags come from
                // updateChangedFlags on a fixed constant, not from the caller.
                CardViews.card(field1 as CardModel, field2 as Modifier, composer, updateChangedFlags(49))
                Unit
            }

            1 -> {
                val composer = first as Composer
                val content = field2 as ComposableLambda
                ContentWrapper.wrap(field1 as WrapperConfig, content, composer, updateChangedFlags(49))
                Unit
            }

            2 -> {
                // Orders venues by distance to the target position, then by title.
                val pos1 = first as Venue
                val pos2 = second as Venue
                val position1 = pos1.position
                val target = field2 as GeoPosition
                // distanceBetween writes the distance into index 0 of the array it is given, so
                // each venue gets its own one-element array.
                val distance = FloatArray(1)
                Location.distanceBetween(position1.latitude, position1.longitude, target.latitude, target.longitude, distance)
                val distance1 = distance[0]
                val position2 = pos2.position
                val bt = FloatArray(1)
                Location.distanceBetween(position2.latitude, position2.longitude, target.latitude, target.longitude, bt)
                val distance2 = bt[0]
                // Only exactly equal float distances reach the title comparison: 120.0 and 120.0
                // compare by title, while 120.0 and 120.01 never do.
                if (distance1 == distance2) {
                    TitleComparators.byTitle.compare(pos1.title, pos2.title)
                } else {
                    Floats.compare(distance1, distance2)
                }
            }

            3 -> {
                val composer = first as Composer
                FilterViews.filterSheet(field1 as (Any?) -> Any?, field2 as PanelState, composer, updateChangedFlags(1))
                Unit
            }

            4 -> {
                val composer = first as Composer
                Labels.label(field1 as String, field2 as Modifier, composer, updateChangedFlags(1))
                Unit
            }

            5 -> {
                // The MutableState is cleared before the callback runs, so it stays false even if
                // the callback throws.
                val name = first as String
                val value = second as String
                (field2 as MutableState<Boolean>).value = false
                (field1 as (String, String) -> Any?).invoke(name, value)
                Unit
            }

            6 -> {
                // Arguments are forwarded unchanged and the callee's result is returned.
                SetupKt.e(field1 as AXSSdk.Config, field2 as Map<*, *>, first as Xi.b_2, second as Ui.a_2)
            }

            7 -> {
                val location = first as AXSLocation
                val type = second as LocationType
                val viewModel = field2 as HomeLocationViewModel
                // The order differs from the lambda's: analytics and view model come before
                // location and type.
                LocationSettingsScreen.b(field1 as AccountAnalytics, viewModel, location, type)
            }

            8 -> {
                // Both arguments are unboxed to Int, so a null or non-Int argument throws.
                val first1 = first as Int
                val second1 = second as Int
                SellTicketsScreenKt.l(field1 as Function1<*, *>, field2 as Function0<*>, first1, second1)
            }

            9 -> {
                val name = first as String
                val value = second as String
                // Looks up the option keyed by name, value and the selected option's parentId,
                // which is null when nothing is selected. A missing option or a count of 0 yields
                // false, while a count of 3 yields true.
                val options = (field1 as FilterState).options
                val selected = field2 as FilterOption?
                val option = FilterViews.findOption(options, FilterKeys.of(name, value, selected?.parentId))
                (option?.count ?: 0) > 0
            }

            10 -> {
                val composer = first as Composer
                IconButtons.iconButton(field1 as Q0.p_2, field2 as () -> Unit, composer, updateChangedFlags(1))
                Unit
            }

            11 -> {
                // onDrag runs first and the FloatRef is written afterwards, so during the callback
                // the ref still holds the previous value.
                val value = first as Float
                val velocity = second as Float
                (field1 as DragCallback).onDrag(value, velocity)
                (field2 as Ref.FloatRef).element = value
                Unit
            }

            12 -> {
                // When the drag state's events is null, no DragDelta is created or delivered.
                val change = first as J0.o_2
                val offset = second as w0.b_2
                Dc.b_2.i(field1 as K0.e_2, change)
                (field2 as DragState).events?.n(DragDelta(offset.a))
                Unit
            }

            else -> {
                // first is ignored. The post-increment stores each element at the current counter
                // and then advances it: a counter of 2 writes slot 2 and leaves 3. A counter past
                // the array's end throws ArrayIndexOutOfBoundsException.
                val element = second as CoroutineContext.Element
                val index = (field2 as Ref.IntRef).element++
                (field1 as Array<CoroutineContext>)[index] = element
                Unit
            }
        }
    }
}
