/*
 * Runs one of many small callback bodies, chosen by kind, using the captured first and second
 * values and, for most kinds, the invocation argument. Registration kinds (0, 2, 4, 14, 16 and the
 * else branch) add something to a holder and return an EffectDisposer built from the same pair.
 * Kinds 1, 3, 25 and 27 return a disposer without adding anything to a collection. Draw,
 * placement, pointer, key and value-change kinds cast the argument to the scope or event they
 * expect, and return Unit or a Boolean handled flag. Every branch casts its captures without
 * checking them, so kind and capture types must match or a ClassCastException follows.
 */
package app.core

import android.os.CancellationSignal
import android.view.MotionEvent
import android.view.View
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.Velocity
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import content.ItemFactory
import effects.ItemRegistry
import effects.ResultDisposer
import futures.FutureCompleter
import gestures.DeltaAccumulator
import gestures.DragDeltaEvent
import gestures.DragNode
import gestures.DragReceiver
import gestures.DragStoppedEvent
import gestures.DraggableNode
import gestures.PendingRequest
import gestures.PendingRequestNode
import gestures.ScrollDragHandler
import gestures.ScrollLogic
import insets.InsetsHolder
import interop.DispatchStateHolder
import launcher.ResultLauncher
import lazylayout.LazyMeasuredItem
import listing.IndexedList
import permissions.PermissionRequest
import pointer.DispatchMode
import pointer.TouchInteropFilter
import selection.SelectionManager
import text.EditorState
import text.HandleMode
import text.InlineLayout
import text.isKeyCode
import text.placementsFor
import textinput.FieldValue

import java.util.ArrayList
import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent

