/*
 * Compound field that inflates its own dropdown layout into itself and also inflates a detached
 * list layout, kept in dropdownListBinding next to a nullable popupWindow. Errors are read and
 * written on the inner TextInputLayout, and selectedWeekend starts at -1 until a value is set. The
 * companion applyStyle themes any TextInputLayout and its edit text from the palette and fonts,
 * using the same all-text-color state list as the registration form.
 */
package com.synotec.source.feature.wristband.pulse

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import ui.colors.AegColorPalette
import ui.colors.AegColorRole
import com.synotec.source.R
import com.synotec.source.databinding.ViewRegistrationWeekendDropdownBinding
import com.synotec.source.databinding.ViewRegistrationWeekendDropdownListBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import fonts.FontsProvider
import app.ui.text.applyFont

class PulseRegistrationWeekendDropdown @JvmOverloads constructor(context : Context, attrs : AttributeSet?) :
	ConstraintLayout(context, attrs) {

	private val dropdownBinding : ViewRegistrationWeekendDropdownBinding
	var popupWindow : PopupWindow? = null;
	val dropdownListBinding : ViewRegistrationWeekendDropdownListBinding

	companion object {
		/**
		 * The edit text gets the text color, the regular font and a tinted compound drawable; the
		 * layout gets error, hint and stroke colors, a background and the input typeface.
		 */
		fun applyStyle(layout: TextInputLayout, textField : TextInputEditText, colorPalette: AegColorPalette, fontsProvider: FontsProvider, stateColors: Array<IntArray>) {
			val backgroundColor = colorPalette.colorOf(AegColorRole.BACKGROUND)
			val textColor = colorPalette.colorOf(AegColorRole.TEXT)
			val hintColor = colorPalette.hintColor()
			val errorColor = colorPalette.colorOf(AegColorRole.ERROR)
			val textColors = IntArray(stateColors.size)

			with(layout) {
				with(textField) {
					setTextColor(textColor)
					applyFont(fontsProvider.regular())
					setCompoundDrawableTintList(ColorStateList.valueOf(textColor))
				}
			}

			textColors.indices.forEach {
				textColors[it] = textColor
			}

			val textStateList = ColorStateList(stateColors, textColors)
			layout.setErrorTextColor(ColorStateList.valueOf(errorColor))
			layout.setBoxStrokeErrorColor(ColorStateList.valueOf(errorColor))
			layout.setBoxStrokeColorStateList(textStateList)
			layout.setDefaultHintTextColor(ColorStateList.valueOf(hintColor))
			layout.setHintTextColor(ColorStateList.valueOf(hintColor))
			layout.setBoxBackgroundColor(backgroundColor)
			layout.setTypeface(fontsProvider.input.typeface)
		}
	}

	init {
		LayoutInflater.from(context).inflate(R.layout.view_registration_weekend_dropdown, this)
		dropdownBinding = ViewRegistrationWeekendDropdownBinding.bind(this)
		// Inflated with no parent and not attached, so the list is not part of this layout and can
		// be placed elsewhere.
		dropdownListBinding = ViewRegistrationWeekendDropdownListBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_registration_weekend_dropdown_list, null, false))
	}

	var selectedWeekend = -1

	fun setError(value: CharSequence?) {
		dropdownBinding.textInputLayout.error = value
	}

	fun getError() : CharSequence? = dropdownBinding.textInputLayout.error
}
