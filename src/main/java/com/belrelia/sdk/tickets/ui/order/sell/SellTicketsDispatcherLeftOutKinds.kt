// Kinds of SellTicketsDispatcher moved aside, text unchanged: nothing in the tree constructs these kinds, and the classes or members they call exist nowhere in it (or are a library's own internals)
// Listed in build/left-out.txt: this file is not compiled (see the README, Left out).
package com.belrelia.sdk.tickets.ui.order.sell
import androidx.lifecycle.n0_2
import Cg.i
import android.widget.Toast
import com.synotec.source.R
import com.synotec.source.feature.wristband.pulse.PulseRegistrationFragment
import com.belrelia.sdk.ui.base.axsSdkAppContent
import draggable.anchors.I_2
import u8.y_2
import u8.z_2

/**
 * Picks a body by kind. Each body casts the receiver's first and second and the argument p1 to the
 * types it reads, so a value of any other type makes that cast throw a ClassCastException.
 */
private fun SellTicketsDispatcher.leftOutKinds(kind: Int): Any? = when (kind) {
            // Kind 6 passes the list in first and the state in second, together with p1, to
            // axsSdkAppContent and returns its result.
            6 -> {
                this.first as List<*>
                val state = this.second as e0.a0_2<*>
                p1 as T.z1_2
                return axsSdkAppContent(this.first, state, p1)
            }
            13 -> {
                p1 as n1.b_2
                val state = this.first as ia.k_2
                // When the value read through state.f.j is a number, state.f.n() as an Int is
                // passed to na.m.o with 0. When that value is NaN, the second argument comes from
                // p1.R applied to the d field of second's value.
                val anchorHeight = if (!(state.f.j as e0.d0_2).h().isNaN()) {
                    na.m.o(0, state.f.n().toInt())
                } else {
                    na.m.o(0, p1.R(((this.second as e0.a0_2<*>).value as n1.e_2).d))
                }
                return n1.h_2(anchorHeight)
            }
            14 -> {
                p1 as Float
                val state = this.second as ia.k_2
                // The block is built from the state in second and the float p1, then handed to
                // Uh.E_2.B together with first.
                val block = ia.f_2(state, p1, null)
                Uh.E_2.B(this.first as Zh.c_2, null, null, block, 3)
                return Unit
            }
            16 -> {
                val event = p1 as la.l
                val node = this.first as la.j_2
                val scrollState = node.A
                // The sign is -1 when node.O0() is true and 1 otherwise, combined with event.a.
                // The node's B then picks which part of delta goes to scrollState.m: f(delta) for
                // Vertical, and e(delta) for any other value.
                val delta = w0.b_2.j(if (node.O0()) -1.0f else 1.0f, event.a)
                val consumed = scrollState.m(
                    if (node.B == D.i0_2.Vertical) w0.b_2.f(delta) else w0.b_2.e(delta)
                )
                // Whatever scrollState.m reports as consumed is passed on to the object held in
                // second.
                va.h_2.x(this.second as I_2, consumed)

                return Unit
            }
            17 -> {
                p1 as J0.o_2
                this.first as K0.e_2
                // p1 is handed to Dc.b_2.i before the velocity is read, and first.b() runs only
                // after the velocity is read. Both axes use the same maxVelocity as their bound.
                Dc.b_2.i(this.first, p1)
                val node = this.second as la.j_2
                val maxVelocity = (P0.f_2.i(node, Q0.p0_2.q) as Q0.e1_2).a()
                val velocity = this.first.a(va.h_2.l(maxVelocity, maxVelocity))
                this.first.b()
                val events = node.w
                // When node.w is null, nothing is sent. Otherwise each NaN component is replaced
                // with 0f, so the event never carries NaN.
                if (events != null) {
                    events.n(la.n_2(va.h_2.l(n1.o_2.b(velocity).takeUnless { it.isNaN() } ?: 0f,
                        n1.o_2.c(velocity).takeUnless { it.isNaN() } ?: 0f)))
                }
                return Unit
            }
            19 -> {
                p1 as u8.A_2
                val fragment = this.first as PulseRegistrationFragment
                // For z_2, each error in p1.a sets the message on its matching input.
                // EmailNotValid and Email share emailInput, and both birth-year errors share
                // birthYearInput. Policy shows a dialog instead of an input error.
                when (p1) {
                    is z_2 -> {
                        for (error in p1.a) {
                            val binding = fragment.binding
                            when (error) {
                                u8.a_2.WeekendNumber -> {
                                    val message = error.getErrorMessage().i(fragment.getFontsProvider())
                                    binding.weekendNumberInput.setError(message)
                                }
                                u8.a_2.RegistrationCode -> {
                                    val message = error.getErrorMessage().i(fragment.getFontsProvider())
                                    binding.registrationCodeInput.setError(message)
                                }
                                u8.a_2.FirstName -> {
                                    val message = error.getErrorMessage().i(fragment.getFontsProvider())
                                    binding.firstNameInput.setError(message)
                                }
                                u8.a_2.LastName -> {
                                    val message = error.getErrorMessage().i(fragment.getFontsProvider())
                                    binding.lastNameInput.setError(message)
                                }
                                u8.a_2.EmailNotValid, u8.a_2.Email -> {
                                    val message = error.getErrorMessage().i(fragment.getFontsProvider())
                                    binding.emailInput.setError(message)
                                }
                                u8.a_2.PhoneNumber -> {
                                    val message = error.getErrorMessage().i(fragment.getFontsProvider())
                                    binding.phoneNumberInput.setError(message)
                                }
                                u8.a_2.BirthYearIncorrectYear, u8.a_2.BirthYearIncorrectAge -> {
                                    val message = error.getErrorMessage().i(fragment.getFontsProvider())
                                    binding.birthYearInput.setError(message)
                                }
                                u8.a_2.LoyaltyId -> {
                                    val message = error.getErrorMessage().i(fragment.getFontsProvider())
                                    binding.loyaltyIdInput.setError(message)
                                }
                                u8.a_2.Policy -> {
                                    val resString = fragment.getString(R.string.act_sub_policy_vanilla)
                                    fragment.showErrorDialog(resString, error.getErrorMessage())
                                }
                            }
                        }
                    }
                    is u8.x_2 -> {
                        // The inputs are enabled again. The resource string is chosen by the type
                        // of p1.a: l and j_2 each have their own string, and every other type
                        // falls back to msg_exists_error.
                        fragment.setInputsEnabled(true)
                        val resString = when (p1.a) {
                            is u8.l -> R.string.msg_exists_error_registered
                            is u8.j_2 -> R.string.msg_exists_error_completed
                            else -> R.string.msg_exists_error
                        }
                        fragment.showErrorDialog(fragment.getString(resString), p1.b)
                    }
                    u8.w_2 -> {
                        // The inputs are disabled, and only a long Toast with the global error
                        // message is shown.
                        fragment.setInputsEnabled(false)
                        val resString = fragment.getString(R.string.msg_global_error)
                        val context = fragment.requireContext()
                        Toast.makeText(context, resString, Toast.LENGTH_LONG).show()
                    }
                    y_2 -> {
                        // Navigates with the id of the Item held in second.
                        fragment.navigator.b(x4.b_2((this.second as Item).id))
                    }
                }
                // This runs after every branch, so only a w_2 result leaves hasGlobalError true,
                // and any other result clears it.
                fragment.hasGlobalError = p1 is u8.w_2
                return Unit
            }
            22 -> {
                p1 as q6.c_2
                val topics = this.first as List<*>
                // An empty topic list returns false without reading p1.h. For each topic, the
                // customtopics prefix is removed from topic.a, hyphens are dropped and the text is
                // lowercased. The result is compared, ignoring case, with p1.h after "Topics-" is
                // removed. Example: a topic ending "customtopics-my-team" gives "myteam", which
                // matches "Topics-MyTeam".
                return if (topics.isNotEmpty()) {
                    topics.any {
                        val topic = it as e8.c_2
                        // replace removes every occurrence of "Topics-", not only a leading one.
                        val replacement = p1.h.replace("Topics-", "", false)
                        val targetTopicName = "amp-messaging-${O6.c_2.c}-customtopics-"
                        val channelName = topic.a.replace(targetTopicName, "", false)
                        val formattedChannel = channelName.replace("-", "", false).lowercase()
                        formattedChannel.equals(replacement, ignoreCase = true)
                    }
                } else {
                    false
                }
            }
            else -> {
                // p1 is used first as H.x_2 and then as H.k_2. Its p call receives items.size as
                // the count, plus a content type and an item content built from items and second.
                p1 as H.x_2
                H.x_2.c(p1, null, v7.b_2.a, 3)
                val items = this.first as Oh.b_2<*>
                val contentType = K8.q_2(items, 6)
                val itemContent = K8.n_2(items, this.second as vg.n_2, 1)
                (p1 as H.k_2).p(items.size, null, contentType, m0.b_2(itemContent, -632812321, true))
                return Unit
            }
    else -> null
}
