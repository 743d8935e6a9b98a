/*
 * Holds the header's title, subtitle and two display flags. They are either given directly, given
 * as just a flag and text, or read from an item's fields.
 */
package app.flow

import com.synotec.presents.data.model.Item
import app.settings2.HeaderSubtitleSetting
import app.settings2.HeaderTextSetting
import app.settings2.ShowTextInHeaderFlag
import app.settings2.SubTitleSmallVariantFlag
import items.ItemFieldReader

data class HeaderConfig(val text: String?, val subTitleText: String?, val showTextInHeader: Boolean, val subTitleSmallVariant: Boolean) {

    /**
     * Short form: no subtitle, and the small subtitle variant is off.
     */
    constructor(showTextInHeader: Boolean, text: String?) : this(text, null, showTextInHeader, false)

    /**
     * Both flags and both strings come from ItemFieldReader; the text read is given item.title as
     * its last argument, and the subtitle read is given null.
     */
    constructor(item: Item) : this(
        showTextInHeader = ItemFieldReader.readFlag(item, ShowTextInHeaderFlag),
        text = ItemFieldReader.readString(item, HeaderTextSetting.DEFAULT, item.title),
        subTitleText = ItemFieldReader.readString(item, HeaderSubtitleSetting.DEFAULT, null),
        subTitleSmallVariant = ItemFieldReader.readFlag(item, SubTitleSmallVariantFlag),
    )

    // Hash and string output list showTextInHeader first, unlike the constructor order.
    override fun hashCode(): Int {
        // A null text or subtitle contributes 0 before the multiply-by-31 step.
        var result = showTextInHeader.hashCode()
        result = result * 31 + (text?.hashCode() ?: 0)
        result = result * 31 + (subTitleText?.hashCode() ?: 0)
        return result * 31 + subTitleSmallVariant.hashCode()
    }

    companion object {
        /** [config] with its title text replaced by [text]. */
        @JvmStatic
        fun withText(config: HeaderConfig, text: String?): HeaderConfig = config.copy(text = text)
    }

    override fun toString(): String =
        "HeaderConfig(showTextInHeader=$showTextInHeader, text=$text, subTitleText=$subTitleText, subTitleSmallVariant=$subTitleSmallVariant)"
}
