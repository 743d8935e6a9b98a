package com.synotec.source.merch.system.exception

import com.synotec.core.cms.exceptions.AegCustomException

/**
 * Open base for merch errors; both message and cause are optional and passed up unchanged.
 */
internal open class MerchException(
    message: String? = null,
    cause: Throwable? = null
) : AegCustomException(message, cause)
