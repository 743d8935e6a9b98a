/*
 * Returns a fragment-related object chosen by kind.
 */
package app.pulse

import com.synotec.source.feature.wristband.pulse.congrats.PulseCongratsFragment

class PulseCongratsProvider(private val fragment: PulseCongratsFragment, private val kind: Int) :
    Function0<Any?> {
    override fun invoke(): Any? {
        // 0, 1 and 2 give the host activity's store, creation extras and factory; 3 gives the
        // arguments and throws if they are null; any other value gives the fragment itself.
        return when (kind) {
            0 -> this.fragment.requireActivity().viewModelStore
            1 -> this.fragment.requireActivity().defaultViewModelCreationExtras
            2 -> this.fragment.requireActivity().defaultViewModelProviderFactory
            3 -> this.fragment.arguments ?: throw IllegalStateException("Fragment " + this.fragment + " has null arguments")
            else -> this.fragment
        }
    }
}
