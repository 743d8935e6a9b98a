/*
 * Groups string constants for the Personalize Listing mode, with nested objects keeping
 * review-screen tags apart from description text.
 */
package com.belrelia.sdk.tickets.ui.order.sell.modes

/**
 * Tags used by the Personalize Listing mode.
 */
object PersonalizeListingModeTags {
    const val TICKET_SPLITTING_SECTION = "TicketSplittingSection"
    const val PRICE_PER_TICKET_FIELD = "PricePerTicketField"

    object ReviewListingModeTags {
        const val REVIEW_YOUR_LISTING_TITLE = "ReviewYourListingTitle"
        const val TERMS_BOX = "TermsBox"
        const val TERMS_CHECKBOX = "TermsCheckbox"
    }

    object DescriptionTags {
        const val TICKET_PRICE = "Ticket Price"
        /**
         * The value has a space before the comma, so anything matching it must use this exact
         * text.
         */
        const val SELLER_NOTES = "Seller Notes , Edit Box"
        const val SELLER_NOTES_PLACEHOLDER = "(Optional) Add a note about the tickets."
    }
}
