// Kinds of DispatchLambda moved aside, text unchanged: nothing in the tree constructs these kinds, and the classes or members they call exist nowhere in it (or are a library's own internals)
// Listed in build/left-out.txt: this file is not compiled (see the README, Left out).
package app.dispatch2
import android.content.Context
import android.net.ConnectivityManager
import androidx.collection.C_2
import collections.ListOps
import constraints.ConstraintLogging
import constraints.NetworkRequestConstraintController
import controllers.ViewModelHolder
import coroutinecontext.TaskContext
import coroutines.CoroutineLauncher
import coroutines.SharedContext
import draggable.DragScopeImpl
import draggable.DraggableState
import events.TaskEvent
import files.Helper
import futures.FutureLauncher
import geometry.OffsetValue
import jobs.LoadBlock
import kotlin.jvm.internal.y_2
import logging.Logger
import material.FadeState
import material.ItemData
import material.ItemMatcher
import material.PartialExpandBlock
import material.SheetState
import material.SheetValue
import parsing.DigitRun
import reorder.DragController
import reorder.ResetJob
import reorder.SettleJob
import reorder.UiEvent
import runtime.ComposerImpl
import runtime.ContentReference
import runtime.FloatState
import runtime.MutableState
import runtime.ScrollCallback
import runtime.ScrollValue
import scope.ContextScope
import storage.StoreSpec
import tasks.DispatchRunnable
import units.SizeValue
import work.Schedulers
import work.WorkManagerImpl

/**
 * Runs the kind chosen by caseIndex with this lambda's receiver and argument, each cast to the
 * type that kind needs, so a value of the wrong type throws ClassCastException. Kinds that only
 * have side effects return Unit, kind 22 returns a future, and any index not listed returns null.
 */
