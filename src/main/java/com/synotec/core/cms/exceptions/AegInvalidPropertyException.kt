/*
 * Signals an invalid property with a message and no original exception.
 */
package com.synotec.core.cms.exceptions

class AegInvalidPropertyException(message: String) : AegCustomException(message, null)
