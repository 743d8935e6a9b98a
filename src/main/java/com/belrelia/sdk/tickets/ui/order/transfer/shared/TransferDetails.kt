package com.belrelia.sdk.tickets.ui.order.transfer.shared

import android.content.Context
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.belrelia.sdk.tickets.R

/**
 * What a screen reader says for the transfer details [text]: the section's name, then the text.
 */
fun describeTransferDetails(context: Context, text: String, semantics: SemanticsPropertyReceiver) {
    semantics.contentDescription =
        context.getString(R.string.axs_tickets_transfer_mode_review_transfer_details) + ", " + text
}
