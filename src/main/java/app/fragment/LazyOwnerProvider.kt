package app.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/** Returns the view model store or the default creation extras of the lazily resolved owner, as chosen by [index]. */
class LazyOwnerProvider(val lazyOwner: Lazy<ViewModelStoreOwner>, val index: Int) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any =
        when (index) {
            // Every even index up to 28 yields the store; all other indices, including 30 and
            // above, fall through to creation extras.
            0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28 -> lazyOwner.value.viewModelStore
            else -> (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
}
