/*
 * Base for navigation errors: the message is fixed at construction and the cause always reads
 * null.
 */
package com.synotec.core.features.navigation

open class AegInvalidNavigationException(final override val message: String) : IllegalArgumentException(message, null) {
    final override val cause: Throwable?
        get() = null
}
