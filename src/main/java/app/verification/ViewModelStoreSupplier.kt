/*
 * Resolves one of two values on demand from an owner held in a Lazy, for code that must supply a
 * ViewModel store or creation extras later. Each call reads owner.value, which runs the Lazy's
 * initializer on first use. The value is then cast to ViewModelStoreOwner, so an owner of any
 * other type throws ClassCastException.
 */
package app.verification

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * switchIndex is fixed at construction, so an instance always returns the same kind of value,
 * while owner is read afresh on each invoke.
 */
class ViewModelStoreSupplier(@JvmField val owner: Lazy<*>, @JvmField val switchIndex: Int) : Lambda<Any>(0), () -> Any {
    // Even indices give the owner's ViewModelStore, odd ones its default creation extras.
    override fun invoke(): Any {
        val job: Any
        // Indices 0 to 20 follow the parity rule above, but any other value, such as 22 or -1,
        // reaches the else branch and returns creation extras.
        when(switchIndex) {
            0 -> job = (owner.value as ViewModelStoreOwner).viewModelStore
            1 -> {
                val value = owner.value as ViewModelStoreOwner
                // An owner without a default provider factory has no default extras, so
                // CreationExtras.Empty is used in their place.
                job = (if (value is HasDefaultViewModelProviderFactory) value.defaultViewModelCreationExtras else CreationExtras.Empty)
            }
            // Each even index up to 20 repeats this branch, so the index only decides which of the
            // two values comes back.
            2 -> job = (owner.value as ViewModelStoreOwner).viewModelStore
            3 -> {
                val value = owner.value as ViewModelStoreOwner
                job = (if (value is HasDefaultViewModelProviderFactory) value.defaultViewModelCreationExtras else CreationExtras.Empty)
            }
            4 -> job = (owner.value as ViewModelStoreOwner).viewModelStore
            5 -> {
                val value = owner.value as ViewModelStoreOwner
                job = (if (value is HasDefaultViewModelProviderFactory) value.defaultViewModelCreationExtras else CreationExtras.Empty)
            }
            6 -> job = (owner.value as ViewModelStoreOwner).viewModelStore
            7 -> {
                val value = owner.value as ViewModelStoreOwner
                job = (if (value is HasDefaultViewModelProviderFactory) value.defaultViewModelCreationExtras else CreationExtras.Empty)
            }
            8 -> job = (owner.value as ViewModelStoreOwner).viewModelStore
            9 -> {
                val value = owner.value as ViewModelStoreOwner
                job = (if (value is HasDefaultViewModelProviderFactory) value.defaultViewModelCreationExtras else CreationExtras.Empty)
            }
            10 -> job = (owner.value as ViewModelStoreOwner).viewModelStore
            11 -> {
                val value = owner.value as ViewModelStoreOwner
                job = (if (value is HasDefaultViewModelProviderFactory) value.defaultViewModelCreationExtras else CreationExtras.Empty)
            }
            12 -> job = (owner.value as ViewModelStoreOwner).viewModelStore
            13 -> {
                val value = owner.value as ViewModelStoreOwner
                job = (if (value is HasDefaultViewModelProviderFactory) value.defaultViewModelCreationExtras else CreationExtras.Empty)
            }
            14 -> job = (owner.value as ViewModelStoreOwner).viewModelStore
            15 -> {
                val value = owner.value as ViewModelStoreOwner
                job = (if (value is HasDefaultViewModelProviderFactory) value.defaultViewModelCreationExtras else CreationExtras.Empty)
            }
            16 -> job = (owner.value as ViewModelStoreOwner).viewModelStore
            17 -> {
                val value = owner.value as ViewModelStoreOwner
                job = (if (value is HasDefaultViewModelProviderFactory) value.defaultViewModelCreationExtras else CreationExtras.Empty)
            }
            18 -> job = (owner.value as ViewModelStoreOwner).viewModelStore
            19 -> {
                val value = owner.value as ViewModelStoreOwner
                job = (if (value is HasDefaultViewModelProviderFactory) value.defaultViewModelCreationExtras else CreationExtras.Empty)
            }
            20 -> job = (owner.value as ViewModelStoreOwner).viewModelStore
            else -> {
                val value = owner.value as ViewModelStoreOwner
                job = (if (value is HasDefaultViewModelProviderFactory) value.defaultViewModelCreationExtras else CreationExtras.Empty)
            }
        }
        // The result is typed as Any, so the caller must cast it back to ViewModelStore or
        // CreationExtras to match the index it passed.
        return job
    }
}
