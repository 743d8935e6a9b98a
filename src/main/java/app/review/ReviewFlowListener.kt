/*
 * Drives the in-app review in two stages with one listener class. Kind 0 handles the ReviewInfo
 * request and, if the fragment is resumed, launches the review flow with a kind 1 listener. Any
 * other kind handles that flow's completion: it records the prompt as shown on success and
 * dismisses the fragment either way.
 */
package app.review

import androidx.lifecycle.viewModelScope
import com.synotec.source.feature.review.InAppReviewFragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

internal class ReviewFlowListener<T>(
    private val fragment: InAppReviewFragment,
    private val kind: Int
) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        when (kind) {
            0 -> {
                if (task.isSuccessful) {
                    // The cast assumes a kind 0 listener is attached only to a task that yields
                    // ReviewInfo.
                    val reviewInfo = task.result as ReviewInfo
                    if (!fragment.isResumed) {
                        // Only launch the review flow while the fragment is resumed.
                        fragment.dismissSafely()
                    } else {
                        val manager = fragment.reviewInfoProvider.value
                        val activity = fragment.requireActivity()
                        manager.launchReviewFlow(activity, reviewInfo)
                            .addOnCompleteListener(ReviewFlowListener(fragment, 1))
                    }
                } else {
                    Timber.e(
                        task.exception,
                        "InAppReview: Failed to load ReviewInfo."
                    )
                    fragment.dismissSafely()
                }
            }

            else -> {
                if (task.isSuccessful) {
                    val viewModel = fragment.viewModel.value
                    val viewModelScope = viewModel.viewModelScope
                    // The store write runs on the IO dispatcher in the view model's scope, so it
                    // is not tied to the fragment's lifetime.
                    viewModelScope.launch(Dispatchers.IO) {
                        viewModel.settings.store.put(
                            "KEY_DIALOG_SHOWN",
                            "true"
                        )
                    }
                } else {
                    Timber.e(
                        task.exception,
                        "InAppReview: Failed to launch review flow."
                    )
                }
                // Dismissal runs after both success and failure, which ends the flow.
                fragment.dismissSafely()
            }
        }
    }
}