// Each kind is a separate effect or callback body; first and second are its captured values.
class BranchFunction(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * The result type depends on the kind: a disposer object for effect kinds, the ItemFactory
     * result for kinds 19 and 20, a Boolean for the key handlers 22 and 24, and Unit otherwise;
     * any kind not listed falls into the lifecycle-observer branch.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(param: Any?): Any? {
        val unit = Unit
        return when (kind) {
            0 -> {
                // The content is added and the holder is marked active; the same holder and
                // content then go to EffectDisposer kind 0, which ties this registration to its
                // disposal.
                val holder = first as ContentHolder
                val content = second as HeldContent
                holder.items.add(content)
                holder.active.value = true
                EffectDisposer(0, holder, content)
            }
            1 -> {
                // UNDISPATCHED runs HostLaunchBlock on the calling thread until its first
                // suspension, before launch returns; the launched Job is not kept, and
                // SimpleDisposer(0) gets no reference to it.
                val start = CoroutineStart.UNDISPATCHED
                val block = HostLaunchBlock(second as OverlayHost, null)
                (first as CoroutineScope).launch(start = start, block = block)
                SimpleDisposer(0)
            }
            2 -> {
                val host = first as OverlayHost
                val child = second as OverlayHost
                host.children.add(child)
                EffectDisposer(1, host, child)
            }
            // Nothing is registered here; only the disposer for the host and entry pair is built.
            3 -> EffectDisposer(2, first as OverlayHost, second as OverlayEntry)
            4 -> {
                val host = first as OverlayHost
                // The layer is appended to the host, and EffectDisposer kind 3 gets the same pair.
                val layer = second as OverlayLayer
                host.layers.add(layer)
                EffectDisposer(3, host, layer)
            }
            5 -> {
                // This is a completion handler: the argument is the Deferred's failure cause, and
                // null means it completed normally.
                val error = param as Throwable?
                val completer = first as FutureCompleter
                if (error != null) {
                    if (error is CancellationException) {
                        // attempted is set for every cancellation, but tag, future and
                        // cancelFuture are cleared only when the delegate actually accepted
                        // cancel(true).
                        completer.attempted = true
                        val future = completer.future
                        if (future != null && future.delegate.cancel(true)) {
                            completer.tag = null
                            completer.future = null
                            completer.cancelFuture = null
                        }
                    } else {
                        completer.setException(error)
                    }
                } else {
                    // getCompleted is only reached when no error was passed, so the Deferred has
                    // already finished with a value; this call is why the method opts into the
                    // experimental API.
                    completer.set((second as Deferred<*>).getCompleted())
                }
                unit
            }
            6 -> {
                val scope = param as ContentDrawScope
                // Content is drawn first, so the outline path is painted over it with the brush,
                // not under it.
                scope.drawContent()
                scope.drawPath((first as Outline.Generic).path, second as Brush)
                unit
            }
            7 -> {
                val scope = param as ContentDrawScope
                scope.drawContent()
                // Same as kind 6, but the path is captured directly and not taken from an
                // Outline.Generic.
                scope.drawPath(first as Path, second as Brush)
                unit
            }
            8 -> {
                (first as MutableInteractionSource).tryEmit(second as Interaction)
                unit
            }
            9 -> {
                (first as PendingRequestNode).requests.remove(second as PendingRequest)
                unit
            }
            10 -> {
                // Runs on the final pointer change of a drag: the change is added to the tracker
                // before velocity is computed, so the lift-off sample counts.
                val change = param as PointerInputChange
                val tracker = first as VelocityTracker
                tracker.addPointerInputChange(change)
                val node = second as DragNode
                val maxVelocity = node.currentValueOf(LocalViewConfiguration).maximumFlingVelocity
                // Both axes are capped at the configuration's maximum fling velocity.
                val velocity = tracker.calculateVelocity(Velocity(maxVelocity, maxVelocity))
                // Resetting right after computing means the next drag starts with no samples left
                // from this one.
                tracker.resetTracking()
                val channel = node.channel
                if (channel != null) {
                    // NaN axes become 0, so a computed velocity of (NaN, 1200) is sent as (0,
                    // 1200); when the node has no channel, no stop event is sent.
                    channel.trySend(
                        DragStoppedEvent(
                            Velocity(
                                if (velocity.x.isNaN()) 0.0f else velocity.x,
                                if (!velocity.y.isNaN()) velocity.y else 0.0f
                            )
                        )
                    )
                }
                unit
            }
            11 -> {
                val delta = (param as DragDeltaEvent).delta
                val node = second as DraggableNode
                // For a reversed vertical node, a delta of (3, -8) becomes (-3, 8), and dragBy
                // receives 8.
                val scaled = delta * (if (node.reverseDirection) -1.0f else 1.0f)
                val amount = if (node.orientation == Orientation.Vertical) scaled.y else scaled.x
                (first as DragReceiver).dragBy(amount)
                unit
            }
            12 -> {
                val delta = (param as DragDeltaEvent).delta
                // The off-axis component is zeroed: a horizontal logic turns (5, 7) into (5, 0).
                val scroll = if ((second as ScrollLogic).orientation == Orientation.Horizontal) {
                    delta.copy(y = 0.0f)
                } else {
                    delta.copy(x = 0.0f)
                }
                val logic = (first as ScrollDragHandler).scrollLogic
                // The source is set before either path reads it, so both overscroll and direct
                // dispatch see source 1.
                logic.scrollSource = 1
                val overscroll = logic.overscroll
                // Overscroll is used only when the state can scroll in at least one direction;
                // otherwise the delta goes straight to dispatchScroll.
                if (overscroll != null && (logic.state.canScrollForward || logic.state.canScrollBackward)) {
                    overscroll.applyToScroll(scroll, logic.scrollSource, logic.overscrollCallback)
                } else {
                    ScrollLogic.dispatchScroll(logic, logic.scrollScope, scroll, 1)
                }
                unit
            }
            13 -> {
                (param as Number).toLong()
                val accumulator = first as DeltaAccumulator
                val pending = accumulator.pendingDelta
                // The pending delta is cleared before the callback runs, so deltas added during
                // the callback build up for the next call and are not lost or sent twice.
                accumulator.pendingDelta = 0.0f
                (second as (Any?) -> Any?).invoke(pending)
                unit
            }
            14 -> {
                val holder = first as InsetsHolder
                // accessCount works as a reference count: only the first access (count 0) installs
                // the insets listener on the view, and later accesses just increment it.
                val count = holder.accessCount
                val view = second as View
                if (count == 0) {
                    val listener = holder.insetsListener
                    ViewCompat.setOnApplyWindowInsetsListener(view, listener)
                    // Insets are requested only when the view is attached; the same listener is
                    // also registered for attach-state changes.
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    ViewCompat.setWindowInsetsAnimationCallback(view, listener)
                }
                holder.accessCount++
                EffectDisposer(4, holder, view)
            }
            15 -> {
                (first as CancellationSignal).cancel()
                (second as Job).cancel(null)
                unit
            }
            16 -> {
                val registry = first as ItemRegistry
                // The raw second value is added with no cast, and EffectDisposer kind 5 gets the
                // same registry and item.
                registry.items.add(second)
                EffectDisposer(5, registry, second)
            }
            17 -> {
                val scope = param as Placeable.PlacementScope
                val list = first as ArrayList<*>
                val size = list.size
                with(scope) {
                    for (i in 0 until size) {
                        val item = list[i] as LazyMeasuredItem
                        // Int.MIN_VALUE marks an item whose position() has not run yet, so placing
                        // it throws IllegalArgumentException.
                        if (item.mainAxisLayoutSize == Int.MIN_VALUE) {
                            throw IllegalArgumentException("position() should be called first")
                        }
                        val placeables = item.placeables
                        val count = placeables.size
                        for (index in 0 until count) {
                            val placeable = placeables[index] as Placeable
                            // Offsets are stored flat as x,y pairs, so placeable i reads entries
                            // 2i and 2i+1.
                            val offsetIndex = index * 2
                            val offsets = item.placeableOffsets
                            var offset = IntOffset(offsets[offsetIndex], offsets[offsetIndex + 1])
                            val reverse = item.reverseLayout
                            val vertical = item.isVertical
                            // Mirror the main axis position when the layout is reversed
                            if (reverse) {
                                // Reversal mirrors only the main axis: vertically, size 1000, y
                                // 100 and height 50 give a new y of 1000 - 100 - 50 = 850, and the
                                // cross-axis coordinate is kept.
                                val x = if (vertical) {
                                    offset.x
                                } else {
                                    item.mainAxisLayoutSize - offset.x - (if (vertical) placeable.height else placeable.width)
                                }
                                offset = IntOffset(
                                    x,
                                    if (vertical) {
                                        item.mainAxisLayoutSize - offset.y - (if (vertical) placeable.height else placeable.width)
                                    } else {
                                        offset.y
                                    }
                                )
                            }
                            // The visual offset is added after mirroring, so it shifts the final
                            // position and is not itself mirrored.
                            val position = offset + item.visualOffset
                            if (vertical) {
                                // Vertical items are placed absolutely, while horizontal ones use
                                // placeRelativeWithLayer, which mirrors x in right-to-left
                                // layouts.
                                placeable.placeWithLayer(position)
                            } else {
                                placeable.placeRelativeWithLayer(position)
                            }
                        }
                    }
                }
                (second as State<*>).value
                unit
            }
            18 -> {
                val event = param as MotionEvent
                val actionMasked = event.actionMasked
                val filter = second as TouchInteropFilter
                // Only for action code 0 does the filter's answer set the dispatch state, as
                // Dispatching or NotDispatching; other actions are forwarded and their result is
                // ignored.
                if (actionMasked == 0) {
                    val mode = if (filter.onTouchEvent(event)) DispatchMode.Dispatching else DispatchMode.NotDispatching
                    (first as DispatchStateHolder).state = mode
                } else {
                    filter.onTouchEvent(event)
                }
                unit
            }
            19 -> {
                val index = (param as Number).toInt()
                // The index argument selects an item from the captured list, and the factory's
                // result is returned.
                val item = (second as IndexedList).get(index)
                (first as ItemFactory).invoke(item)
            }
            20 -> {
                val index = (param as Number).toInt()
                // Same as kind 19, but for a plain List, so an out-of-range index throws
                // IndexOutOfBoundsException.
                val item = (second as List<*>)[index]
                (first as ItemFactory).invoke(item)
            }
            21 -> {
                val value = param as FieldValue
                // The callback fires only when the new value differs by equals from the captured
                // one, so setting the same value again does nothing.
                if ((first as FieldValue) != value) {
                    (second as (Any?) -> Any?).invoke(value)
                }
                unit
            }
            22 -> {
                val keyEvent = param as ComposeKeyEvent
                val nativeEvent = keyEvent.nativeKeyEvent
                val handled: Boolean
                // The key is consumed only when the editor is in Selection handle mode, the key
                // code is 4 and the event is a key-up; the selection is then cleared.
                if ((first as EditorState).handleState == HandleMode.Selection &&
                    nativeEvent.keyCode == 4 &&
                    keyEvent.type == KeyEventType.KeyUp
                ) {
                    (second as SelectionManager).deselect(null)
                    handled = true
                } else {
                    handled = false
                }
                handled
            }
            23 -> {
                val scope = param as Placeable.PlacementScope
                // placementsFor computes the placements from the captured list and the layout
                // provider; when it returns null, nothing is placed.
                val layoutProvider = (second as InlineLayout).layoutProvider as () -> Any?
                val placements = placementsFor(first as List<*>, layoutProvider)
                if (placements != null) {
                    with(scope) {
                        val size = placements.size
                        for (i in 0 until size) {
                            val pair = placements[i] as Pair<*, *>
                            val placeable = pair.first as Placeable
                            val offsetProvider = pair.second as (() -> Any?)?
                            placeable.place(if (offsetProvider != null) offsetProvider.invoke() as IntOffset else IntOffset.Zero)
                        }
                    }
                }
                unit
            }
            24 -> {
                val keyEvent = param as ComposeKeyEvent
                val nativeEvent = keyEvent.nativeKeyEvent
                val device = nativeEvent.device
                val handled: Boolean
                // Focus keys are handled only for a non-virtual device that supports source 513,
                // on key-down, when the event source is not 257.
                if (device != null && device.supportsSource(513) && !device.isVirtual &&
                    keyEvent.type == KeyEventType.KeyDown && nativeEvent.source != 257
                ) {
                    val isUp = isKeyCode(19, nativeEvent)
                    val focusManager = first as FocusManager
                    if (isUp) {
                        // For the direction keys, the handled flag is whatever moveFocus returns,
                        // so a move with no target reports false.
                        handled = focusManager.moveFocus(FocusDirection.Up)
                    } else if (isKeyCode(20, nativeEvent)) {
                        handled = focusManager.moveFocus(FocusDirection.Down)
                    } else if (isKeyCode(21, nativeEvent)) {
                        handled = focusManager.moveFocus(FocusDirection.Left)
                    } else if (isKeyCode(22, nativeEvent)) {
                        handled = focusManager.moveFocus(FocusDirection.Right)
                    } else if (isKeyCode(23, nativeEvent)) {
                        (second as EditorState).keyboardController?.show()
                        // Key code 23 always counts as handled, even when there is no keyboard
                        // controller to show.
                        handled = true
                    } else {
                        handled = false
                    }
                } else {
                    handled = false
                }
                handled
            }
            // Only a disposer is built here, from the State and the interaction source; nothing is
            // registered.
            25 -> EffectDisposer(6, first as State<*>, second as MutableInteractionSource)
            26 -> {
                val scope = param as Placeable.PlacementScope
                // Entries with fixed offsets are placed first, then those with offset providers;
                // either list may be null and is then skipped.
                val placed = first as ArrayList<*>?
                with(scope) {
                    if (placed != null) {
                        val size = placed.size
                        for (i in 0 until size) {
                            val pair = placed[i] as Pair<*, *>
                            (pair.first as Placeable).place(pair.second as IntOffset)
                        }
                    }
                    val pending = second as ArrayList<*>?
                    if (pending != null) {
                        val size = pending.size
                        for (i in 0 until size) {
                            val pair = pending[i] as Pair<*, *>
                            val placeable = pair.first as Placeable
                            val offsetProvider = pair.second as (() -> Any?)?
                            placeable.place(if (offsetProvider != null) offsetProvider.invoke() as IntOffset else IntOffset.Zero)
                        }
                    }
                }
                unit
            }
            27 -> {
                val request = first as PermissionRequest
                // The launcher is stored on the request, and ResultDisposer kind 4 is returned for
                // it.
                request.launcher = second as ResultLauncher
                ResultDisposer(4, request)
            }
            28 -> {
                val granted = param as Boolean
                val request = first as PermissionRequest
                // The status state is refreshed before the callback runs, so the callback already
                // sees the new status.
                request.statusState.value = request.currentStatus()
                (second as (Any?) -> Any?).invoke(granted)
                unit
            }
            else -> {
                val lifecycle = first as Lifecycle
                val observer = second as LifecycleObserver
                // The observer is added at once, and EffectDisposer kind 8 gets the same lifecycle
                // and observer.
                lifecycle.addObserver(observer)
                EffectDisposer(8, lifecycle, observer)
            }
        }
    }
}
