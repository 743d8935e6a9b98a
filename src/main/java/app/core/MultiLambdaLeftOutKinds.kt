// Kinds of MultiLambda moved aside, text unchanged: nothing in the tree constructs these kinds, and the classes or members they call exist nowhere in it (or are a library's own internals)
// Listed in build/left-out.txt: this file is not compiled (see the README, Left out).
package app.core
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import cache.CacheOptions
import collection.NodeVector
import collection.VectorList
import consumer.ConsumerAdapter
import consumer.ConsumerSource
import context.ContextHolder
import database.DatabaseConfig
import database.DatabaseHelper
import dispatch.DispatchGroup
import exit.ExitState2
import focus.FocusTargetNode
import focus.ModifierKind
import focus.TraversableUtils
import holder.EmptyState
import holder.StateHolder
import input.InputConnectionHolder
import input.InputHolder
import layout.LayoutContext
import layout.LayoutOwnerNode
import lazy.LazyLayoutFactory
import measure.MeasureScope
import measure.OffsetModifier
import modifier.LayoutNode
import nestedscroll.NestedScrollHandler
import nestedscroll.NestedScrollNode
import node.DelegatingNode
import node.DrawNode
import node.LayoutNodeWrapper
import node.NodeUtils
import nodes.ActionHolder
import nodes.CallbackHolder
import nodes.NodeChain
import owner.FocusOwner
import owner.FocusProperties
import platform.Locals
import review.ReviewCoordinator
import review.ReviewRequest
import scroll.ScrollState
import source.DataSource
import state.SavedStateHolder
import toggle.ToggleHolder
import unit.ScreenMetrics
import unit.SizeRequest
import unit.SizeValue
import app.ui.compose.ComposeHelpers
import app.ui.compose.ObserverHolder
import values.ValueHolder
import menu.toggle.bridge.ActivityViewModelProvider
import java.util.HashSet

/**
 * Picks one action by kind and casts receiver to the type that action needs, so a receiver of any
 * other type throws ClassCastException. Kinds 7, 13, 26, 27 and any number above 28 have no branch
 * of their own and fall through to the BaseInputConnection branch at the end.
 */
