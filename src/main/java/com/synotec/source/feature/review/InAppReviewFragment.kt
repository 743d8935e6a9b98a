/*
 * A frameless, empty dialog fragment whose only job is to start the in-app review flow. Once its
 * view exists, it requests a review flow and passes completion to a ReviewFlowListener built
 * around this fragment. The review manager comes lazily from the application's generated
 * component. dismissSafely closes the dialog whatever lifecycle state it is in.
 */
package com.synotec.source.feature.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.di2.ServiceLocator
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.internal.GeneratedComponentManager
import app.review.InAppReviewViewModel
import app.review.ReviewFlowListener

@AndroidEntryPoint
internal class InAppReviewFragment : DialogFragment() {

    // The view model comes from the app's view model factory (the activity's Hilt factory).
    internal val viewModel = viewModels<InAppReviewViewModel>(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    /**
     * Built on first use in onViewCreated, when a context is attached; the application context is
     * cast to the Hilt-generated component holder to reach the ServiceLocator.
     */
    internal val reviewInfoProvider = lazy {
        ServiceLocator.reviewManager((requireContext().applicationContext as GeneratedComponentManager<*>).generatedComponent() as ServiceLocator)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set here, before the dialog is created; theme 0 keeps the default theme.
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

        val request = reviewInfoProvider.value.requestReviewFlow()
        request.addOnCompleteListener(ReviewFlowListener(this, 0))
    }

    internal fun dismissSafely() {
        // Plain dismiss needs the fragment added and at least STARTED. Once stopped, state may
        // already be saved, so the state-loss variant is used. Below CREATED nothing happens.
        if (isAdded && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            dismiss()
        } else if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            dismissAllowingStateLoss()
        }
    }

}
