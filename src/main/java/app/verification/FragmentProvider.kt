package app.verification

import com.synotec.source.axs.ticket.AxsTicketLandingFragment

// Provides, by index: the activity's view model store, creation extras, factory,
// then the fragment's arguments, otherwise the fragment itself
class FragmentProvider(
    private val fragment: AxsTicketLandingFragment,
    private val index: Int
) : () -> Any {
    /**
     * Indices 0 to 2 need an attached activity because requireActivity throws otherwise.
     */
    override fun invoke(): Any {
        return when (index) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            // Fails fast instead of passing null arguments to a consumer that expects a bundle.
            3 -> fragment.arguments
                ?: throw IllegalStateException("Fragment $fragment has null arguments")
            else -> fragment
        }
    }
}
