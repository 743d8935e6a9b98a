// Kinds of ScheduleSuspendLambda moved aside, text unchanged: nothing in the tree constructs these kinds, and the classes or members they call exist nowhere in it (or are a library's own internals)
// Listed in build/left-out.txt: this file is not compiled (see the README, Left out).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.fragment

import account.FullAccount
import account.SkeletonAccount
import app.events2.AnalyticsManager
import com.synotec.presents.data.model.Item
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.viewModelScope
import app.lineup.LineupUiState
import app.lineup.LineupViewModel
import app.schedule2.MyScheduleGridTileHandler
import app.schedulegrid.ScheduleGridTileHandler
import bundle.getParcelableCompat
import com.synotec.source.R
import com.synotec.source.feature.menu.list.lineup.LineupListFragment
import com.synotec.source.feature.schedule.grid.ScheduleGridFragment
import com.synotec.source.feature.schedule.grid.view.ScheduleGridView
import com.synotec.source.feature.schedule.list.ScheduleListAdapter
import com.synotec.source.feature.schedule.list.ScheduleState
import com.synotec.source.feature.schedule.my.MyScheduleGridFragment
import com.synotec.source.feature.schedule.my.MyScheduleListFragment
import filter.ItemFilter
import headers.buildTimeHeaders
import itemlist.ItemListViewModel
import keys.TagKeys
import kotlinx.coroutines.flow.DistinctFlowImpl
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.launch
import matching.MatchedItem
import prefs.preferenceKey
import schedule.ScheduleGridConfig
import scroll.scrollToCurrent
import style.DimensionUtils
import tags.Tags
import text.findDelimitedWords
import ui.ViewUtils
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Holds one collector body per caseIndex, and leftOutKinds picks the body by that index. Each kind
 * reads its inputs from receiver, param and state, whose types differ from kind to kind and are
 * cast where they are used. The two secondary constructors build kind 11 (downstream, predicate,
 * flag) and kind 12 (context, the lambda from emitRef, the result of threadContextElements on the
 * context).
 */
