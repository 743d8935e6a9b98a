/*
 * Common base for these exceptions, taking a message and optionally a cause.
 */
package com.synotec.source.gvcore.exception

abstract class GvException : Exception {
    constructor(message: String) : super(message)
    constructor(message: String, throwable: Throwable?) : super(message, throwable)
}
