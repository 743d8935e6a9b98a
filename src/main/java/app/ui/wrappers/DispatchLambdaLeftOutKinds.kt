// Kinds of DispatchLambda moved aside, text unchanged: nothing in the tree constructs these kinds, and the classes or members they call exist nowhere in it (or are a library's own internals)
// Listed in build/left-out.txt: this file is not compiled (see the README, Left out).
package app.ui.wrappers
import anchors.Anchors
import anchors.AnchorsBuilder
import app.layout.scaling.AnchorValue
import app.layout.scaling.ScalingAction
import app.layout.scaling.ScalingConfig
import composition.ComposableBlock
import intro.IntroCallbacks
import intro.IntroController
import intro.IntroState
import introui.DetailsContent
import introui.IntroItems
import lists.ListScope
import states.FloatStates
import stateui.StateContent
import textui.MessageContent
import units.PackedSize
import units.ScalingValue

/**
 * Kind 7 fills a lazy list from the intro state, and kind 18 rebuilds the drag anchors after a
 * size change. Every other kind returns null.
 */
private fun DispatchLambda.leftOutKinds(kind: Int): Any? = when (kind) {
            7 -> {
                val scope = input as ListScope
                // Rows go in a fixed order: the heading and its spacer, then the message and its
                // spacer when there is one, then the state block, a spacer and the details. That
                // gives five rows without a message and seven with one.
                scope.item(content = IntroItems.heading)
                scope.item(content = IntroItems.headingSpacer)
                val introState = first as ObservableValue<*>
                // The message is read once, when the rows are built, so a message that appears
                // later adds no row until this runs again.
                val message = (introState.value as IntroState).message
                if (message != null) {
                    val messageContent = MessageContent(message, 2)
                    scope.item(content = ComposableBlock(messageContent, -319973960, true))
                    scope.item(content = IntroItems.messageSpacer)
                }
                val stateContent = StateContent(introState, 1)
                scope.item(content = ComposableBlock(stateContent, -778904992, true))
                scope.item(content = IntroItems.detailsSpacer)
                val controller = second as IntroController
                val callbacks = third as IntroCallbacks
                // The details block gets the introState holder itself, not its current value.
                val detailsContent = DetailsContent(controller, callbacks, introState)
                scope.item(content = ComposableBlock(detailsContent, -1370990562, true))
                return Unit
            }
            18 -> {
                val size = input as PackedSize
                // The low 32 bits of the packed size are taken as the height in pixels. For a
                // packed value of 0x0000012C000000C8 that gives 200.
                val heightPx = (size.packed and 0xffffffffL).toInt()
                val density = first as ScalingValue
                val scaledHeight = density.toScaled(heightPx)
                // height reads the same bits as heightPx but unscaled, and it is stored in config
                // before the anchors are built.
                val height = (size.packed and 0xffffffffL).toInt().toFloat()
                val config = second as ScalingConfig
                config.height = height
                val visibleState = third as ObservableValue<*>
                val action = ScalingAction(density, config, scaledHeight, visibleState)
                val builder = AnchorsBuilder()
                action.invoke(builder)
                val anchorMap = builder.anchors
                val newAnchors = Anchors(anchorMap)
                val useCurrent = config.useCurrentValue.value as Boolean
                val dragState = config.dragState
                // config.useCurrentValue picks which value stays anchored: the drag's current
                // value when it is true, and its target value otherwise.
                val value: AnchorValue = if (useCurrent) {
                    dragState.currentValueState.value as AnchorValue
                } else {
                    dragState.targetValueState.value as AnchorValue
                }
                // Nothing changes when the new anchors equal the old ones, so an unchanged size
                // leaves the offset and the settled value alone.
                if (dragState.anchors() != newAnchors) {
                    dragState.anchorsState.value = newAnchors
                    val lock = dragState.mutationGuard.lock
                    // tryLock does not wait. When another mutation holds the guard, the anchors
                    // are still replaced but the offset is not moved.
                    val locked = lock.tryLock()
                    val pendingTarget = dragState.pendingTargetState
                    if (locked) {
                        try {
                            val offset = dragState.offsetState
                            val position = dragState.anchors().positionOf(value)
                            // A NaN position means value has no anchor in the new set. The offset
                            // then stays where it was and the pending target is kept, though the
                            // value is still settled.
                            if (!position.isNaN()) {
                                FloatStates.set(offset, position)
                                pendingTarget.value = null
                            }
                            dragState.onValueSettled(value)
                            dragState.settledValueState.value = value
                        } finally {
                            // The lock is released in finally so that a throwing onValueSettled
                            // does not leave the guard held.
                            lock.unlock(null)
                        }
                    }
                    // Without the lock the value is kept as pending target.
                    if (!locked) {
                        pendingTarget.value = value
                    }
                }
                return Unit
            }
    else -> null
}
