/*
 * Returns, by mode, the hosting activity's ViewModelStore, its creation extras or its factory, the
 * fragment's own arguments, or, for any other mode, the fragment itself.
 */
package app.verification

import com.synotec.source.axs.ticket.AxsCodeVerificationFragment
import kotlin.jvm.internal.Lambda

class FragmentAccessor(@JvmField val fragment: AxsCodeVerificationFragment, @JvmField val mode: Int) : Lambda<Any>(0), () -> Any {

    public override fun invoke(): Any = fragment.run {
        when(mode) {
            0 -> requireActivity().viewModelStore
            1 -> requireActivity().defaultViewModelCreationExtras
            2 -> requireActivity().defaultViewModelProviderFactory
            // Mode 3 fails at once if the fragment was created without arguments.
            3 -> arguments ?: throw IllegalStateException("Fragment $this has null arguments")
            else -> this
        }
    }
}