private class ScheduleSuspendLambdaLeftOutKinds private constructor(
    val caseIndex: Int,
    val receiver: Any?,
    val param: Any?,
    val state: Any?,
) {

    // Emits a value only once the predicate has failed for the first time.
    constructor(matched: Ref.BooleanRef, downstream: FlowCollector<Any?>, predicate: suspend (Any?) -> Boolean) :
        this(11, downstream, predicate, matched)

    // Emits each value downstream inside the given context without dispatching.
    constructor(downstream: FlowCollector<Any?>, emitContext: CoroutineContext) :
        this(12, emitContext, emitRef(downstream), threadContextElements(emitContext))

    /**
     * Used by kind 6: receiver is the target value and state the swipeable state. Whether the move
     * ends normally or throws, the finally block settles the state on the anchor nearest the final
     * offset.
     */
    suspend fun animateToAnchor(anchors: Map<*, *>) {
        // The cast is made before the try, so a state of any other type throws before anything
        // moves and without running the finally block.
        val swipeableState = state as T.m0_2
        try {
            // When this call yields null, an IllegalArgumentException is thrown, and the finally
            // block still runs before it propagates.
            val targetOffset = fj.e_2.h(anchors, receiver)
                ?: throw IllegalArgumentException("The target value must have an associated anchor.")
            swipeableState.a(targetOffset, param as A.o_2)
        } finally {
            // Settle on the anchor lying within half a pixel of the final offset.
            val endOffset = swipeableState.g.h()
            // The anchors map offsets to values, and the first key lying less than 0.5 from
            // endOffset wins. For example, keys 0f and 300f with endOffset 299.7f pick the value
            // of 300f. A key that is not a Number throws ClassCastException.
            val endValue = anchors
                .filterKeys { abs((it as Number).toFloat() - endOffset) < 0.5f }
                .values
                .firstOrNull()
            // When no key is that close, swipeableState.c.value is passed instead of null.
            swipeableState.d(endValue ?: swipeableState.c.value)
        }
    }

    /**
     * Kinds 9 and 14 have no branch of their own, so they fall to the else branch, as does any
     * other unlisted index.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun leftOutKinds(value: Any?) {
        when (caseIndex) {
            // Kind 0 runs once per collected list. It resolves the list against param's item
            // through the repository of the ScheduleItemsViewModel held in state, and emits the
            // result.
            0 -> {
                val items = value as List<Item>
                val repository = (state as ScheduleItemsViewModel).repository
                val message = repository.resolveItems(param as Item, items)
                (receiver as FlowCollector<Any?>).emit(message)
            }

            // Kind 1 emits null when the item is null, when it has no RELATED_IDS tag, or when no
            // id in the tag finds a match.
            1 -> {
                val items = value as List<Item>
                val collector = receiver as FlowCollector<Any?>
                val item = param as Item?
                var match: MatchedItem? = null
                val ids = if (item != null) Tags.getTag(item, TagKeys.RELATED_IDS, null) else null
                if (ids != null) {
                    for (id in findDelimitedWords(ids)) {
                        // The loop stops at the first id that matches, so ids earlier in the tag
                        // win over later ones.
                        match = (state as AnalyticsManager).findMatch((id as Number).toInt(), items)
                        if (match != null) break
                    }
                }
                collector.emit(match)
            }

            // The list in state stays fixed. Each emission keeps the entries of that list which
            // param's filter matches against the newly collected list.
            2 -> {
                val items = value as List<Item>
                (state as List<Item>).filter {
                    (param as ItemFilter).matches(it, items)
                }.let { (receiver as FlowCollector<Any?>).emit(it) }
            }

            // The key is built from param in lower case, so param "Main" reads
            // KEY_ACCOUNT_TYPE_main. Any value other than "full" or "skeleton", or a missing key,
            // emits null.
            3 -> {
                val a = value as Preferences
                val accountType = a[preferenceKey("KEY_ACCOUNT_TYPE_" + (param as String).lowercase())] as String?

                (receiver as FlowCollector<Any?>).emit(
                    when (accountType) {
                        "full" -> FullAccount
                        "skeleton" -> SkeletonAccount(true)
                        else -> null
                    },
                )
            }

            // Kind 4 first rebinds the grid view to the new state and config, with clicks sent to
            // the fragment. Only then does it pass the grid items and the fragment's sorted items
            // to updateItems.
            4 -> {
                val b = value as ScheduleState
                val d = param as ScheduleGridFragment
                val a = receiver as ScheduleGridView
                val c = state as ScheduleGridConfig
                a.bind(
                    prevState = b.items,
                    prevConfig = c,
                    onClickListener = ({ d.onClickListener(it) }),
                    tileHandler = ScheduleGridTileHandler(d, 1),
                )
                val currentItems = b.gridItems()

                a.updateItems(
                    currentItems = currentItems,
                    prevItems = b.sortedItems(d.aegItemSorter),
                    config = c,
                )
            }

            // Kind 5 keeps the interactions that are still active: enter, focus and press add one,
            // and the matching exit, unfocus, release or cancel removes it. The last one left, or
            // null, goes to a new coroutine in state's scope.
            5 -> {
                val interactions = receiver as ArrayList<Interaction>
                when (val b = value as Interaction) {
                    is HoverInteraction.Enter -> interactions.add(b)
                    is HoverInteraction.Exit -> interactions.remove(b.enter)
                    is FocusInteraction.Focus -> interactions.add(b)
                    is FocusInteraction.Unfocus -> interactions.remove(b.focus)
                    is PressInteraction.Press -> interactions.add(b)
                    is PressInteraction.Release -> interactions.remove(b.press)
                    is PressInteraction.Cancel -> interactions.remove(b.press)
                }
                // For example, Press, then HoverInteraction.Enter, then Release leaves only the
                // Enter, which becomes the target.
                val targetInteraction = interactions.lastOrNull()

                (state as CoroutineScope).launch(
                    block = T.Z_2(param as T.N0_2, targetInteraction, null) as suspend CoroutineScope.() -> Unit,
                )
            }

            6 -> animateToAnchor(value as Map<*, *>)

            // Kind 7 follows kind 4 step for step, for MyScheduleGridFragment, whose
            // MyScheduleGridTileHandler is built with action 1.
            7 -> {
                val a = value as ScheduleState
                val b = (receiver as ScheduleGridView)
                val config = state as ScheduleGridConfig
                b.bind(
                    prevState = a.items,
                    prevConfig = config,
                    onClickListener = ({
                        (param as MyScheduleGridFragment).onClickListener(it)
                    }),
                    tileHandler = MyScheduleGridTileHandler(
                        fragment = (param as MyScheduleGridFragment),
                        action = 1,
                    ),
                )
                val currentItems = a.gridItems()
                b.updateItems(
                    currentItems = currentItems,
                    prevItems = a.sortedItems((param as MyScheduleGridFragment).aegItemSorter),
                    config = config,
                )
            }

            // Kind 8 lists the pinned items first, then the others. After that it prepares the
            // list for param's item, scrolls if needed, redraws the decorations and time headers,
            // and restores the layout state from the Bundle in state.
            8 -> {
                val a = value as ScheduleState
                val b = (receiver as MyScheduleListFragment)
                val c = b.binding.recyclerView

                (c.adapter as ScheduleListAdapter).submitItems(a.pinnedItems + a.items)

                val item = param as Item
                ViewUtils.setupForItem(c, item)

                b.viewModel.let {
                    if (it.pendingScroll) {
                        // pendingScroll stays true while scrollToCurrent returns false, so the
                        // scroll is tried again with the next state. Once it succeeds, it is not
                        // repeated.
                        it.pendingScroll = !scrollToCurrent(c, a)
                    }
                }

                ViewUtils.refreshDecorations(c)
                DimensionUtils.applyHeaders(
                    recyclerView = c,
                    item = item,
                    groupStrings = buildTimeHeaders(
                        a,
                        b.scheduleTimeFormatter,
                        b.getString(R.string.get_not_events_today2),
                    ),
                    palette = b.palette(),
                    fontsProvider = b.fontsProvider,
                )
                c.layoutManager?.onRestoreInstanceState(
                    (state as Bundle?)?.let { getParcelableCompat(it, "LIST_MENU_STATE_ARG", Parcelable::class.java) },
                )
            }

            // Kind 10 emits a value only when its key differs from the last emitted key under
            // areEquivalent. While the ref still holds NULL, the first value always passes. For
            // example, keys 1, 1, 2 emit the first and third values.
            10 -> {
                val distinctFlow = state as DistinctFlowImpl<Any?>
                val key = distinctFlow.keySelector(value)
                val a = param as Ref.ObjectRef<Any?>
                if (a.element === NULL || !distinctFlow.areEquivalent(a.element, key)) {
                    a.element = key
                    (receiver as FlowCollector<Any?>).emit(value)
                }
            }

            // For example, with the predicate x < 3 over the values 1, 2, 5, 1, it emits 5 and
            // then 1; the predicate is not called again after the first false.
            11 -> {
                val a = state as Ref.BooleanRef
                if (a.element) {
                    (receiver as FlowCollector<Any?>).emit(value)
                } else if (!(param as suspend (Any?) -> Boolean).invoke(value)) {
                    a.element = true
                    (receiver as FlowCollector<Any?>).emit(value)
                }
            }

            // param is the lambda built by emitRef, so each value reaches the downstream collector
            // given to the constructor.
            12 -> withContextUndispatched(
                receiver as CoroutineContext,
                value,
                state as Any,
                param as suspend (Any?) -> Unit,
            )

            // With no event group yet, kind 13 cancels any earlier load before starting a new one,
            // so only the latest load for param's item runs. With a group, it updates the fragment
            // held in state.
            13 -> {
                val a = value as LineupUiState
                val b = (receiver as LineupViewModel)
                if (a.eventGroup == null) {
                    val item = param as Item
                    b.loadJob?.cancel()
                    b.loadJob = b.viewModelScope.launch(Dispatchers.IO) {
                        b.loadEventGroups(item)
                    }
                } else {
                    val fragment = state as LineupListFragment
                    val activity = fragment.activity
                    // The helper's activity is set only while the fragment has one; otherwise the
                    // helper keeps its earlier value.
                    if (activity != null) fragment.mivaNixReminderHelper.activity = activity
                    val t = fragment.binding
                    val string = fragment.requireContext().getString(
                        R.string.get_not_search_list,
                        fragment.binding.searchInput.text,
                    )
                    val noResultMessage = t.noResultContainer.noResultMessage
                    // The no-results message and the lineup list take turns: showNoResults decides
                    // which one of the two is visible.
                    noResultMessage.root.visibility = if (a.showNoResults) View.VISIBLE else View.GONE
                    noResultMessage.title.text = string
                    noResultMessage.subtitle.text = ""
                    fragment.binding.lineupList.visibility = if (!a.showNoResults) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    fragment.binding.mivaNix.setup(
                        fragment.analyticsManager,
                        a.eventGroup,
                        fragment.mivaNixReminderHelper,
                        a.eventGroup,
                        fragment.viewModel::onChangeEventGroup,
                    )
                    fragment.binding.mivaNix.setNotificationButtonBackground(
                        fragment.favoritesRepository.hasReminders(),
                    )
                    b.daySelector.select(
                        fragment.args.navigationParams?.day,
                        a.eventGroup.days,
                    )
                }
            }

            // Kind 15 is a running fold whose first value passes through unchanged. While the ref
            // holds x2.j_2.a, the value is stored as it is; after that, param combines the stored
            // value with each new one. Every result is emitted, so addition over 1, 2, 3 emits 1,
            // 3, 6.
            15 -> {
                val a = state as Ref.ObjectRef<Any?>
                a.element = if (a.element !== x2.j_2.a) {
                    (param as suspend (Any?, Any?) -> Any?).invoke(a.element, value)
                } else {
                    value
                }
                (receiver as FlowCollector<Any?>).emit(a.element)
            }

            // Kind 16 applies param from the first value on, starting from whatever the ref
            // already held. For example, a start of 10 with addition over 1, 2 emits 11, then 13.
            16 -> {
                val a = state as Ref.ObjectRef<Any?>
                a.element = (param as suspend (Any?, Any?) -> Any?).invoke(a.element, value)
                (receiver as FlowCollector<Any?>).emit(a.element)
            }

            // Kind 17 works like kind 0, but through the repository of the ItemListViewModel in
            // state and its resolveFavoriteItems.
            17 -> {
                val items = value as List<Item>
                val repository = (state as ItemListViewModel).repository
                (receiver as FlowCollector<Any?>).emit(
                    repository.resolveFavoriteItems(param as Item, items),
                )
            }

            else -> {
                // A false value sets receiver's state to false without calling anything. A true
                // value sets it to what param's function returns for two values read from state,
                // cast to Boolean.
                val a = value as Boolean
                (receiver as MutableState<Boolean>).value = if (a) {
                    val predicate = (param as MutableState<(Any?, Any?) -> Any?>).value
                    predicate.invoke(
                        (state as A.R0).a.N0(),
                        (state as A.R0).d.value,
                    ) as Boolean
                } else {
                    false
                }
            }
        }
    }
}

/**
 * Kind 12 hands each value on by calling this lambda, which passes it to the downstream
 * collector's emit.
 */
private fun emitRef(downstream: FlowCollector<Any?>): suspend (Any?) -> Unit = { downstream.emit(it) }
