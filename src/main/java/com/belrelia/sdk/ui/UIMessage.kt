/*
 * Marker type for anything carried by MessageQueue.
 */
package com.belrelia.sdk.ui

interface UIMessage
