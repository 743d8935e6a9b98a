/*
 * Marker bound for the State type that view models hold.
 */
package com.belrelia.sdk.ui.base

interface UIState
