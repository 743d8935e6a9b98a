/*
 * Hilt-injected view model exposing the review prompt store under two names; its scope persists
 * the review-shown flag.
 */
package app.review

import androidx.lifecycle.ViewModel
import rating.ReviewPromptStore as TableInsertContext
import rating.ReviewPromptStore as AppSettings
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
internal class InAppReviewViewModel @Inject constructor(
    val settings: TableInsertContext,
    val reviewRepository: AppSettings
) : ViewModel()
