/*
 * Wraps the view model's onBannerDismiss(Int) as a function reference that is rebuilt on each
 * call. Equality and hash follow that reference, so adapters over the same view model compare
 * equal.
 */
package app.flow

import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter

class BannerDismissAdapter(val viewModel: ManagerViewModel) : FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return AdaptedFunctionReference(1, viewModel, ManagerViewModel::class.java, "onBannerDismiss", "onBannerDismiss(I)Lkotlinx/coroutines/Job;", 8)
    }

    override fun equals(other: Any?): Boolean {
        return other is BannerDismissAdapter && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
