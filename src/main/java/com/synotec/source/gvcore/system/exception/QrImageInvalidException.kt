/*
 * Signals an invalid QR image, naming the endpoint and keeping the cause.
 */
package com.synotec.source.gvcore.system.exception

class QrImageInvalidException(
    endpointUrl: String,
    cause: Exception?
) : Exception("QR image invalid for endpoint: $endpointUrl", cause)
