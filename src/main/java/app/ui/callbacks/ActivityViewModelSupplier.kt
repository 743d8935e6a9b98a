package app.ui.callbacks

import com.synotec.diagnostics.sdk.ui.SdkVersionsFragment

/**
 * Supplies the hosting activity's view model store (0), creation extras (1) or provider factory (other).
 */
class ActivityViewModelSupplier(val fragment: SdkVersionsFragment, val kind: Int) : Function0<Any> {
    /**
     * Each call goes through requireActivity, so it throws if the fragment is not attached to an
     * activity at that moment.
     */
    override fun invoke(): Any {
        return when (kind) {
            // Scopes the view model to the activity, so it outlives this fragment and can be
            // shared with other fragments.
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
