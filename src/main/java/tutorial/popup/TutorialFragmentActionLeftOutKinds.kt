// Callsites of TutorialFragmentAction moved aside, text unchanged: nothing in the tree constructs these callsites, and
// the classes or members they call exist nowhere in it (or are a library's own internals).
// Listed in build/left-out.txt: this file is not compiled (see the README, Left out).
package tutorial.popup

import Bg.x_2
import M3.g_2
import androidx.core.app.K_2
import app.lineup.LineupController
import appcontext.ContextHolder
import com.belrelia.sdk.ui.utils.SelectorFunction
import itemdetail.ItemDetailViewModel
import pi.h_2
import pi.k_2
import ri.Y_2
import ri.b0_2

private fun TutorialFragmentAction.leftOutKinds(callsite: Int, origin: Any): Any =
        when (callsite) {
            2 -> (origin as ni.c_2).let { serializer ->
                pi.b_2(
                    g_2.p(
                        "kotlinx.serialization.Polymorphic",
                        pi.c_2.e,
                        arrayOf<pi.g_2>(),
                        SelectorFunction(14, serializer)
                    ),
                    serializer.a
                )
            }
            // Only the first element is used, so an empty list throws IndexOutOfBoundsException.
            3 -> origin
                .let { it as ArrayList<*> }
                .get(0)
                .let { it as x_2 }
                .c()
            4 -> K_2((origin as ContextHolder).context)
            5 -> (origin as LineupController).let { self ->
                self.job?.d(null)
                // Clearing the reference after cancelling means a second call finds null and does
                // nothing.
                self.job = null
            }
            6 -> (origin as h_2).let { serializer ->
                b0_2.f(serializer, serializer.k)
            }
            7 -> (origin as Y_2).let { scheme ->
                g_2.p(
                    "kotlin.Unit",
                    k_2.h,
                    arrayOf<pi.g_2>(),
                    SelectorFunction(18, scheme)
                )
            }
            else -> (origin as ItemDetailViewModel).let { vm ->
                vm.firstJob?.d(null)
                // Each job is cancelled and then cleared, so repeating this branch is harmless.
                vm.firstJob = null
                vm.secondJob?.d(null)
                vm.secondJob = null
                vm.thirdJob?.d(null)
                vm.thirdJob = null
            }
        }
