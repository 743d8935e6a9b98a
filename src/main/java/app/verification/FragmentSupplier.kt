/*
 * A function object returning, by kind, the activity's view model store, creation extras or
 * factory, the fragment's arguments, or the fragment itself for any other kind.
 */
package app.verification

import com.synotec.source.axs.ticket.AxsEmailVerificationFragment

class FragmentSupplier(private val fragment: AxsEmailVerificationFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            3 -> {
                val args = fragment.getArguments()
                // checkNotNull throws IllegalStateException naming the fragment when no arguments
                // were set.
                checkNotNull(args) { "Fragment " + fragment + " has null arguments" }
                args
            }
            else -> fragment
        }
    }
}
