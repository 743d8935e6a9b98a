/*
 * Holds the fixed strings for the account screen, grouped into nested objects by section: header,
 * settings rows, help links and quick-access items. Most values are compact identifiers. The
 * DescriptionTags values contain spaces and punctuation, so they read as spoken text.
 */
package com.belrelia.sdk.account.ui.landing

object AccountTags {
    const val ROOT = "Account"
    const val USERNAME_AT_TOP = "UsernameAtTop"
    const val LOG_OUT_BTN = "LogOutButton"

    object AxsMobileId {
    }
    object Header {
        const val HEADER = "Header"
        const val CLOSE_BUTTON = "Close"
        const val LOGIN_BUTTON = "LoginOrSignUpBtn"
        const val USER_AVATAR = "UserAvatar"
        const val EMAIL = "Email"
        const val MOBILE_ID = "MobileID"
        const val MOBILE_ID_SUBTEXT = "MobileIDSubtext"
        const val MOBILE_ID_TEXT = "MobileIDText"
        const val USER_NAME = "UserName"
        const val WELCOME_SUBTEXT = "WelcomeSubText"
        const val WELCOME_TEXT = "WelcomeText"
    }
    object DescriptionTags {
        /**
         * The text includes a period and the word Selected, so any lookup must match this exact
         * string.
         */
        const val HOME_LOCATION_SELECTOR = "Home Location. Selected"
        const val HELP_AND_SUPPORT = "Help & Support Link"
    }
    object Settings {
        const val ACCOUNT_SETTINGS = "AccountSettings"
        const val APP_SETTINGS = "AppSettings"
        const val LOCATION_SERVICES = "LocationServices"
        const val NOTIFICATION_SETTINGS = "NotificationSettings"
        const val HOME_LOCATION = "HomeLocation"
        const val COOKIE_PREFERENCES = "CookiePreferences"
    }

    object HelpAndMore {
        /**
         * This is separate from DescriptionTags.HELP_AND_SUPPORT. Changing one string leaves the
         * other as it is.
         */
        const val HELP_AND_SUPPORT = "Help&Support"
        const val ABOUT = "About"
    }
    object QuickAccess {
        const val ORDER_HISTORY = "OrderHistory"
        const val NOTIFICATIONS = "NotificationInbox"
    }
}
