package com.synotec.core.features.navigation.types

enum class ExternalUrlOpenType(val customKey: String) {
    /** Open the link in webview within the app. */
    WEB_VIEW("urlBehaviorDeepEmbedded"),

    /** Open the link using chrome-custom-tabs. */
    CHROME_TAB("urlBehaviorEmbedded"),

    /** Open the link using favorite browser of the device. */
    BROWSER("urlBehaviorNative");

    companion object {
        /**
         * Returns null for a null or unknown key; keys must match exactly, including case.
         */
        infix fun from(customKey: String?): ExternalUrlOpenType? {
            return ExternalUrlOpenType.entries.firstOrNull { it.customKey == customKey }
        }
    }
}
