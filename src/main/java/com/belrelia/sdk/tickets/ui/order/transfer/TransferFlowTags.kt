/*
 * Holds the string tags for the transfer flow's screens, grouped into one nested object per
 * screen; each is a const val, so its value is inlined wherever it is referenced.
 */
package com.belrelia.sdk.tickets.ui.order.transfer

object TransferFlowTags {
    /**
     * These values are readable phrases with spaces, unlike the CamelCase identifiers in the other
     * groups.
     */
    object DescriptionTags {
        const val SEARCH = "Search"
        const val SUGGESTED_RECIPIENTS = "Suggested recipients"
    }

    object AddRecipientScreen {
        const val ADD_RECIPIENT_TITLE = "AddRecipientTitle"
        const val ADD_NEW_BUTTON = "AddNewButton"
        const val FIRST_NAME_FIELD = "FirstNameField"
        const val LAST_NAME_FIELD = "LastNameField"
        const val EMAIL_FIELD = "EmailField"
        const val CONFIRM_EMAIL_FIELD = "ConfirmEmailField"
    }

    object ReviewYourTransferScreen {
        const val REVIEW_YOUR_TRANSFER_TITLE = "ReviewYourTransferTitle"
        const val TRANSFER_PENDING_LABEL = "TransferPendingLabel"
    }

    object SuccessTransferScreen {
        const val SUCCESS_DESCRIPTION = "SuccessDescription"
    }
}
