/*
 * Supplies a view model provider factory for one of several fragment types, chosen by an integer
 * case index. Calling invoke reads the value of the Lazy held in argument. If that value
 * implements HasDefaultViewModelProviderFactory, its default factory is returned. Otherwise the
 * receiver's own default factory is used, after casting it to the fragment class for that case. No
 * state is shared between calls, and the Lazy computes its value at most once.
 */
package app.dispatch2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import com.synotec.maps.interactive.ui.InteractiveMapFragment
import com.synotec.source.axs.ticket.AxsCodeVerificationFragment
import com.synotec.source.axs.ticket.AxsEmailVerificationFragment
import com.synotec.source.axs.ticket.AxsTicketLandingFragment
import com.synotec.source.feature.event.EventFragment
import com.synotec.source.feature.menu.list.lineup.LineupListFragment
import com.synotec.source.feature.schedule.list.ScheduleListFragment
import com.synotec.source.feature.schedule.my.MyScheduleFragment
import com.synotec.source.feature.schedule.my.MyScheduleGridFragment
import com.synotec.source.feature.schedule.my.MyScheduleListFragment
import com.synotec.source.feature.settings.SettingsFragment
import com.synotec.source.feature.settings.tokens.TokenDetailFragment
import com.synotec.source.feature.topic.subscription.ui.TopicSubscriptionFragment
import com.synotec.source.feature.wristband.pulse.PulseRegistrationFragment
import com.synotec.source.tutorial.ui.banner.BannerTutorialFragment
import kotlin.jvm.internal.Lambda

/**
 * Container for a dispatched lambda; [caseIndex] selects the body that runs.
 */
class DispatchLambda(
    val caseIndex: Int,
    val receiver: Any?,
    val argument: Any?
) : Function0<Any?>, Lambda<Any?>(arity = 0) {
    /**
     * Every branch runs the same lookup; caseIndex only picks which fragment class receiver is
     * cast to. Argument must be a Lazy, or the cast throws ClassCastException. A mismatched
     * receiver throws only when the fallback is reached.
     */
    override fun invoke(): Any? = when (caseIndex) {
        // If the Lazy's value is null or does not implement the interface, the safe cast yields
        // null and the elvis falls back to the receiver. Otherwise the receiver is never cast, so
        // its type does not matter.
        0 -> (argument as Lazy<*>).value.let { factoryPromise ->
            factoryPromise as? HasDefaultViewModelProviderFactory
        }?.defaultViewModelProviderFactory ?: (receiver as InteractiveMapFragment).defaultViewModelProviderFactory
        // With caseIndex 1 and a Lazy whose value lacks the interface, the receiver must be a
        // ScheduleListFragment, or ClassCastException follows.
        1 -> (argument as Lazy<*>).value.let { factoryPromise ->
            factoryPromise as? HasDefaultViewModelProviderFactory
        }?.defaultViewModelProviderFactory ?: (receiver as ScheduleListFragment).defaultViewModelProviderFactory
        2 -> (argument as Lazy<*>).value.let { factoryPromise ->
            factoryPromise as? HasDefaultViewModelProviderFactory
        }?.defaultViewModelProviderFactory ?: (receiver as MyScheduleFragment).defaultViewModelProviderFactory
        // Indices 2 through 4 differ only in the receiver class they expect: MyScheduleFragment,
        // MyScheduleGridFragment and MyScheduleListFragment.
        3 -> (argument as Lazy<*>).value.let { factoryPromise ->
            factoryPromise as? HasDefaultViewModelProviderFactory
        }?.defaultViewModelProviderFactory ?: (receiver as MyScheduleGridFragment).defaultViewModelProviderFactory
        4 -> (argument as Lazy<*>).value.let { factoryPromise ->
            factoryPromise as? HasDefaultViewModelProviderFactory
        }?.defaultViewModelProviderFactory ?: (receiver as MyScheduleListFragment).defaultViewModelProviderFactory
        // Index 5 has no branch of its own. It lands in else, which casts the receiver to
        // LineupListFragment.
        6 -> (argument as Lazy<*>).value.let { factoryPromise ->
            factoryPromise as? HasDefaultViewModelProviderFactory
        }?.defaultViewModelProviderFactory ?: (receiver as AxsCodeVerificationFragment).defaultViewModelProviderFactory
        7 -> (argument as Lazy<*>).value.let { factoryPromise ->
            factoryPromise as? HasDefaultViewModelProviderFactory
        }?.defaultViewModelProviderFactory ?: (receiver as AxsEmailVerificationFragment).defaultViewModelProviderFactory
        8 -> (argument as Lazy<*>).value.let { factoryPromise ->
            factoryPromise as? HasDefaultViewModelProviderFactory
        }?.defaultViewModelProviderFactory ?: (receiver as AxsTicketLandingFragment).defaultViewModelProviderFactory
        9 -> (argument as Lazy<*>).value.let { factoryPromise ->
            factoryPromise as? HasDefaultViewModelProviderFactory
        }?.defaultViewModelProviderFactory ?: (receiver as EventFragment).defaultViewModelProviderFactory
        // Indices 9 through 11 expect EventFragment, SettingsFragment and TokenDetailFragment
        // receivers when falling back.
        10 -> (argument as Lazy<*>).value.let { factoryPromise ->
            factoryPromise as? HasDefaultViewModelProviderFactory
        }?.defaultViewModelProviderFactory ?: (receiver as SettingsFragment).defaultViewModelProviderFactory
        11 -> (argument as Lazy<*>).value.let { factoryPromise ->
            factoryPromise as? HasDefaultViewModelProviderFactory
        }?.defaultViewModelProviderFactory ?: (receiver as TokenDetailFragment).defaultViewModelProviderFactory
        // Indices 12 through 19 match nothing above, so they use the else branch, as do 22 through
        // 27.
        20 -> (argument as Lazy<*>).value.let { factoryPromise ->
            factoryPromise as? HasDefaultViewModelProviderFactory
        }?.defaultViewModelProviderFactory ?: (receiver as TopicSubscriptionFragment).defaultViewModelProviderFactory
        21 -> (argument as Lazy<*>).value.let { factoryPromise ->
            factoryPromise as? HasDefaultViewModelProviderFactory
        }?.defaultViewModelProviderFactory ?: (receiver as BannerTutorialFragment).defaultViewModelProviderFactory
        // 28 is the highest listed index; any larger or negative value also reaches else and needs
        // a LineupListFragment receiver.
        28 -> (argument as Lazy<*>).value.let { factoryPromise ->
            factoryPromise as? HasDefaultViewModelProviderFactory
        }?.defaultViewModelProviderFactory ?: (receiver as PulseRegistrationFragment).defaultViewModelProviderFactory
        else -> (argument as Lazy<*>).value.let { factoryPromise ->
            factoryPromise as? HasDefaultViewModelProviderFactory
        }?.defaultViewModelProviderFactory ?: (receiver as LineupListFragment).defaultViewModelProviderFactory
    }
}
