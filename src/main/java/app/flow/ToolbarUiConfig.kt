package app.flow

import app.core3.AppHelper

data class ToolbarUiConfig(
    val isHome: Boolean,
    val isSubRoot: Boolean,
    val enableMessageInbox: Boolean,
    val inboxBtnImageUrl: String?,
    val inboxIconColor: Int,
    val inboxBadgeColor: Int,
    val inboxUnreadTextColor: Int,
    val titleBarColor: Int,
    val titleTextColor: Int,
    val backButtonColor: Int,
    val forceTransparentTopBars: Boolean,
    val isTransparent: Boolean,
    val navBarTitleImageUrl: String?,
){
    companion object{
        /**
         * A single shared AppHelper exposed as a static field, used to build toolbar settings.
         */
        @JvmField
        val builder = AppHelper(5)
    }
}
