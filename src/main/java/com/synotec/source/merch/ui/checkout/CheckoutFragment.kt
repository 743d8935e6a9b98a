/*
 * Shows the Shopify checkout sheet over the activity and waits for checkout events. onCreateView
 * presents the sheet and returns an empty placeholder view. onViewCreated then collects
 * CheckoutEventViewModel events for as long as the view exists and navigates up on Completed. The
 * sheet is presented again each time this fragment's view is recreated.
 */
package com.synotec.source.merch.ui.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import checkout.CheckoutCompletedListener
import checkout.CheckoutFragmentArgs
import com.shopify.checkoutsheetkit.ShopifyCheckoutSheetKit
import dagger.hilt.android.AndroidEntryPoint
import app.cart2.CheckoutEventViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.ErrorReporter

@AndroidEntryPoint
class CheckoutFragment : Hilt_CheckoutFragment() {

    val viewModel: CheckoutEventViewModel by viewModels()

    private val args: CheckoutFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val checkoutUrl = args.checkoutUrl
        // The listener gets both this fragment and the activity, so it can react to the sheet's
        // results.
        ShopifyCheckoutSheetKit.present(checkoutUrl, requireActivity(), CheckoutCompletedListener(this, requireActivity()))
        // This logs that the checkout sheet was presented.
        ErrorReporter.log("Checkout sheet presented")
        // The real UI is the sheet, so the fragment itself needs only an empty view.
        return View(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view lifecycle scope cancels collection when the view is destroyed, so no navigation
        // happens after that.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { event ->
                when (event) {
                    CheckoutEvents.Completed -> findNavController().navigateUp()
                }
            }
        }
    }
}
