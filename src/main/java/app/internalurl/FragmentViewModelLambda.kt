package app.internalurl

import com.synotec.source.feature.url.InternalUrlFragment

/**
 * Supplies the activity's view-model store, creation extras or factory, or the fragment's arguments, by index.
 */
class FragmentViewModelLambda(private val fragment: InternalUrlFragment, private val index: Int) : Function0<Any> {
    /**
     * Indexes 0 to 2 read from the host activity and throw if the fragment is not attached; any
     * other index returns the arguments.
     */
    override fun invoke(): Any = when (index) {
        0 -> { fragment.requireActivity().viewModelStore }
        1 -> { fragment.requireActivity().defaultViewModelCreationExtras }
        2 -> { fragment.requireActivity().defaultViewModelProviderFactory }
        else -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
