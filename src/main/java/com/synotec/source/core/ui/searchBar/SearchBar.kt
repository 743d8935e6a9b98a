/*
 * A search bar view plus a companion setup that styles it from an item's settings and a color
 * palette. Construction only inflates the layout. setup must then be called to set visibility, the
 * outer and input backgrounds, the text and icon colors and focus. It also attaches a
 * SearchTextWatcher that forwards typing to an optional SearchListener. Background colors pass the
 * palette color and a setting read through the UrlRewriter together to resolveColor.
 */
package com.synotec.source.core.ui.searchBar

import app.data2.UrlRewriter
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ui.colors.ColorParser.parse as resolveColor
import com.synotec.presents.data.model.Item
import com.synotec.source.R
import com.synotec.source.databinding.ViewSearchBarBinding
import util.dpToPx
import app.config.readSetting as providerValue
import items.ItemFieldReader.readString as itemValue
import ui.colors.AegColorPalette
import ui.colors.AegColorRole
import search.SearchListener
import search.SearchTextWatcher
import app.settings2.HasSearchBarSetting
import settings.SearchBarBackgroundColor
import app.settings2.SearchBarBackgroundRadiusFlag
import settings.SearchInputBackgroundColor

class SearchBar(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val binding: ViewSearchBarBinding

    val searchInput: EditText get() = binding.searchInput

    /**
     * A null Editable gives an empty string, so this never returns null.
     */
    val text: String get() = searchInput.text?.toString().orEmpty()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_search_bar, this)
        binding = ViewSearchBarBinding.bind(this)
    }

    companion object {
        /**
         * Each call adds another SearchTextWatcher and never removes earlier ones, so repeated
         * calls on one bar deliver every text change to several watchers.
         */
        fun setup(
            searchBar: SearchBar,
            item: Item,
            adsProvider: UrlRewriter,
            colorPalette: AegColorPalette,
            listener: SearchListener?
        ) {
            // Only visibility depends on this setting; all the styling below still runs when the
            // bar is hidden.
            val hasSearchBar = HasSearchBarSetting.DEFAULT.isEnabled(item, null)
            searchBar.isVisible = hasSearchBar

            val backgroundColor = resolveColor(
                colorPalette.colorOf(AegColorRole.SurfaceBackgroundE),
                providerValue(adsProvider, SearchBarBackgroundColor, null)
            )

            // Set background color
            searchBar.background = GradientDrawable().apply {
                // Only a fill color is set, so the outer bar keeps square corners; rounding
                // applies to the input alone.
                setColor(backgroundColor)
            }

            // Revealing component icons, styling, and text color
            val secondaryColor = colorPalette.colorOf(AegColorRole.SECONDARY)
            searchBar.binding.searchInput.run {
                setCompoundDrawableTintList(ColorStateList.valueOf(secondaryColor))
                setHintTextColor(secondaryColor)
                setTextColor(colorPalette.colorOf(AegColorRole.SurfaceHighContrast))
            }

            // Set background surface color, stroke color and corner radius
            searchBar.binding.searchInput.background = GradientDrawable().apply {
                setColor(
                    ColorStateList.valueOf(
                        resolveColor(
                            colorPalette.colorOf(AegColorRole.SurfaceBackgroundC),
                            providerValue(adsProvider, SearchInputBackgroundColor, null)
                        )
                    )
                )
                // The input gets a 1 dp border in the palette's mid-contrast color.
                setStroke(dpToPx(searchBar.context, 1), colorPalette.colorOf(AegColorRole.SurfaceMidContrast))
                // The radius is read from the item as a whole number of dp. A value of "12" passes
                // 12 to dpToPx, while a missing or non-numeric value such as "abc" falls back to
                // 8.
                cornerRadius = dpToPx(
                    searchBar.context,
                    itemValue(item, SearchBarBackgroundRadiusFlag, null)?.toIntOrNull() ?: 8
                ).toFloat()
            }

            // Enable focus
            searchBar.binding.searchInput.run {
                // Both flags are set so the field can take focus from a touch as well as from
                // keys.
                isFocusable = true
                isFocusableInTouchMode = true
            }

            // Forward text changes to the listener
            searchBar.binding.searchInput.addTextChangedListener(
                SearchTextWatcher(0, listener)
            )
        }
    }
}
