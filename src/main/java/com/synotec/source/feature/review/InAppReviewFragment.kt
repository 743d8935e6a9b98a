package com.synotec.source.feature.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.google.android.play.core.review.ReviewManagerFactory
import dagger.hilt.android.AndroidEntryPoint
import app.review.InAppReviewViewModel

@AndroidEntryPoint
internal class InAppReviewFragment : DialogFragment() {

    private val viewModel: InAppReviewViewModel by viewModels()

    /**
     * Created lazily because requireContext() throws until the fragment is attached; first use is
     * in onViewCreated.
     */
    private val reviewInfoProvider by lazy { ReviewManagerFactory.create(requireContext()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // No frame and an empty view keep the dialog invisible while the Play review flow draws
        // its own UI.
        setStyle(DialogFragment.STYLE_NO_FRAME, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return View(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val request = reviewInfoProvider.requestReviewFlow()
        // Both success and failure end in a dismiss, so this invisible dialog never stays on
        // screen after the flow.
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewInfoProvider.launchReviewFlow(requireActivity(), task.result)
                    .addOnCompleteListener { dismissSafely() }
            } else {
                dismissSafely()
            }
        }
    }

    private fun dismissSafely() {
        // The listener may run after onStop; dismiss() would then throw on a saved state, so the
        // loss-tolerant variant is used while still at least CREATED. After destruction nothing is
        // done.
        if (isAdded && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            dismiss()
        } else if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            dismissAllowingStateLoss()
        }
    }

}
