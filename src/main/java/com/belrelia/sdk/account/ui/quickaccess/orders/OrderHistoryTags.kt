/*
 * Groups fixed string constants for the order history and order info views into three nested
 * objects. OrderHistory and OrderInfo hold camel-case identifiers, while DescriptionTags holds
 * readable phrases, most of them ending in a colon. Nothing here has state or behaviour, so
 * callers only read the constants.
 */
package com.belrelia.sdk.account.ui.quickaccess.orders

object OrderHistoryTags {
    /**
     * Identifiers for the order history list and its header, search bar, cards and empty-list
     * text.
     */
    object OrderHistory {
        const val ORDER_HISTORY_HEADER = "OrderHistoryHeader"
        const val SEARCH_BAR = "SearchBar"
        const val ORDERS_LIST = "OrdersList"
        const val ORDER_CARD = "OrderCard"
        const val ORDER_NAME = "OrderName"
        const val NO_ORDERS_TEXT = "NoOrdersText"
    }

    object DescriptionTags {
        const val DATE = "Date:"
        const val QUANTITY = "Quantity:"
        const val PRICE_EACH = "Price of each:"
        const val SUBTOTAL = "Subtotal:"
        /**
         * This phrase stops after "contains" and, with ORDER_INFO_ITEMS, reads as the two ends of
         * one sentence with something placed between them.
         */
        const val ORDER_INFO = "Order info table. contains"
        const val ORDER_INFO_ITEMS = "items"
        const val DESCRIPTION = "Description:"
        const val CLOSED = "Closed"
        const val EXPANDED = "Expanded"
    }

    /**
     * Names and values do not always match: ORDER_INFO_EVENT_DATE holds "OrderInfoDate", so refer
     * to the constant rather than copying its literal.
     */
    object OrderInfo {
        const val SUBTOTAL_ON_OI_TABLE = "SubtotalOnOITable"
        const val SUBTOTAL_COLUMN = "SubtotalColumn"
        const val PRICE_EACH_COLUMN = "PriceEachColumn"
        const val SECTION_TITLE = "SectionTitle"
        const val SECTION_VALUE = "SectionValue"
        const val QTY_COLUMN = "QTYColumn"
        const val PRICE_EACH_ON_OI_TABLE = "PriceEachOnOITable"
        const val TICKETS_QTY_ON_OI_TABLE = "TicketsQTYOnOITable"
        const val EVENT_NAME_ON_OI_TABLE = "EventNameOnOITable"
        const val ORDER_DATE_ON_IO_TABLE = "OrderDateOnIOTable"
        const val ORDER_DETAILS_TITLE = "OrderDetailsTitle"
        const val ORDER_NUMBER = "OrderNumber"
        const val ORDER_INFO_EVENT_DATE = "OrderInfoDate"
        const val ORDER_INFO_TABLE = "OrderInfoTable"
        const val ORDER_INFO_EVENT_NAME = "OrderInfoEventName"
        const val ORDER_INFO_EVENT_LOCATION = "OrderInfoEventLocation"
        const val DESCRIPTION_COLUMN = "DescriptionColumn"
        const val TOTAL_ROW = "TotalRow"
        const val TOTAL_TEXT = "TotalText"
        const val TOTAL_VALUE = "TotalValue"
        const val ORDER_DETAILS_SECTION = "OrderDetailsSection"
        const val DETAILS_LINK = "DetailsLink"
    }
}
