/*
 * Resolves a ViewModel provider factory for one of several fragment screens, acting as a
 * zero-argument function whose branch is chosen by switchId. Each branch forces the Lazy held in
 * argument and treats its value as a ViewModelStoreOwner. If that owner supplies a default
 * factory, the branch returns it; otherwise it returns the default factory of the fragment held in
 * target. All three constructor values are fixed at creation and read again on every invoke. Any
 * switchId without a branch throws IllegalStateException.
 */
package app.core

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

import com.synotec.maps.image.MapFragment
import com.synotec.source.axs.garvara.AxsGarvaRaIntroFragment
import com.synotec.source.feature.menu.tile.TileMenuFragment
import com.synotec.source.feature.menu.toggle.ToggleMenuFragment
import com.synotec.source.feature.page.PageFragment
import com.synotec.source.feature.review.InAppReviewFragment
import com.synotec.source.feature.schedule.ScheduleFragment
import com.synotec.source.feature.schedule.grid.ScheduleGridFragment

import kotlin.jvm.internal.Lambda

/**
 * The arity of 0 passed to Lambda matches the no-argument function type, so instances can be
 * handed wherever a factory producer is expected; argument must be a Lazy and target must match
 * the fragment type of the chosen branch, or a cast throws ClassCastException.
 */
class SwitchLambda(val switchId: Int, val target: Any?, val argument: Any?) :
    Lambda<Any?>(0), (()->Any?) {

    /**
     * Each branch returns the view-model factory it picks.
     */
    override fun invoke(): Any? = when(switchId) {

        // Example: with switchId 2 and a lazy owner that implements
        // HasDefaultViewModelProviderFactory, that owner's factory is returned and target is never
        // cast.
        2 -> { // TileMenuFragment
            val instance = this.target
            // Reading value initialises the lazy on first use, so the owner is resolved only when
            // a factory is actually requested.
            val argument = (this.argument as Lazy<*>).value
            val owner = argument as ViewModelStoreOwner
            // An owner without a default factory becomes null here, which makes the next line fall
            // back to the target fragment.
            val viewModelStoreOwner = if (owner is HasDefaultViewModelProviderFactory) owner else null
            var factory5 = viewModelStoreOwner?.defaultViewModelProviderFactory
            // The target is cast only on this fallback path.
            if (factory5 == null) factory5 = (instance as TileMenuFragment).defaultViewModelProviderFactory
            factory5
        }

        // Same resolution as kind 2, falling back to a ToggleMenuFragment target.
        5 -> { // ToggleMenuFragment
            val instance = this.target
            val argument4 = (this.argument as Lazy<*>).value
            val owner = argument4 as ViewModelStoreOwner
            val viewModelStoreOwner = if (owner is HasDefaultViewModelProviderFactory) owner else null
            var factory4 = viewModelStoreOwner?.defaultViewModelProviderFactory
            if (factory4 == null) factory4 = (instance as ToggleMenuFragment).defaultViewModelProviderFactory
            factory4
        }

        // Same resolution, falling back to a PageFragment target.
        11 -> { // PageFragment
            val instance = this.target
            val argument2 = (this.argument as Lazy<*>).value
            val owner = argument2 as ViewModelStoreOwner
            val viewModelStoreOwner = if (owner is HasDefaultViewModelProviderFactory) owner else null
            var factory2 = viewModelStoreOwner?.defaultViewModelProviderFactory
            if (factory2 == null) factory2 = (instance as PageFragment).defaultViewModelProviderFactory
            factory2
        }

        // Same resolution, falling back to an InAppReviewFragment target.
        12 -> { // InAppReviewFragment
            val instance = this.target
            val argument3 = (this.argument as Lazy<*>).value
            val owner = argument3 as ViewModelStoreOwner
            val viewModelStoreOwner = if (owner is HasDefaultViewModelProviderFactory) owner else null
            var factory3 = viewModelStoreOwner?.defaultViewModelProviderFactory
            if (factory3 == null) factory3 = (instance as InAppReviewFragment).defaultViewModelProviderFactory
            factory3
        }

        // Same resolution, falling back to a MapFragment target.
        16 -> { // MapFragment
            val instance = this.target
            val argument5 = (this.argument as Lazy<*>).value
            val owner = argument5 as ViewModelStoreOwner
            val viewModelStoreOwner = if (owner is HasDefaultViewModelProviderFactory) owner else null
            var factory6 = viewModelStoreOwner?.defaultViewModelProviderFactory
            if (factory6 == null) factory6 = (instance as MapFragment).defaultViewModelProviderFactory
            factory6
        }

        // Same resolution, falling back to a ScheduleFragment target.
        17 -> { // ScheduleFragment
            val instance = this.target
            val argument6 = (this.argument as Lazy<*>).value
            val owner = argument6 as ViewModelStoreOwner
            val viewModelStoreOwner = if (owner is HasDefaultViewModelProviderFactory) owner else null
            var factory7 = viewModelStoreOwner?.defaultViewModelProviderFactory
            if (factory7 == null) factory7 = (instance as ScheduleFragment).defaultViewModelProviderFactory
            factory7
        }

        // Same resolution, falling back to an AxsGarvaRaIntroFragment target.
        25 -> { // AxsGarvaRaIntroFragment
            val instance = this.target
            val argument1 = (this.argument as Lazy<*>).value
            val owner = argument1 as ViewModelStoreOwner
            val viewModelStoreOwner = if (owner is HasDefaultViewModelProviderFactory) owner else null
            var factory1 = viewModelStoreOwner?.defaultViewModelProviderFactory
            if (factory1 == null) factory1 = (instance as AxsGarvaRaIntroFragment).defaultViewModelProviderFactory
            factory1
        }

        // Same resolution, falling back to a ScheduleGridFragment target.
        26 -> { // ScheduleGridFragment
            val instance = this.target
            val argument7 = (this.argument as Lazy<*>).value
            val owner = argument7 as ViewModelStoreOwner
            val viewModelStoreOwner = if (owner is HasDefaultViewModelProviderFactory) owner else null
            var factory8 = viewModelStoreOwner?.defaultViewModelProviderFactory
            if (factory8 == null) factory8 = (instance as ScheduleGridFragment).defaultViewModelProviderFactory
            factory8
        }

        else -> throw IllegalStateException("SwitchLambda kind $switchId is left out: see SwitchLambdaLeftOutKinds.kt")
    }

}
