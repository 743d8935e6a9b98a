/*
 * Groups fixed string values for elements of the order detail screen into nested objects by screen
 * area, with three screen-level values left at the top level.
 */
package com.belrelia.sdk.tickets.ui.order

/**
 * Order Detail Screen Tags
 * */
object OrderDetailScreenTags {

    /**
     * Buttons Tags
     * */
    object ButtonsTags {
        /**
         * Values are compared as exact text, so renaming a constant is harmless but changing its
         * string breaks any code that matches on the old value.
         */
        const val AXS_SCROLLING_PAGER = "AxsScrollingPager"
        const val ADD_TO_GOOGLE_WALLET = "AddToGoogleWallet"
        const val TRANSFER_BUTTON = "TransferButton"
        const val SELL_BUTTON = "SellButton"
    }

    /**
     * ticket Toolbar Tags
     * */
    object TicketToolbarTags {
        const val EVENT_NAME = "EventName"
        const val EVENT_INFO_CAROUSEL = "EventInfoCarousel"
    }

    /**
     * seat Info Tags
     * */
    object SeatInfoTags {
        const val SEAT_INFO_SECTION_TITLE = "SeatInfoSectionTitle"
        const val SEAT_INFO_SECTION_VALUE = "SeatInfoSectionValue"
        const val SEAT_NEIGHBORHOOD = "SeatNeighborhood"
        const val PRICE_CODE = "PriceCode"
    }

    /**
     * description tags
     * */
    object DescriptionTags {
        /**
         * Unlike the PascalCase values in the other groups, these values contain spaces, and
         * EDIT_BUTTON's also contains a comma; any matcher must use the text exactly.
         */
        const val E_TICKET_BARCODE = "E Ticket Barcode"
        const val EDIT_BUTTON = "Edit, Button"
        const val MORE_INFO = "More Info"
    }

    /**
     * event info tab tags
     * */
    object EventInfoTabTags {
        const val EVENT_DETAILS_HEADER = "EventDetailsHeader"
        const val VENUE_DETAILS = "VenueDetails"
        const val VENUE_CARD = "VenueCard"
        const val VENUE_POLICY_SECTION = "VenuePolicySection"
    }

    /**
     * These three belong to no nested group and are reached directly as
     * OrderDetailScreenTags.SCREENSHOT_TEXT and so on.
     */
    const val SCREENSHOT_TEXT = "ScreenshotText"
    const val REFUND_TEXT = "RefundText"
    const val REFUND_LINK = "RefundLink"
}
