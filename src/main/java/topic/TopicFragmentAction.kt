/*
 * Redraws the topic subscription screen from every state its view model emits, for as long as the
 * calling coroutine keeps collecting.
 */
package topic

import androidx.core.view.isVisible
import com.synotec.source.feature.topic.subscription.ui.TopicSubscriptionFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Shows the subscription screen's state: the progress, the topic rows and the switch for all of them. */
class TopicFragmentAction(
    private val fragment: TopicSubscriptionFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.value.state.collect { state ->
            val binding = fragment.binding
            binding.progressBar.isVisible = state.loading
            fragment.adapter.submitList(state.topics)
            binding.subscribeSwitch.isChecked = state.allSubscribed
            // The action button needs both a finished load and at least one topic, so a loaded but
            // empty list, or any state still loading, leaves it disabled.
            binding.actionButton.isEnabled = !state.loading && state.topics.isNotEmpty()
        }
    }
}
