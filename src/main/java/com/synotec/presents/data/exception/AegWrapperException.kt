package com.synotec.presents.data.exception

import com.synotec.core.cms.exceptions.AegCustomException

/**
 * Wraps an unexpected error of the content sync. hasData tells whether usable content is still
 * stored, so the caller can go on with it.
 */
class AegWrapperException(val error: Throwable, val hasData: Boolean) :
    AegCustomException(error.message, error)
