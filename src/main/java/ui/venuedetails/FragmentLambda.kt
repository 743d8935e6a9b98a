/*
 * Zero-argument provider whose result depends on kind: the host activity's ViewModelStore,
 * creation extras or default factory, or the fragment's own arguments.
 */
package ui.venuedetails

import com.synotec.source.gvcore.ui.venuedetails.GVVenueDetailsFragment
import kotlin.jvm.internal.Lambda

class FragmentLambda(val fragment: GVVenueDetailsFragment, val kind: Int) : Lambda<Any>(0), () -> Any {
    /**
     * requireActivity throws if the fragment is not attached. Any kind other than 0 to 2 returns
     * the arguments, and a null bundle throws IllegalStateException.
     */
    override operator fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
