/*
 * Suspends the EmailVerificationViewModel2 caller until the given source finishes its load call.
 */
package app.verification

import core.ListLoader as ItemSource

internal suspend fun EmailVerificationViewModel2.fetchItems(
    source: ItemSource
) {
    val items = source.load()
}
