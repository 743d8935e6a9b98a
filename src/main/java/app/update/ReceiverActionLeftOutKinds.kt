// Kinds of ReceiverAction moved aside, text unchanged: nothing in the tree constructs these kinds, and
// the classes or members they call exist nowhere in it (or are a library's own internals).
// Listed in build/left-out.txt: this file is not compiled (see the README, Left out).
package app.update

import Q0.x_2
import W7.y_2
import android.os.Build
import android.view.View
import androidx.collection.C_2
import com.synotec.source.tutorial.ui.paging.PagingTutorialFragment
import q0.p_2
import v0.q_2
import v0.z_2
import x2.H_2

/**
 * Runs the action picked by type on receiver, casting receiver to the class that kind needs, so a
 * receiver of another class fails with ClassCastException. Kinds 4 and 6 return their own result;
 * every other kind, including any type the else branch takes, returns Unit. Kind 17 drains the
 * manager's three sets in a fixed order: properties nodes, then event nodes, then focus targets.
 * It uses the three helpers below to reach focus targets through delegates and children.
 */
private fun ReceiverAction.leftOutKinds(type: Int, receiver: Any): Any? {
        when (type) {
            4 -> {
                val view = receiver as View
                val sdkInt = Build.VERSION.SDK_INT
                // On API 30 and up T0.g_2.a runs first. On API 29 and up a non-null session is
                // wrapped with the view, so below API 29 kind 4 always returns null.
                if (sdkInt >= 30) {
                    T0.g_2.a(view, 1)
                }
                if (sdkInt >= 29) {
                    val session = T0.f_2.a(view)
                    if (session != null) {
                        return T0.d_2(session, view)
                    }
                }
                return null
            }
            5 -> {
                val view = (receiver as x_2)
                if (view.isFocused || view.hasFocus()) view.clearFocus()
            }
            6 -> return (receiver as x_2).w()
            9, 10 -> (receiver as y_2).b()
            14, 15 -> (receiver as e.y_2).f()
            16 -> Nc.b_2.w(receiver as PagingTutorialFragment).r()
            17 -> {
                val manager = receiver as v0.g_2
                val propertiesNodes = manager.e
                val focusTargets = manager.c
                // Collect the focus targets reachable from every invalidated properties node.
                forEachElement(propertiesNodes) { element ->
                    val node = (element as q_2) as p_2
                    // Only attached nodes (d.p set) add their targets; detached ones are just
                    // dropped by the clear below.
                    if (node.d.p) {
                        forEachFocusTarget(node.d) { focusTargets.a(it) }
                        forEachFocusTargetInChildren(node.d) { focusTargets.a(it) }
                    }
                }
                propertiesNodes.b()

                val eventNodes = manager.d
                val invalidatedTargets = manager.f
                forEachElement(eventNodes) { element ->
                    val eventNode = element as v0.d_2
                    val node = eventNode as p_2
                    // A detached event node is set Inactive without walking its targets.
                    if (!node.d.p) {
                        eventNode.i0(v0.x_2.Inactive)
                    } else {
                        var requiresUpdate = true
                        var aggregationNeeded = false
                        var focusTarget: z_2? = null
                        forEachFocusTarget(node.d) { target ->
                            if (focusTarget != null) {
                                aggregationNeeded = true
                            }
                            // A target already queued from a properties node goes into
                            // invalidatedTargets and skips this node's update; the focus-target
                            // pass below then calls v0.f_2.A for it.
                            if (focusTargets.c(target)) {
                                invalidatedTargets.a(target)
                                requiresUpdate = false
                            }
                            focusTarget = target
                        }
                        forEachFocusTargetInChildren(node.d) { target ->
                            if (focusTarget != null) {
                                aggregationNeeded = true
                            }
                            if (focusTargets.c(target)) {
                                invalidatedTargets.a(target)
                                requiresUpdate = false
                            }
                            focusTarget = target
                        }
                        if (requiresUpdate) {
                            val state = if (aggregationNeeded) {
                                v0.f_2.o(eventNode)
                            } else {
                                // Exactly one target gives its own I0(); no target gives Inactive.
                                focusTarget?.I0() ?: v0.x_2.Inactive
                            }
                            eventNode.i0(state)
                        }
                    }
                }
                eventNodes.b()

                forEachElement(focusTargets) { element ->
                    val target = element as z_2
                    if (target.p) {
                        // I0 is read before and after L0, so A runs when L0 changed the state or
                        // when an event node deferred this target.
                        val previousState = target.I0()
                        target.L0()
                        if (previousState != target.I0() || invalidatedTargets.c(target)) {
                            v0.f_2.A(target)
                        }
                    }
                }
                focusTargets.b()
                invalidatedTargets.b()
                // manager.b runs after all four sets are cleared. Any set whose g() is still false
                // afterwards is reported with its message and ends the pass with a
                // NullPointerException.
                manager.b.invoke()
                if (!propertiesNodes.g()) {
                    Ha.b_2.R("Unprocessed FocusProperties nodes")
                    throw NullPointerException()
                }
                if (!eventNodes.g()) {
                    Ha.b_2.R("Unprocessed FocusEvent nodes")
                    throw NullPointerException()
                }
                if (!focusTargets.g()) {
                    Ha.b_2.R("Unprocessed FocusTarget nodes")
                    throw NullPointerException()
                }
            }
            18 -> (receiver as v0.m).let {
                if (it.f.I0() == v0.x_2.Inactive) it.c.invoke()
            }
            19 -> (receiver as H_2).c.d(true)
            20 -> (receiver as H_2).c.d(false)
            else -> (receiver as H_2).c.d(false)
        }
        return Unit
}

