// Kinds of MultiTargetCallback moved aside, text unchanged: nothing in the tree constructs these kinds, and the classes or members they call exist nowhere in it (or are a library's own internals)
// Listed in build/left-out.txt: this file is not compiled (see the README, Left out).
package app.ui.callbacks
import com.belrelia.sdk.tickets.api.wallet.GoogleWalletApi

private fun MultiTargetCallback.leftOutKinds(kind: Int): Any? = when (kind) {
        20 -> (target as GoogleWalletApi).readError((s1 as String), (s2 as Int))
        22 -> {
            va.h_2.q0(target as m0.b_2, (s1 as Composer), androidx.compose.runtime.updateChangedFlags(7))
            Unit
        }
        23 -> {
            val change = s1 as J0.o_2
            val dragAmount = s2 as w0.b_2
            val node = target as la.j_2
            if (node.t.invoke(change) as Boolean) {
                // The consumer coroutine starts once per drag, guarded by y, so repeated moves
                // don't launch more.
                if (!node.y) {
                    if (node.w == null) {
                        // The channel is created lazily on the first accepted drag and then reused
                        // for later ones.
                        node.w = va.h_2.b(Int.MAX_VALUE, 6, null)
                    }
                    node.y = true
                    Uh.E_2.B(node.v0(), null, null, la.y_2(node, null), 3)
                }
                val packed = dragAmount.a
                val signX = Math.signum(w0.b_2.e(change.c))
                val position = change.c
                val signY = Math.signum(w0.b_2.f(position))
                // Each drag component is multiplied by the sign of the matching position component
                // before being added to the position.
                val delta = w0.b_2.h(position, z5.a_2.a(w0.b_2.e(packed) * signX, w0.b_2.f(packed) * signY))
                val channel = node.w
                if (channel != null) {
                    channel.n(la.m(delta))
                }
            }
            Unit
        }
    else -> null
}
