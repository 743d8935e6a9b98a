/*
 * Holds the resolved top-bar settings: inbox visibility and image, colours for the inbox, title
 * bar and back button, transparency flags and a title image URL. buildAdSettings reads each value
 * from the domain settings through readSetting. Every colour pairs a palette role's colour with
 * the setting's text through ColorParser.parse, booleans fall back to fixed defaults, and the
 * title image is kept only when it is a valid URL. The result is immutable, so a changed setting
 * needs a fresh build.
 */
package app.flow

import android.webkit.URLUtil
import app.config.readSetting
import app.settings2.EnableMessageInboxSetting
import app.settings2.ForceTransparentTopBarsOnScrollTopFlag
import app.settings2.MessageInboxBadgeColorFlag
import app.settings2.MessageInboxButtonImageFlag
import app.settings2.MessageInboxIconColorFlag
import app.settings2.MessageInboxUnreadTextColorFlag
import app.settings2.NavBarTitleImageFlag
import app.settings2.TitleBarBackButtonFontColor
import app.settings2.TitleBarBackgroundColor
import app.settings2.TitleBarFontColor
import app.settings2.TransparentNavBar
import app.data2.UrlRewriter
import app.util.title.parseBoolean
import subroot.SubRootHolder
import ui.colors.AegColorPalette
import ui.colors.AegColorRole
import ui.colors.ColorParser

/**
 * Colour fields hold the Int values that ColorParser.parse returns, and the two URL strings may be
 * null.
 */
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
         * The top bar's settings: the domain's title-bar and message-inbox settings over the
         * palette's colours; the inbox shows on the home screen ([internetAvailable] is the screen
         * being home), the sub-root flag comes from [subRootHolder].
         */
        fun buildAdSettings(adsProvider: UrlRewriter, colorPalette: AegColorPalette, subRootHolder: SubRootHolder, internetAvailable: Boolean): ToolbarUiConfig {
            // isSubRoot is true whenever the holder has a current sub-root, whatever that value
            // is.
            val showMessageInbox: Boolean = subRootHolder.current() != null
            // Defaults to false when parseBoolean gives null.
            val enableMessageInbox: Boolean = readSetting(adsProvider, EnableMessageInboxSetting.DEFAULT, null).parseBoolean() ?: false
            val messageInboxButtonImage: String? = readSetting(adsProvider, MessageInboxButtonImageFlag, null)
            val messageInboxIconColorName: String? = readSetting(adsProvider, MessageInboxIconColorFlag, null)
            // The icon, title font and back-button colours use the FOREGROUND role; the badge uses
            // BADGE, the unread count BADGE_TEXT and the bar BACKGROUND.
            val messageInboxIconColor: Int = ColorParser.parse(colorPalette.colorOf(AegColorRole.FOREGROUND), messageInboxIconColorName)
            val messageInboxBadgeColorName: String? = readSetting(adsProvider, MessageInboxBadgeColorFlag, null)
            val messageInboxBadgeColor: Int = ColorParser.parse(colorPalette.colorOf(AegColorRole.BADGE), messageInboxBadgeColorName)
            val messageInboxUnreadTextColorName: String? = readSetting(adsProvider, MessageInboxUnreadTextColorFlag, null)
            val messageInboxUnreadTextColor: Int = ColorParser.parse(colorPalette.colorOf(AegColorRole.BADGE_TEXT), messageInboxUnreadTextColorName)
            val titleBarBackgroundColorName: String? = readSetting(adsProvider, TitleBarBackgroundColor, null)
            val titleBarBackgroundColor: Int = ColorParser.parse(colorPalette.colorOf(AegColorRole.BACKGROUND), titleBarBackgroundColorName)
            val titleBarFontColorName: String? = readSetting(adsProvider, TitleBarFontColor, null)
            val titleBarFontColor: Int = ColorParser.parse(colorPalette.colorOf(AegColorRole.FOREGROUND), titleBarFontColorName)
            val titleBarBackButtonFontColorName: String? = readSetting(adsProvider, TitleBarBackButtonFontColor, null)
            val titleBarBackButtonFontColor: Int = ColorParser.parse(colorPalette.colorOf(AegColorRole.FOREGROUND), titleBarBackButtonFontColorName)
            val forceTransparentTopBarsOnScrollTop: String? = readSetting(adsProvider, ForceTransparentTopBarsOnScrollTopFlag, null)
            // Unlike enableMessageInbox, this defaults to true: an absent setting, or one that
            // parseBoolean cannot read, leaves the flag true.
            val forceTransparentTopBarsOnScrollTopBool: Boolean = forceTransparentTopBarsOnScrollTop?.parseBoolean() ?: true
            // Starts true and changes only when TransparentNavBar parses to a boolean, so a
            // missing or unreadable setting keeps isTransparent true.
            var isTransparent: Boolean = true
            val transparentNavBarValue: Boolean? = readSetting(adsProvider, TransparentNavBar, null)?.parseBoolean()
            if (transparentNavBarValue != null) {
                 isTransparent = transparentNavBarValue
            }

            val titleBarImage: String? = readSetting(adsProvider, NavBarTitleImageFlag, null)?.let { imageUrl: String ->
                if (URLUtil.isValidUrl(imageUrl)) imageUrl else null
            }

            // isHome takes the caller's flag as is, and all other fields come from the settings
            // read above.
            return ToolbarUiConfig(
                isHome = internetAvailable,
                isSubRoot = showMessageInbox,
                enableMessageInbox = enableMessageInbox,
                inboxBtnImageUrl = messageInboxButtonImage,
                inboxIconColor = messageInboxIconColor,
                inboxBadgeColor = messageInboxBadgeColor,
                inboxUnreadTextColor = messageInboxUnreadTextColor,
                titleBarColor = titleBarBackgroundColor,
                titleTextColor = titleBarFontColor,
                backButtonColor = titleBarBackButtonFontColor,
                forceTransparentTopBars = forceTransparentTopBarsOnScrollTopBool,
                isTransparent = isTransparent,
                navBarTitleImageUrl = titleBarImage
            )
        }
    }
}
