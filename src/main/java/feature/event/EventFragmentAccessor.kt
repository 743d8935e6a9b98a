/*
 * Supplies an object chosen by kind as a no-argument function: the host activity's view-model
 * store, creation extras or factory for kinds 0 to 2, the fragment's arguments for 3, and the
 * fragment itself otherwise.
 */
package feature.event

import com.synotec.source.feature.event.EventFragment

class EventFragmentAccessor(
    val fragment: EventFragment,
    val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        when (this.kind) {
            0 -> return this.fragment.requireActivity().viewModelStore
            1 -> return this.fragment.requireActivity().defaultViewModelCreationExtras
            2 -> return this.fragment.requireActivity().defaultViewModelProviderFactory
            3 -> {
                val args = this.fragment.arguments
                if (args != null) {
                    return args
                }
                throw IllegalStateException("Fragment " + this.fragment + " has null arguments")
            }
            else -> return this.fragment
        }
    }
}
