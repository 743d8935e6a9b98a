package base

/**
 * What a screen asks of its view model in response to the user, such as verifying or resending a
 * code.
 */
abstract class ViewAction
