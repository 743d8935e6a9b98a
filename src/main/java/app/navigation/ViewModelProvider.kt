/*
 * Supplies one of the hosting activity's view-model parts chosen by id: 0 gives its store, 1 its
 * default creation extras, and any other id its default factory.
 */
package app.navigation

import com.synotec.source.feature.navigation.AegNavHostFragment

class ViewModelProvider(private val fragment: AegNavHostFragment, private val id: Int) : () -> Any {
    override operator fun invoke(): Any = when (id) {
        0 -> fragment.run { requireActivity().viewModelStore }
        1 -> fragment.run { requireActivity().defaultViewModelCreationExtras }
        else -> fragment.run { requireActivity().defaultViewModelProviderFactory }
    }
}
