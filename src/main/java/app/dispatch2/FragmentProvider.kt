/*
 * Returns one object from the wrapped map fragment or its host activity on each call, chosen by
 * the fixed kind code.
 */
package app.dispatch2

import com.synotec.maps.interactive.ui.InteractiveMapFragment

class FragmentProvider (
    val fragment: InteractiveMapFragment,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return fragment.requireActivity().viewModelStore
            1 -> return fragment.requireActivity().defaultViewModelCreationExtras
            2 -> return fragment.requireActivity().defaultViewModelProviderFactory
            3 -> {
                val arguments = fragment.arguments
                // Kind 3 throws IllegalStateException rather than returning null arguments.
                if (arguments == null) {
                    throw IllegalStateException("Fragment $fragment has null arguments")
                }
                return arguments
            }
            else -> return fragment
        }
    }
}
