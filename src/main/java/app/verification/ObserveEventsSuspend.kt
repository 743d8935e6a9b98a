/*
 * Passes each view model event to handleEvent until cancelled.
 */
package app.verification

import com.synotec.source.axs.ticket.AxsTicketLandingFragment

suspend fun AxsTicketLandingFragment.observeEventsSuspend() {
    viewModel.events.collect {
        handleEvent(it)
    }
}
