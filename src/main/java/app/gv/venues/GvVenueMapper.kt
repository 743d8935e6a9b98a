package app.gv.venues

import app.bot.HeaderHtmlText
import app.bot.HtmlContent
import app.bot.HtmlText
import config.ApiConfig
import timber.log.Timber

/** The gv venue screens' settings, and the text blocks of a venue as they are shown. */
class GvVenueMapper(@JvmField val remoteConfig: ApiConfig) {

    companion object {
        private val headerTags = setOf("h1", "h2", "h3", "h4", "h5", "h6")

        /**
         * The blocks to show: headers (h1 to h6) with their text in upper case, and text blocks
         * that are not blank. Anything else is logged and left out.
         */
        @JvmStatic
        fun normalize(blocks: List<*>): List<HtmlContent> = blocks.mapNotNull { block ->
            when (block) {
                is HeaderHtmlText ->
                    if (block.header.lowercase() in headerTags) {
                        HeaderHtmlText(block.header.lowercase(), block.text.uppercase())
                    } else {
                        Timber.e(IllegalArgumentException("Unsupported header type: ${block.header}"))
                        null
                    }
                is HtmlText -> block.takeUnless { it.text.isBlank() }
                else -> {
                    Timber.e(IllegalArgumentException("Unsupported HtmlBlock type: $block"))
                    null
                }
            }
        }
    }
}
