package com.belrelia.sdk.ui.providers

// Provider for app information that can be accessed throughout the UI
data class AppInfoProvider(val isAxsApp: Boolean)
