package app.verification

import app.core.ItemSource

internal suspend fun EmailVerificationViewModel2.fetchItems(
    source: ItemSource
) {
    // The loaded items are not stored or used after loading.
    val items = source.loadItems()
}
