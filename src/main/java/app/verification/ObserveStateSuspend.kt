/*
 * Renders each state into the landing view. An authorized state triggers handleEvent with
 * TicketAction.ONE. Otherwise a null description or button label falls back to a default string.
 */
package app.verification

import coil.load
import com.synotec.source.axs.R
import com.synotec.source.axs.ticket.AxsTicketLandingFragment
import util.dpToPx

suspend fun AxsTicketLandingFragment.observeStateSuspend() {
    viewModel.state.collect {
        if (it.axsAuthorized) {
            handleEvent(TicketAction.ONE)
        } else {
            binding.description.text = it.text ?: getString(R.string.ticket_landing_popup_description_default)
            binding.button.apply {
                text = it.btnText ?: getString(R.string.ticket_landing_popup_btn_txt_default)
                // toInt drops any fraction before conversion, so 8.9 becomes 8 dp.
                it.btnCornerRadius?.let { radius ->
                    cornerRadius = dpToPx(context, radius.toInt())
                }
            }
            val image = it.imageUrl
            // A null URL leaves the current image in place.
            if (image != null) {
                val imageView = binding.image
                imageView.load(image)
            }
        }
    }
}
