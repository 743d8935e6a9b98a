package app.ui.lists

import com.synotec.source.gvcore.ui.events.GVEventsFragment

/**
 * Lazy supplier for view-model lookups: kinds 0 to 2 read the host activity, and any other kind
 * reads the fragment arguments.
 */
class FragmentLambda(
    val fragment: GVEventsFragment,
    val kind: Int,
) : () -> Any {
    /** Supplies the activity's view-model store, creation extras or factory, or the fragment's arguments, selected by [kind]. */
    override fun invoke(): Any = when (this.kind) {
        // requireActivity throws if the fragment is not attached, so this may only run after
        // attachment.
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
