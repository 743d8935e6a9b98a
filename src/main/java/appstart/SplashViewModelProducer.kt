package appstart

import androidx.fragment.app.Fragment

/**
 * The splash fragment's producers: kind 0 its view-model store, 1 its default creation extras,
 * 2 its default view-model factory, 3 its navigation arguments.
 */
class SplashViewModelProducer<T>(private val fragment: Fragment, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T =
        when (kind) {
            0 -> fragment.viewModelStore
            1 -> fragment.defaultViewModelCreationExtras
            2 -> fragment.defaultViewModelProviderFactory
            else -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        } as T
}
