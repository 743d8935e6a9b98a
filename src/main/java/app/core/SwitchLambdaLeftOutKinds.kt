// Kinds of SwitchLambda moved aside, text unchanged: nothing in the tree constructs these kinds, and the classes or members they call exist nowhere in it (or are a library's own internals)
// Listed in build/left-out.txt: this file is not compiled (see the README, Left out).
package app.core
import android.content.res.TypedArray
import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.getColorStateListOrThrow
import androidx.core.content.res.getDimensionOrThrow
import androidx.core.content.res.getDimensionPixelSizeOrThrow
import androidx.core.content.res.getResourceIdOrThrow
import calendar.CalendarScreen
import calendar.CalendarUiState
import calendar.CalendarViewState
import collect.ListUtils
import collection.NodeVector
import com.synotec.auth.ui.viewmodel.AuthenticationViewModel
import com.reddit.indicatorfastscroll.FastScrollerView
import date.CalendarDate
import dates.DateSelection
import extras.ViewModelExtras
import foundation.LocalConsumerNode
import geometry.Position
import geometry.Rectangle
import helpers.GeometryHelpers
import input.FieldValue
import input.ImeActionValue
import input.ImeSettings
import interop.InteropHolder
import interop.InteropView
import layout.LayoutLocals
import layout.Placeable
import layout.PlacementScope
import modifier.ModifierNode
import node.AlignmentHost
import node.Coordinator
import node.DelegatingNode
import node.LayoutNode
import node.LookaheadNode
import node.MeasurePass
import node.NodeScope
import node.NodeUtils
import node.Owners
import node.PlacementRequest
import node.SemanticsProvider
import node.TailNode
import observer.LifecycleWatcher
import offsets.OffsetPacking
import platform.AccessibilityDelegate
import platform.AttachStateListener
import platform.ComposeContainer
import platform.ComposeHostView
import platform.DetachStateListener
import platform.ScrollObservation
import platform.SemanticsEntry
import runtime.MutableValue
import runtime.ReadableValue
import screen.ViewModelScreen
import selection.SelectionController
import semantics.SemanticsConfig
import state.ObservableValue
import text.RichText
import text.RichTextBuilder
import text.TextRanges
import textfield.FieldState
import textfield.Handle
import textfield.TextTransforms
import textfield.TransformScope
import transition.AnchoredState
import transition.CallbackHost
import transition.EntryKey
import transition.KeyMatcher
import transition.KeyedEntries
import transition.StateCallback
import unit.IntOffsets
import unit.IntSizeValue
import units.SizeConversions
import java.util.HashMap
import kotlin.jvm.internal.Ref

/**
 * Picks one action by switchId, casting target and argument to the types that action needs. Ids 2,
 * 5, 11, 12, 16, 17, 25, 26 and any above 28 fall to the last branch, which wraps target and
 * argument in a StateCallback.
 */
