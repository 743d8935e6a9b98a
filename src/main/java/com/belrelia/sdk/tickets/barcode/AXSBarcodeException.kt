package com.belrelia.sdk.tickets.barcode

/**
 * A barcode could not be made; [message] says why.
 */
open class AXSBarcodeException(message: String? = null) : Exception(message)
