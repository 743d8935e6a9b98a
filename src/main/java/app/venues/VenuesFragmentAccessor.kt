package app.venues

import com.synotec.source.gvcore.ui.venues.GVVenuesFragment
import kotlin.jvm.internal.Lambda

// boxStructure 0..2 supply the activity's view model store, creation extras and factory; any other value supplies the fragment arguments
class VenuesFragmentAccessor(val fragment: GVVenuesFragment, val boxStructure: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (boxStructure) {
            0 -> {
                // requireActivity throws when the fragment is not attached, so these suppliers are
                // only valid while the fragment is attached to an activity.
                return fragment.requireActivity().viewModelStore
            }
            1 -> {
                return fragment.requireActivity().defaultViewModelCreationExtras
            }
            2 -> {
                return fragment.requireActivity().defaultViewModelProviderFactory
            }
            else -> {
                val target = fragment
                // Missing arguments fail immediately here, with the fragment named in the message,
                // instead of producing a null.
                return target.arguments ?: throw IllegalStateException("Fragment " + target + " has null arguments")
            }
        }
    }
}