private fun SwitchLambda.leftOutKinds(switchId: Int): Any? = when (switchId) {
        0 -> {
            val viewModel = target as AuthenticationViewModel
            // Passes argument straight through as the view model's scope.
            viewModel.setScope(argument)
            Unit
        }

        1 -> {
            val local = LayoutLocals.local
            // Reads the current value of LayoutLocals.local at the consumer node and writes it
            // into the ObjectRef, so the caller reads the result from that ref rather than from
            // the return value.
            val value = NodeUtils.currentValueOf(argument as LocalConsumerNode, local)
            (target as Ref.ObjectRef<Any?>).element = value
            Unit
        }

        3 -> { // FastScrollerView
            val typedArray = this.target as TypedArray
            // Each attribute is read with an OrThrow getter, so a style that leaves any of indices
            // 0–4 undefined throws IllegalArgumentException. Fields set before the throw keep
            // their new values.
            val iconSize = typedArray.getDimensionPixelSizeOrThrow(3)
            val fastScrollView = this.argument as FastScrollerView
            fastScrollView.iconSize = iconSize
            fastScrollView.iconColor = typedArray.getColorStateListOrThrow(2)
            fastScrollView.textAppearanceRes = typedArray.getResourceIdOrThrow(0)
            fastScrollView.textColor = typedArray.getColorStateListOrThrow(1)
            fastScrollView.textPadding = typedArray.getDimensionOrThrow(4)
            Unit
        }

        4 -> {
            val viewState = (this.target as ReadableValue).getValue() as CalendarViewState
            val calendarScreen = this.argument as CalendarScreen
            // The selected date is read from the screen's date holder at the time of the call, not
            // taken from the view state.
            val selectedDate = (calendarScreen.dateHolder.selectedDate as ObservableValue).getValue() as CalendarDate
            val dateSelection = DateSelection(selectedDate, viewState)
            // Combines the screen, its current view state and the date selection into one UI
            // state.
            CalendarUiState(calendarScreen, viewState, dateSelection)
        }

        6 -> {
            val host = (this.target as ViewModelScreen).host
            var extras: Any? = host?.creationExtras()
            // The host's creation extras are preferred. If the host or its extras are null,
            // argument is used, and a null argument then throws NullPointerException.
            if (extras == null) extras = (this.argument as ViewModelExtras?)!!
            extras
        }

        7 -> {
            val rectangle = this.target as Rectangle?
            if (rectangle == null) {
                val coordinator = this.argument as Coordinator
                // Without a given rectangle, one is built from origin 0 with the coordinator's
                // size, but only when its tail node is attached. Otherwise the result is null.
                if (coordinator.tailNode().attached) {
                    GeometryHelpers.rectOf(0L, SizeConversions.toSize(coordinator.size))
                } else {
                    null
                }
            } else {
                rectangle
            }
        }

        8 -> {
            val fieldValue = this.target as FieldValue
            val state = this.argument as MutableValue
            val currentSelection = (state.getValue() as FieldValue).selection
            // Writes the new value only when the selection or the composition differs from the
            // stored one. Example: the same selection and composition with different text leaves
            // the state untouched.
            if (TextRanges.same(fieldValue.selection, currentSelection) &&
                fieldValue.composition == (state.getValue() as FieldValue).composition
            ) {
                Unit
            } else {
                state.setValue(fieldValue)
                Unit
            }
        }

        9 -> {
            val root = this.target as TextTransforms?
            var result: RichText? = null

            if (root != null) {
                val transforms = root.transforms
                // With no transforms, the cached text is returned as is. If that cache is null,
                // the argument is returned instead.
                if (transforms.isEmpty()) {
                    result = root.cached
                } else {
                    // The builder starts from the root text. Each transform runs in list order on
                    // one shared TransformScope, so later transforms see what earlier ones
                    // appended.
                    val rootBuilder = RichTextBuilder()
                    rootBuilder.append(root.text)
                    val transformScope = TransformScope(rootBuilder)
                    val size = transforms.size
                    var index = 0
                    while (index < size) {
                        (transforms.get(index) as (Any?) -> Any?).invoke(transformScope)
                        index += 1
                    }
                    result = rootBuilder.build()
                }
                // The built text replaces the cache on every rebuild.
                root.cached = result
            }

            // A null root, or no text from the branch above, falls back to argument.
            result ?: (this.argument as RichText?)
        }

        10 -> {
            val fieldState = this.target as FieldState
            val action = (this.argument as ImeSettings).action
            // Wraps the settings' action in ImeActionValue for onImeAction, and always reports
            // true.
            fieldState.onImeAction.invoke(ImeActionValue(action))
            true
        }

        13 -> { // collects the semantics configuration of every node in the chain
            val nodes = (this.target as LayoutNode).nodes
            val semanticsKind = 8

            // The aggregate kind set of the head tells whether any node in the chain has bit 8. If
            // none does, the walk is skipped and the ref is left unchanged.
            if (((nodes.head as ModifierNode).aggregateKindSet and semanticsKind) != 0) {
                // The walk starts at the tail and follows next, so nodes are visited from the tail
                // onward.
                var node: ModifierNode? = nodes.tail as TailNode

                while (node != null) {
                    if ((node.kindSet and semanticsKind) != 0) {
                        var current: ModifierNode? = node
                        var pending: NodeVector? = null

                        while (current != null) {
                            if (current is SemanticsProvider) {
                                val configRef = this.argument as Ref.ObjectRef<Any?>

                                // A merging provider starts a fresh SemanticsConfig in the ref
                                // with merging set. Any config gathered before it is dropped from
                                // the ref.
                                if (current.mergesDescendants()) {
                                    val config = SemanticsConfig()
                                    configRef.element = config
                                    config.merging = true
                                }

                                // Clearing is set on whichever config the ref holds right now.
                                // That cast, and the one below, require the ref to already hold a
                                // SemanticsConfig when this provider does not merge.
                                if (current.clearsSemantics()) {
                                    (configRef.element as SemanticsConfig).clearing = true
                                }

                                current.applySemantics(configRef.element as SemanticsConfig)
                            } else if ((current.kindSet and semanticsKind) != 0 && current is DelegatingNode) {
                                // A delegating node with one matching delegate is replaced by that
                                // delegate. With more matches, the node and each further match are
                                // pushed onto pending, as in the chain walks elsewhere.
                                var delegate = current.firstDelegate
                                var matchCount = 0

                                while (delegate != null) {
                                    if ((delegate.kindSet and semanticsKind) != 0) {
                                        matchCount++

                                        if (matchCount == 1) {
                                            current = delegate
                                        } else {
                                            if (pending == null) {
                                                pending = NodeVector(arrayOfNulls<ModifierNode>(16))
                                            }

                                            if (current != null) {
                                                pending.add(current)
                                                current = null
                                            }

                                            pending.add(delegate)
                                        }
                                    }

                                    delegate = delegate.nextDelegate
                                }

                                if (matchCount == 1) continue
                            }

                            // Takes the next put-aside node. When this gives null, the walk moves
                            // on to the next node in the chain.
                            current = NodeUtils.popNext(pending)
                        }
                    }

                    node = node.next
                }
            }

            Unit
        }

        14 -> {
            val measurePass = this.target as MeasurePass
            val lookahead = measurePass.coordinator().lookahead
            // Uses the lookahead's placement scope when there is one; otherwise it falls back to
            // the placement scope of the owning ComposeHostView.
            var placementScope = lookahead?.placementScope

            if (placementScope == null) {
                placementScope = (Owners.require(measurePass.layoutNode) as ComposeHostView).placementScope
            }

            val request = this.argument as PlacementRequest
            val layerBlock = request.layerBlock
            val layer = request.layer

            // A layer takes precedence over a layer block. Only when there is no layer does
            // layerBlock choose between placeAt with the block and placeAt with null.
            if (layer != null) {
                val coordinator = measurePass.coordinator()
                val position = request.position
                val zIndex = request.zIndex
                PlacementScope.track(placementScope, coordinator)
                // Every branch tracks the placeable in the scope first, then places it at the
                // requested position plus its own offsetCorrection.
                coordinator.placeWithLayer(IntOffsets.plus(position, coordinator.offsetCorrection), zIndex, layer)
            } else if (layerBlock == null) {
                val placeable: Placeable = measurePass.coordinator()
                val position = request.position
                val zIndex = request.zIndex
                PlacementScope.track(placementScope, placeable)
                placeable.placeAt(IntOffsets.plus(position, placeable.offsetCorrection), zIndex, null)
            } else {
                val placeable: Placeable = measurePass.coordinator()
                val position = request.position
                val zIndex = request.zIndex
                PlacementScope.track(placementScope, placeable)
                placeable.placeAt(IntOffsets.plus(position, placeable.offsetCorrection), zIndex, layerBlock)
            }
            Unit
        }

        15 -> {
            val block = (this.target as AlignmentHost).delegate.block()
            // The block runs only when the delegate supplies one, and gets a new NodeScope over
            // the lookahead node.
            if (block != null) {
                val lookaheadNode = this.argument as LookaheadNode
                block.invoke(NodeScope(lookaheadNode))
            }
            Unit
        }

        // The key event may be null and is passed on as is.
        18 -> ComposeHostView.handleKeyEvent(this.target as ComposeHostView, this.argument as KeyEvent?)

        19 -> { // removes an interop view from the views handler
            val compose = this.target as ComposeHostView
            val group: ViewGroup = compose.`getAndroidViewsHandler$ui_release`()
            val holder = this.argument as InteropView
            val view: View = holder
            // removeViewInLayout detaches the view without requesting a new layout pass.
            group.removeViewInLayout(view)
            val layoutNodeToHolder: HashMap<LayoutNode, InteropHolder> =
                compose.`getAndroidViewsHandler$ui_release`().layoutNodeToHolder
            // The holder-to-node entry is removed first, and the node it gave is then used to drop
            // the matching node-to-holder entry, so both maps lose the pair together.
            val removedNode = compose.`getAndroidViewsHandler$ui_release`().holderToLayoutNode.remove(holder)
            (layoutNodeToHolder as MutableMap<Any?, Any?>).remove(removedNode)
            // 0 is View.IMPORTANT_FOR_ACCESSIBILITY_AUTO, which leaves the decision to the system.
            view.importantForAccessibility = 0
            Unit
        }

        20 -> { // reports scroll changes to accessibility
            val scrollObservation = this.target as ScrollObservation

            val horizontalRange = scrollObservation.horizontalRange
            val verticalRange = scrollObservation.verticalRange
            val oldX = scrollObservation.oldX
            val oldY = scrollObservation.oldY

            // The change since the last call is the range's current value minus the stored old
            // value. Example: old 100 and now 140 give deltaX 40. A missing range or old value
            // counts as 0.
            val deltaX = if (horizontalRange != null && oldX != null)
                ((horizontalRange.value as Function0<*>).invoke() as Number).toFloat() - oldX else 0f

            val deltaY = if (verticalRange != null && oldY != null)
                ((verticalRange.value as Function0<*>).invoke() as Number).toFloat() - oldY else 0f

            // With no movement on either axis, no accessibility update is sent, but the old values
            // below are still refreshed.
            if (deltaX != 0f || deltaY != 0f) {
                val semanticsId = scrollObservation.semanticsId
                val delegate = this.argument as AccessibilityDelegate
                val virtualId = delegate.toVirtualId(semanticsId)

                val focusedEntry = delegate.semanticsNodes().get(delegate.focusedId) as SemanticsEntry?
                if (focusedEntry != null) {
                    try {
                        val nodeInfo = delegate.focusedNodeInfo
                        if (nodeInfo != null) {
                            // The focused node's bounds in screen are recomputed, so they follow
                            // the scrolled content.
                            val bounds: Rect = delegate.boundsInScreen(focusedEntry)
                            nodeInfo.info.setBoundsInScreen(bounds)
                        }
                    } catch (e: IllegalStateException) {
                    }
                }

                delegate.view.invalidate()

                val scrolledEntry = delegate.semanticsNodes().get(virtualId) as SemanticsEntry?
                if (scrolledEntry != null) {
                    val semanticsNode = scrolledEntry.node
                    if (semanticsNode != null) {
                        val layoutNode = semanticsNode.layoutNode
                        if (layoutNode != null) {
                            // The scroll ranges are recorded under the virtual id, and the subtree
                            // is notified, only when the entry, its semantics node and its layout
                            // node all exist.
                            if (horizontalRange != null) {
                                delegate.horizontalRanges.set(virtualId, horizontalRange)
                            }
                            if (verticalRange != null) {
                                delegate.verticalRanges.set(virtualId, verticalRange)
                            }
                            delegate.notifySubtreeChanged(layoutNode)
                        }
                    }
                }
            }

            // Storing the current values makes the next call measure its delta from this point.
            if (horizontalRange != null) {
                scrollObservation.oldX = (horizontalRange.value as Function0<*>).invoke() as Float?
            }

            if (verticalRange != null) {
                scrollObservation.oldY = (verticalRange.value as Function0<*>).invoke() as Float?
            }

            Unit
        }

        21 -> { // View::removeOnAttachStateChangeListener
            val view = this.target as ComposeContainer
            // The attach listener is removed through the same call that case 22 uses for its
            // detach listener.
            val listener = this.argument as AttachStateListener?
            view.removeOnAttachStateChangeListener(listener)
            Unit
        }

        22 -> { // View::removeOnAttachStateChangeListener
            val view = this.target as ComposeContainer
            val listener = this.argument as DetachStateListener?
            view.removeOnAttachStateChangeListener(listener)
            Unit
        }

        23 -> {
            val watcher = this.argument as LifecycleWatcher?
            (this.target as androidx.lifecycle.B_2).c(watcher)
            Unit
        }

        24 -> { // center position for the handle being dragged
            // The container size is read from the argument's state at the time of the call.
            val containerSize = ((this.argument as MutableValue).getValue() as IntSizeValue).packed
            val controller = this.target as SelectionController
            val dragPosition = controller.dragPosition()
            // packed value of an unspecified position
            var center = 9205357640488583168L

            if (dragPosition != null) {
                val fieldState = controller.fieldState
                val text: RichText? = if (fieldState != null) fieldState.delegate.text else null

                // Empty or missing text leaves center unspecified.
                if (text != null && text.text.length != 0) {
                    val handle = controller.draggingHandle.getValue() as Handle?

                    val handleOffset: Int? = when (handle) {
                        null -> null
                        // The selection packs start in the high 32 bits and end in the low 32.
                        // Example: start 3, end 7 is (3 shl 32) or 7, so the cursor and start
                        // handles use 3 and the end handle uses 7.
                        Handle.Cursor, Handle.SelectionStart -> (controller.currentValue().selection shr 32).toInt()
                        Handle.SelectionEnd -> (controller.currentValue().selection and 0xffffffffL).toInt()
                    }

                    if (handleOffset != null) {
                        val layoutState = controller.fieldState
                        if (layoutState != null) {
                            val layoutProxy = layoutState.layoutResult()
                            if (layoutProxy != null) {
                                val textState = controller.fieldState
                                if (textState != null) {
                                    val currentText: RichText? = textState.delegate.text
                                    if (currentText != null) {
                                        // The offset is mapped through the offset mapping, then
                                        // clamped to 0..text length, so the line lookup cannot go
                                        // past the text.
                                        val transformedOffset = GeometryHelpers.clampInt(
                                            controller.offsetMapping.originalToTransformed(handleOffset),
                                            0,
                                            currentText.text.length
                                        )
                                        val dragX = Position.x(layoutProxy.toInnerPosition(dragPosition.packed))
                                        val textLayout = layoutProxy.layout
                                        val line = textLayout.lineForOffset(transformedOffset)
                                        val lineLeft = textLayout.lineLeft(line)
                                        val lineRight = textLayout.lineRight(line)
                                        // Min and max are used because lineLeft can exceed
                                        // lineRight. The drag x is kept within the line's
                                        // horizontal extent.
                                        val clampedX = GeometryHelpers.clampFloat(
                                            dragX,
                                            Math.min(lineLeft, lineRight),
                                            Math.max(lineLeft, lineRight)
                                        )

                                        // With a zero container size the clamp always applies.
                                        // Otherwise, the drag must lie within half the high 32
                                        // bits of the container size, in integer division.
                                        // Example: 40 gives 20; a dragX of 130 clamped to 100 is
                                        // 30 away, so center stays unspecified.
                                        if (IntSizeValue.same(containerSize, 0L) ||
                                            !(Math.abs(dragX - clampedX) > (containerSize shr 32).toInt() / 2)
                                        ) {
                                            val paragraphs = textLayout.paragraphs
                                            val lineTop = paragraphs.lineTop(line)
                                            // The vertical centre is the line top plus half the
                                            // line's height.
                                            center = OffsetPacking.of(
                                                clampedX,
                                                (paragraphs.lineBottom(line) - lineTop) / 2 + lineTop
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            Position(center)
        }

        27 -> {
            val anchoredState = this.target as AnchoredState
            val dragScope = anchoredState.dragScope
            val targetValue = this.argument
            val position = anchoredState.anchors().positionOf(targetValue)

            // NaN means the target value has no anchor. Then the offset is not touched, but the
            // current value is still set below.
            if (!position.isNaN()) {
                val scopeState = dragScope.state
                scopeState.offsetState.setFloat(position)
                // The offset moves straight to the anchor, with overshoot reset to 0 and any drag
                // target cleared.
                scopeState.overshootState.setFloat(0.0f)
                anchoredState.setDragTarget(null)
            }

            anchoredState.setCurrentValue(targetValue)
            Unit
        }

        28 -> {
            val keyedEntries = this.argument as KeyedEntries
            val currentKey = keyedEntries.currentKey
            val key = this.target as EntryKey

            // Entries are removed and the scope invalidated only when the key is not the current
            // one, so the current key's entries are always kept.
            if (key != currentKey) {
                ListUtils.removeMatching(keyedEntries.items, KeyMatcher(key, 1))
                val scope = keyedEntries.scope
                if (scope != null) {
                    // The scope is optional; without one, the removal still happens but nothing is
                    // invalidated.
                    scope.invalidate()
                }
            }

            Unit
        }

        else -> StateCallback(this.target as CallbackHost, this.argument as Function1<*, *>)
}
