package com.belrelia.sdk.ui.utils.input

/**
 * Checks an input must pass before it counts as filled in. A failed requirement makes the form
 * invalid without showing an error, unlike the checks registered with an error.
 */
object InputRequirements {

    /**
     * Whitespace-only input does not count as filled in.
     */
    fun notEmpty() = InputValidators.notEmpty()
}
