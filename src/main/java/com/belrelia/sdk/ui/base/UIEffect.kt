/*
 * Marker bound for a view model's one-off Effect type.
 */
package com.belrelia.sdk.ui.base

interface UIEffect
