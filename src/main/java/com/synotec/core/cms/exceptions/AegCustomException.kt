package com.synotec.core.cms.exceptions

/**
 * Base class for custom exceptions.
 */
abstract class AegCustomException(message: String?, val originalException: Throwable?) : Exception(message)
