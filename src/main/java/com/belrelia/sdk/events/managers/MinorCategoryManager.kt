package com.belrelia.sdk.events.managers

import android.content.Context
import com.belrelia.sdk.shared.models.AXSMinorCategory
import java.util.Locale

/**
 * Readable labels of the minor categories (genres, sports) shown on artist pages.
 */
class MinorCategoryManager(private val context: Context) {

    /**
     * The category's name as words, e.g. "Hard Rock Metal" or "R & B"; the words "And" become "&".
     */
    fun getCategoryLabel(minorCategory: AXSMinorCategory): String {
        val locale = context.resources.configuration.locales.get(0) ?: Locale.getDefault()
        return minorCategory.name
            .split(WORD_BOUNDARY)
            .filter { it.isNotEmpty() }
            .joinToString(" ") { if (it == "And") "&" else it }
            .replaceFirstChar { it.titlecase(locale) }
    }

    private companion object {
        /** Before each capital letter that follows another letter. */
        val WORD_BOUNDARY = Regex("(?<=[a-zA-Z])(?=[A-Z])")
    }
}
