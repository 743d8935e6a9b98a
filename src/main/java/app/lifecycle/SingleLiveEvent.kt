package app.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.belrelia.sdk.tickets.ui.order.sell.SellTicketsDispatcher
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Live data for one-off events: a value set reaches observers once. [pending] is raised by each new
 * value and taken down by the first observer call that delivers it (SellTicketsDispatcher kind 9),
 * so a value is not delivered again on re-subscription or to a second observer.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    @JvmField
    val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val deliver = SellTicketsDispatcher(9, this, observer)
        super.observe(owner, Observer { value -> deliver(value) })
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
