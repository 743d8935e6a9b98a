package com.belrelia.sdk.tickets.barcode

/**
 * The order's barcode stays hidden until the user accepts the health and safety agreement.
 */
class AXSBarcodeMissingCovidAgreementException : AXSBarcodeException("The health and safety agreement has not been accepted")
