/*
 * Wraps the topic row binding's inflate call as a function of inflater, parent and attach flag, so
 * it can be passed wherever such a factory is expected.
 */
package topic

import android.view.LayoutInflater
import android.view.ViewGroup
import com.synotec.source.databinding.ItemSubscriptionTopicBinding

/** Inflates one topic row of the subscription list. */
class SubscriptionItemMapper : (LayoutInflater, ViewGroup, Boolean) -> ItemSubscriptionTopicBinding {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ItemSubscriptionTopicBinding =
        ItemSubscriptionTopicBinding.inflate(inflater, parent, attachToParent)

    companion object {
        @JvmField val INSTANCE = SubscriptionItemMapper()
    }
}
