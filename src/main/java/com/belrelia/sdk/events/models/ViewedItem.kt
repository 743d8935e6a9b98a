/*
 * Pairs an item of any type with a Long timestamp.
 */
package com.belrelia.sdk.events.models

data class ViewedItem<T>(
    val item: T,
    val timestamp: Long
)
