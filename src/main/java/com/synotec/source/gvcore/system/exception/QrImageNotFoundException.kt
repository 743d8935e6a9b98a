/*
 * Signals a missing QR image, naming the endpoint and keeping the HTTP error.
 */
package com.synotec.source.gvcore.system.exception

import retrofit2.HttpException

class QrImageNotFoundException(
    endpointUrl: String,
    cause: HttpException?
) : Exception("QR image not found for endpoint: $endpointUrl", cause)
