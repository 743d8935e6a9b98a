/*
 * Marker bound for the Event type that a view model receives.
 */
package com.belrelia.sdk.ui.base

interface UIEvent
