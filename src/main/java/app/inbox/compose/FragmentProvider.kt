package app.inbox.compose

import com.synotec.source.gvcore.ui.eventdetails.GVEventDetailsFragment

/**
 * Variants 0 to 2 supply the activity-scoped view model store, creation extras and factory;
 * any other variant supplies the fragment's navigation arguments.
 */
internal class FragmentProvider(
    private val fragment: GVEventDetailsFragment,
    private val variant: Int
) : Function0<Any> {

    /**
     * Variants 0 to 2 call requireActivity, which throws when the fragment is not attached, so
     * call them only while it is attached.
     */
    override fun invoke(): Any {
        return when (variant) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment.arguments
                ?: throw IllegalStateException("Fragment $fragment has null arguments")
        }
    }
}
