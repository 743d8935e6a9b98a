package com.synotec.core.cms.exceptions

/**
 * Base class for custom exceptions.
 */
abstract class AegCustomException(message: String?, val throwable: Throwable?) : Exception(message)