private fun DispatchLambda.leftOutKinds(caseIndex: Int): Any? = when (caseIndex) {
        5 -> Helper.lineupImageLoader(receiver as Context, (argument as StoreSpec).key)
        // Kind 12 asks the swipe state's confirmValueChange callback about PartiallyExpanded and
        // launches the partial-expand block in the argument scope only when the callback agrees.
        // The result is true in both cases, whatever the callback answered.
        12 -> (receiver as SheetState).run {
            if ((swipeState.confirmValueChange as Function1<Any?, *>).invoke(SheetValue.PartiallyExpanded) as Boolean) {
                CoroutineLauncher.launch(argument as ContextScope, null,
                    null, PartialExpandBlock(this,
                        null), 3)
            }
            true
        }
        // Kind 13 only acts when the receiver item is not the current key. It then removes every
        // entry that matches the item and invalidates the recompose scope, if there is one, so the
        // removal is drawn.
        13 -> (argument as FadeState).run {
            val currentKey = current
            val item = receiver as ItemData
            if (item != currentKey) {
                ListOps.removeAll(items, ItemMatcher(item, 1))
                recomposeScope?.invalidate()
            }
            Unit
        }
        14 -> (receiver as DraggableState).run {
            val scope = dragScope as DragScopeImpl
            val anchors = currentAnchors()
            val target = argument
            // When the target has no anchor, positionOf gives NaN. The offset, the velocity and
            // the drag target are then left untouched, but the current value below is still set to
            // the target.
            val offset = anchors.positionOf(target)
            if (!offset.isNaN()) {
                // The offset jumps straight to the anchor and the velocity is zeroed, so nothing
                // carries on moving from the drag.
                val owner = scope.state
                (owner.offset as FloatState).setFloatValue(offset)
                (owner.lastVelocity as FloatState).setFloatValue(0.0f)
                setDragTarget(null)
            }
            setCurrentValue(target)
            Unit
        }
        15 -> {
            Logger.get().debug(ConstraintLogging.TAG, "NetworkRequestConstraintController unregister callback")
            (receiver as NetworkRequestConstraintController).connectivityManager
                .unregisterNetworkCallback(argument as ConnectivityManager.NetworkCallback)
            Unit
        }
        // Kind 16 runs the reference's movable content in the receiver composer, with the
        // reference's locals and parameter.
        16 -> {
            val reference = argument as ContentReference
            val content = reference.content
            (receiver as ComposerImpl).invokeMovableContent(
                content, reference.locals,
                reference.parameter, true
            )
            Unit
        }
        17 -> {
            val set = receiver as C_2
            val elements = set.b
            val metadata = set.a
            // A metadata array with fewer than 2 entries gives a negative lastIndex, and then no
            // slot is visited.
            val lastIndex = metadata.size - 2
            // Walks the metadata groups and visits every slot marked as occupied.
            if (lastIndex >= 0) {
                var group = 0
                while (true) {
                    var slots = metadata[group]
                    // A group whose bytes all fail this test is skipped without walking its slots.
                    if ((((slots.inv() shl 7) and slots) and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                        // Example with lastIndex 3: at group 1, (1 - 3).inv() is 1, and 1 ushr 31
                        // is 0, giving 8 slots. At group 3, 0.inv() is -1, and -1 ushr 31 is 1,
                        // giving 7 slots. Every group before the last has 8 slots.
                        val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                        for (slot in 0 until slotCount) {
                            // A low byte under 128 (top bit clear) marks an occupied slot. Its
                            // element is found at group * 8 + slot.
                            if ((slots and 0xffL) < 128L) {
                                (argument as ScrollCallback).notifyValue(elements[(group shl 3) + slot])
                            }
                            slots = slots shr 8
                        }
                        // Only the last group has fewer than 8 slots, so reaching a short group
                        // ends the walk.
                        if (slotCount != 8) {
                            break
                        }
                    }
                    if (group == lastIndex) {
                        break
                    }
                    group++
                }
            }
            Unit
        }
        18 -> {
            // Kind 18 removes the argument listener while holding the tracker's lock. Tracking
            // stops only when this removal actually took something out and left the set empty.
            // Removing a listener that was absent never stops tracking.
            val tracker = (receiver as ViewModelHolder).tracker
            synchronized(tracker.lock) {
                if ((tracker.listeners as LinkedHashSet<Any?>).remove(argument) &&
                    (tracker.listeners as LinkedHashSet<Any?>).isEmpty()
                ) {
                    tracker.stopTracking()
                }
            }
            Unit
        }
        19 -> {
            // Kind 19 runs DispatchRunnable kind 27 inside one database transaction, and only
            // after that call returns hands the configuration and database to the schedulers.
            val workManager = receiver as WorkManagerImpl
            workManager.workDatabase.runInTransaction(DispatchRunnable(27, workManager, argument))
            Schedulers.schedule(workManager.configuration, workManager.workDatabase, workManager.schedulers)
            Unit
        }
        22 -> {
            val shared = SharedContext.INSTANCE
            // Kind 22 launches a LoadBlock for the task event as a future in the receiver's task
            // context and returns that future.
            val block = LoadBlock(argument as TaskEvent, null)
            FutureLauncher.launchFuture(shared, receiver as TaskContext, false, block).future
        }
        23 -> (receiver as ScrollValue).run {
            // Kind 23 steps the index round the argument array. With 3 entries, 0 goes to 1, 1
            // goes to 2, and 2 goes back to 0. An empty array divides by zero and throws
            // ArithmeticException.
            setIntValue((intValue() + 1) % (argument as Array<*>).size)
            Unit
        }
        24 -> {
            // Kind 24 ends a drag. The dragged item's size and index are read here, before the
            // state is reset below.
            val state = (receiver as DragController).state
            val draggedItem = state.draggedItem()
            val itemSize = if (draggedItem != null) {
                SizeValue(draggedItem.size())
            } else {
                null
            }
            val draggedIndex = state.draggedItem()?.index()
            val draggingKey = state.draggingKey
            // The released key and the settle job are only set up when an item was being dragged.
            // The resets after this block run in both cases.
            if (draggedIndex != null) {
                state.releasedKey.value = draggingKey.value
                val releaseOffset = state.releaseOffset()
                CoroutineLauncher.launch(state.scope, null, null, SettleJob(state, releaseOffset, null), 3)
            }
            state.dragOffset.value = OffsetValue(0L)
            draggingKey.value = null
            // When no item was dragged, the stored size becomes 0.
            state.draggedSize.value = SizeValue(itemSize?.packedValue ?: 0L)
            val scroller = state.scroller
            CoroutineLauncher.launch(scroller.scope, null, null, ResetJob(scroller, null), 3)
            state.hoverTarget.value = null
            state.hoverInfo.value = null
            (argument as Function0<*>).invoke()
            Unit
        }
        // Kind 25 is true when the receiver Int equals the dragging key's value. A null key or a
        // key that is not an Int gives false.
        25 -> {
            val value = (argument as UiEvent).draggingKey.value
            (receiver as Int).equals(value)
        }
        // Kind 26 divides the receiver's function result by the argument's value taken as
        // thousandths. For example, 30 with 2000 gives 30 / 2.0 = 15.0. An argument value of 0
        // gives infinity or NaN (float division), not an exception.
        26 -> (((receiver as MutableState<*>).value as Function0<*>).invoke() as Number).toFloat() /
            (((argument as MutableState<*>).value as Number).toFloat() / 1000.0f)
        // Kind 27 builds the error text for a digit run that is shorter than the parse needs.
        27 -> "Only found " + (receiver as y_2).d + " digits in a row, but need to parse " +
            (argument as DigitRun).describe()
    else -> null
}