private fun MultiLambda.leftOutKinds(kind: Int): Any? = when (kind) {
        // Returns whatever toResult makes of the data source's current data.
        0 -> (receiver as DataSource).data().toResult()
        1 -> {
            // The holder's value is stored as a Long; if the holder, its valueState or that value
            // is null, cachedValue becomes 0.
            val e = receiver as NodeState; e.cachedValue = (e.holder?.valueState?.value?.toLong()) ?: 0L
            Unit
        }
        // Answers true whatever the action does, so callers cannot tell from the result whether
        // anything happened.
        2 -> { (receiver as ActionHolder).onAction.invoke(); true }
        // The callback may be null: then nothing runs, but the answer is still true.
        3 -> { (receiver as CallbackHolder).callback?.invoke(); true }
        // Looks for the first focus target in this node, then among its children, and reports whether handling it succeeded.
        4 -> (receiver as NodeChain).let { e ->

                var node: LayoutNode? =

                    e.node

                // Holds nodes put aside when a node has two or more matching delegates. It is made
                // only at the second match, so a chain where each node has at most one match never
                // allocates it.
                var stack: NodeVector? = null
                // Used both as the match counter for delegates and as the final 1/0 outcome, so it
                // is reset at the top of every pass.
                var result = 0
                while (true) {
                    result = 0
                    // A null node means the node's own delegate chain is used up, so this pass
                    // searches the children instead and then ends the loop.
                    if (node == null) {

                        val self: LayoutNode = e
                            .node
                        // Searching the children of a detached node is refused with an exception
                        // rather than returning false.
                        if (!self.isAttached) {
                            throw IllegalStateException("visitChildren called on an unattached node")
                        }
                        // A stack with room for 16 to start. When the node has a direct child,
                        // only that child is pushed; otherwise pushChildren fills it.
                        val branches = NodeVector(arrayOfNulls<LayoutNode>(16))
                        val child: LayoutNode? = self.child
                        if (child == null) {
                            NodeUtils.pushChildren(
                                branches,
                                self
                            )
                        } else {
                            branches.add(child)
                        }
                        // Popping from the end makes this a depth-first search.
                        loop@ while (branches.isNotEmpty()) {
                            val branch =
                                branches
                                    .removeAt(branches.size - 1) as LayoutNode
                            // A clear bit 1024 in aggregateKinds means no node in this branch has
                            // that kind, so only its children are queued and the branch itself is
                            // skipped.
                            if (branch.aggregateKinds and 1024 == 0) {
                                NodeUtils.pushChildren(
                                    branches,
                                    branch
                                )
                                continue
                            }
                            var current: LayoutNode? = branch
                            while (current != null) {
                                // Only the first node in the child chain with bit 1024 in its own
                                // kinds is examined; the break below then ends the walk of this
                                // chain.
                                if (current.kinds and 1024 != 0) {
                                    var pending: NodeVector? = null
                                    var target: LayoutNode? = current
                                    while (target != null) {
                                        // At the first focus target, a focused node is refocused
                                        // and any other node gets requestFocus with 7 and
                                        // ModifierKind.INSTANCE. Success gives 1, and break@loop
                                        // stops the whole search, so later branches are never
                                        // visited.
                                        if (target is FocusTargetNode) {
                                            result =
                                                if (target.state().isFocused) {
                                                    if (TraversableUtils.refocus(target)) 1 else 0
                                                } else {
                                                    if (TraversableUtils
                                                            .requestFocus(
                                                                target,
                                                                7,
                                                                ModifierKind.INSTANCE
                                                            )
                                                    ) {
                                                        1
                                                    } else {
                                                        0
                                                    }
                                                }
                                            break@loop
                                        }
                                        if (target.kinds and 1024 != 0) {
                                            if (target is DelegatingNode) {
                                                // Example: delegates A (match), B (no match), C
                                                // (match). A makes matches 1, so target becomes A. C
                                                // makes matches 2, so A and then C go into pending
                                                // and target becomes null.
                                                var matches = 0
                                                var delegate: LayoutNode? =
                                                    target.delegate
                                                while (delegate != null) {
                                                    if (delegate.kinds and 1024 != 0) {
                                                        matches++
                                                        if (matches == 1) {
                                                            target = delegate
                                                        } else {
                                                            if (pending == null) {
                                                                pending =
                                                                    NodeVector(arrayOfNulls<LayoutNode>(16))
                                                            }
                                                            if (target != null) {
                                                                pending.add(target)
                                                                target = null
                                                            }
                                                            pending.add(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.child
                                                }
                                                // With exactly one match, the walk goes on from that
                                                // delegate instead of taking from pending.
                                                if (matches == 1) continue
                                            }
                                        }
                                        // Takes the next node put aside. When this gives null, the
                                        // inner walk ends and the target is not found in this
                                        // chain.
                                        target = NodeUtils.pop(pending)
                                    }
                                    break
                                }
                                current = current.child
                            }
                        }
                        // The children search runs once and always ends the outer loop, whether or
                        // not a target was found.
                        break
                    } else {
                        // The node itself is checked first. If it is a target, the loop ends here
                        // and its children are never searched.
                        if (node is FocusTargetNode) {
                            result = if (node.state().isFocused) {
                                if (TraversableUtils.refocus(node)) 1 else 0
                            } else {
                                if (TraversableUtils
                                        .requestFocus(
                                            node,
                                            7,
                                            ModifierKind.INSTANCE
                                        )
                                ) {
                                    1
                                } else {
                                    0
                                }
                            }
                            break
                        }
                        if (node.kinds and 1024 != 0) {
                            if (node is DelegatingNode) {
                                var delegate: LayoutNode? =
                                    node.delegate
                                while (delegate != null) {
                                    if (delegate.kinds and 1024 != 0) {
                                        // result counts matching delegates here. Because it is
                                        // reset each pass, a non-target node never leaves a stale
                                        // count behind.
                                        result++
                                        if (result == 1) {
                                            node = delegate
                                        } else {
                                            if (stack == null) {
                                                stack =
                                                    NodeVector(arrayOfNulls<LayoutNode>(16))
                                            }
                                            if (node != null) {
                                                stack.add(node)
                                                node = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                // A single matching delegate takes the node's place, and the next
                                // pass examines it.
                                if (result == 1) continue
                            }
                        }
                        // When stack is empty or absent, this leaves node null, so the next pass
                        // turns to the children search.
                        node =
                            NodeUtils.pop(stack)
                    }
                }
                // True only when refocus or requestFocus reported success on the target that was
                // found.
                result != 0
            }
        5 -> {
            val e = receiver as LayoutContext
            val metricsKey = Locals.metrics
            // Reads the current screen metrics at this node's position. The cast fails if the
            // local holds a different type.
            val metrics =
                NodeUtils.currentValueOf(
                    e,
                    metricsKey
                ) as ScreenMetrics
            val observer = ObserverHolder(metrics)
            val provider = MetricsSource(observer)
            // Replaces whatever provider the slot held with a new one built on those metrics.
            e.providerSlot.current = provider
            Unit
        }
        6 -> {
            val e = receiver as ScrollState
            val index = e.index
            val counter = e.counter
            // Advances the counter only while it still equals this state's index. Example: index 3
            // and counter 3 gives 4; a repeat call then sees 4 ≠ 3 and leaves the counter alone.
            if (index == counter.read()) {
                counter.write(counter.read() + 1)
            }
            Unit
        }
        8 -> (receiver as SavedStateHolder).restore()
        9 -> {
            val e = receiver as androidx.compose.foundation.lazy.layout.a_2
            val item = e.j
            // The held value goes to NodeUtils.refresh only when it is not null.
            item?.also(NodeUtils::refresh)
            Unit
        }
        // Builds a new factory on every call, always with DispatchGroup.DEFAULT.
        10 -> LazyLayoutFactory((receiver as ContextHolder), (DispatchGroup.DEFAULT))
        11 -> (receiver as NestedScrollHandler).dispatcher
        12 -> (receiver as NestedScrollNode).resolveParent()
        14 -> (receiver as ActivityViewModelProvider).invoke()
        // Reports the negated state to onToggle: checked true sends false. The holder's checked
        // field is not changed here.
        15 -> { (receiver as ToggleHolder).let { e -> e.onToggle.invoke(!e.checked) }; Unit }
        16 -> (receiver as DatabaseConfig).let { e ->
            (if (e.name == null || !(e.useNoBackupDir)) {
                DatabaseHelper(
                    e.context,
                    e.name,
                    CacheOptions(25, false),
                    e.callback,
                    e.allowDataLoss
                )
            } else {
                val context: Context = e.context
                DatabaseHelper(
                    e.context,
                    java.io.File(
                        context.noBackupFilesDir,
                        e.name
                    ).absolutePath,
                    CacheOptions(25, false),
                    e.callback,
                    e.allowDataLoss
                )
            } as SQLiteOpenHelper).apply { setWriteAheadLoggingEnabled(e.writeAheadLogging) }
        }
        17 -> receiver as ValueHolder
        // Resets the state to EmptyState, replacing whatever value it held.
        18 -> { (receiver as StateHolder).state.value = (EmptyState); Unit }
        19 -> (receiver as MeasureScope).compute()
        20 -> OffsetModifier((receiver as LayoutOwnerNode), (0f))
        // Width and height are packed into a single value by ComposeHelpers.pack before wrapping.
        21 -> (receiver as SizeRequest).let { e -> SizeValue(ComposeHelpers.pack(e.width, e.height)) }
        // Acts only when the slot count differs from the size of the root's children vector. Then
        // every slot's FocusProperties is marked invalid, and a remeasure is requested unless the
        // root's layout is already pending. With equal counts, nothing happens.
        22 -> { (receiver as FocusOwner).let { e -> val slots = e.slots(); val root = slots.root; if (slots.childCount != (root.children() as VectorList).vector.size) { for (entry in slots.slotMap.entries) (entry.value as FocusProperties).invalid = true; if (!(root.layoutState.pending)) LayoutNodeWrapper.requestRemeasure(root, false, 7) }; Unit } }
        23 -> (receiver as ExitState2).invoke()
        24 -> ConsumerAdapter(0, (receiver as ConsumerSource))
        // Dispatches the queued requests of attached nodes, then invalidates every collected draw node.
        25 -> {

            val coordinator: ReviewCoordinator = (receiver as ReviewCoordinator)
            // The scheduled flag is cleared at the start, before any request is dispatched.
            coordinator.scheduled = false

            val collected =
                HashSet<DrawNode>()
            val nodes = coordinator.nodes
            val nodeCount = nodes.size

            // nodes and nodeRequests are parallel lists: the request at index i belongs to the
            // wrapper at index i, so nodeRequests must hold at least nodeCount entries.
            val nodeRequests = coordinator.nodeRequests
            if (nodeCount > 0) {
                val nodeContent = nodes.content
                var index = 0
                do {

                    val wrapper =
                        nodeContent[index] as LayoutNodeWrapper

                    val request =
                        nodeRequests.content[index] as ReviewRequest

                    val head =
                        wrapper.chain.head as LayoutNode
                    // Only attached heads are dispatched. Requests for detached nodes are still
                    // dropped by the clear below.
                    if (head.isAttached) {
                        ReviewCoordinator.dispatch(head, request, collected)
                    }
                    index++
                } while (index < nodeCount)
            }

            nodes.clear()
            nodeRequests.clear()

            val drawNodes = coordinator.drawNodes
            val drawCount = drawNodes.size

            val drawRequests = coordinator.drawRequests
            if (drawCount > 0) {
                val drawContent = drawNodes.content
                var drawIndex = 0
                while (true) {

                    val drawNode =
                        drawContent[drawIndex] as DrawNode

                    val request =
                        drawRequests.content[drawIndex] as ReviewRequest

                    if (drawNode.isAttached) {
                        // Same pairing as above: drawRequests index i goes with drawNodes index i.
                        ReviewCoordinator.dispatch(drawNode, request, collected)
                    }
                    if (++drawIndex >= drawCount) break
                }
            }

            drawNodes.clear()
            drawRequests.clear()

            // Invalidation runs only after all four lists are cleared and every dispatch is done.
            for (drawNode in collected)
            {
                drawNode.onInvalidate()
            }

            Unit
        }
        // Looks up the input method service through the view's context and casts it to
        // InputMethodManager.
        28 -> (receiver as InputHolder).let { e -> val systemService = (e.view as View).context.getSystemService("input_method"); systemService as InputMethodManager }
        else -> BaseInputConnection((receiver as InputConnectionHolder).view, false)
}