/** Calls [action] for every occupied slot of the set, reading its metadata eight slots at a time. */
private inline fun forEachElement(set: C_2<*>, action: (Any?) -> Unit) {
    val elements = set.b
    val metadata = set.a
    // A metadata array of fewer than two words gives no elements.
    val lastIndex = metadata.size - 2
    if (lastIndex >= 0) {
        var i = 0
        while (true) {
            var slot = metadata[i]
            // (~slot shl 7) and slot keeps a byte's high bit only when its low bit is clear. A
            // group whose eight bytes all match is skipped whole.
            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // For i below lastIndex, (i - lastIndex).inv() is non-negative and count is 8; at
                // i == lastIndex it is -1, so count is 7 and the loop ends. With lastIndex 1,
                // group 0 reads 8 slots and group 1 reads 7.
                val count = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until count) {
                    // A byte below 128 has its high bit clear and marks an occupied slot, whose
                    // element sits at index i * 8 + j.
                    if ((slot and 0xffL) < 128L) {
                        action(elements[(i shl 3) + j])
                    }
                    slot = slot shr 8
                }
                if (count != 8) {
                    break
                }
            }
            if (i == lastIndex) {
                break
            }
            i++
        }
    }
}

/** Walks [start] and its delegates, calling [action] for each focus target found. */
private inline fun forEachFocusTarget(start: p_2, action: (z_2) -> Unit) {
    var node: p_2? = start
    var stack: g0.d_2<p_2>? = null
    while (node != null) {
        if (node is z_2) {
            action(node)
        } else if ((node.f and 0x400) != 0 && node is P0.m) {
            var delegate = node.r
            var count = 0
            while (delegate != null) {
                if ((delegate.f and 0x400) != 0) {
                    count++
                    if (count == 1) {
                        node = delegate
                    } else {
                        // With delegates A and C carrying the bit, A becomes node first. When C
                        // arrives, A is pushed, node is cleared, and C is pushed, so both come
                        // back from the stack. The stack is made only when a second match appears.
                        if (stack == null) {
                            stack = g0.d_2(arrayOfNulls<p_2>(16))
                        }
                        if (node != null) {
                            stack.c(node)
                            node = null
                        }
                        stack.c(delegate)
                    }
                }
                delegate = delegate.i
            }
            // A single matching delegate is followed directly, leaving the stack untouched.
            if (count == 1) {
                continue
            }
        }
        // A found target or a finished search takes the next node from P0.f_2.f(stack), and the
        // walk ends when that gives null.
        node = P0.f_2.f(stack)
    }
}

/** Calls [action] for the nearest focus targets below [root] in the node tree. */
private inline fun forEachFocusTargetInChildren(root: p_2, action: (z_2) -> Unit) {
    // The root must be attached (p set).
    if (!root.p) {
        throw IllegalStateException("visitChildren called on an unattached node")
    }
    val branches = g0.d_2(arrayOfNulls<p_2>(16))
    val child = root.i
    // A root with no i child seeds the stack through P0.f_2.b instead.
    if (child == null) {
        P0.f_2.b(branches, root)
    } else {
        branches.c(child)
    }
    while (branches.m()) {
        // The last entry is taken each time, so branches are handled newest first.
        val top = branches.o(branches.f - 1) as p_2
        // A branch without the 0x400 bit in g is expanded through P0.f_2.b rather than searched.
        if ((top.g and 0x400) == 0) {
            P0.f_2.b(branches, top)
            continue
        }
        var branch: p_2? = top
        // Only the first node along the i chain with the bit in f is walked. Nodes after it in
        // that chain are not visited, so each branch gives only its nearest targets.
        while (branch != null) {
            if ((branch.f and 0x400) != 0) {
                forEachFocusTarget(branch, action)
                break
            }
            branch = branch.i
        }
    }
}
