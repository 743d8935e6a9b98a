/*
 * Text view that works as a dropdown: bind applies a style, stores the options and settles on a
 * selected title, then fills an inflated header, divider and list that openPopup shows in a
 * PopupWindow laid over the view. The selection is kept as a title in selectedTitle, and
 * lastSelectedIndex looks that title up in items, so it follows the option rather than its
 * position. Saved state carries only that title, which appears on the view once bind runs again.
 */
package com.synotec.source.core.ui.mivaNix.dropdown

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.synotec.source.R
import com.synotec.source.databinding.ViewMivaNixDropdownBinding
import util.DimensionUtils
import mivanix.dropdown.DropdownDismissListener
import mivanix.dropdown.DropdownIndexListener
import mivanix.dropdown.DropdownItemClickListener
import mivanix.dropdown.DropdownOption
import mivanix.dropdown.DropdownSavedState
import mivanix.dropdown.DropdownSelectionListener
import mivanix.dropdown.DropdownStyle
import mivanix.dropdown.WeekendDropdownAdapter
import androidx.appcompat.widget.AppCompatTextView as BaseTextView
import typography.applyTypeface

class MivaNixDropdown(context: Context, attrs: AttributeSet) : BaseTextView(context, attrs) {
    @JvmField var selectedTitle: String? = null
    /**
     * Index of the first option whose title equals selectedTitle, or null when none matches: with
     * titles [Sat, Sun], Sun gives 1, while Mon gives -1 from indexOfFirst, which takeIf turns
     * into null.
     */
    val lastSelectedIndex: Int?
        get() = selectedTitle?.let { title -> items.indexOfFirst { it.title == title }.takeIf { it >= INITIAL_INDEX } }

    /**
     * Inflated once, without a parent; bind fills its header, divider and list, and its root
     * becomes the popup's content.
     */
    @JvmField val binding = ViewMivaNixDropdownBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.view_weekend_bar_dropdown, null, false),
    )
    @JvmField var items: List<DropdownOption> = listOf()
    @JvmField var onSelectedListener: DropdownIndexListener? = null
    private var onOpenedListener: DropdownSelectionListener? = null
    @JvmField var popupWindow: PopupWindow? = null
    private val selectedBackground = GradientDrawable().apply {
        cornerRadius = DimensionUtils.dpToPx(context, 20).toFloat()
    }
    private val popupBackground = GradientDrawable().apply {
        cornerRadius = DimensionUtils.dpToPx(context, 15).toFloat()
    }

    fun <T : DropdownOption> bind(
        style: DropdownStyle,
        items: List<T>,
        onSelected: List<T>.() -> T?,
        hidden: Boolean,
    ) {
        // Bind shared background, stroke and font color
        selectedBackground.apply {
            setColor(style.backgroundColor)
            setStroke(resources.getDimensionPixelSize(R.dimen.weekend_bar_dropdown_stroke_width), style.fontColor)
        }.let { background = it }
        setTextColor(style.fontColor)

        this.items = items
        this.visibility = if (hidden) View.GONE else View.VISIBLE
        // With no options only the style, items and visibility change; text, click handling and
        // listeners stay as they were.
        if (items.isEmpty()) return

        // Style width in dp converted to px; it sets the view's minimum width and is handed to
        // openPopup on each click.
        val minimumWidth = style.minWidth?.let { DimensionUtils.dpToPx(context, it) }
        minimumWidth?.let(this::setMinWidth)

        // Propagate the selection into the view
        (onSelected.invoke(items) as DropdownOption?)?.title?.also {
            // Only reached when onSelected returns an option; a null result keeps the earlier
            // title, such as one restored from saved state.
            selectedTitle = it
        }

        applyTypeface(this, style.headerFont)
        compoundDrawables.forEach { it?.setTint(style.fontColor) }
        setOnClickListener { openPopup(style, minimumWidth) }

        // Check if there is a selected item
        val lastSelectedIndex = lastSelectedIndex
        var lastSelectedTitle = selectedTitle
        // Keeps the current title if it still names an option, otherwise falls back to the first
        // option: with titles [A, B], selectedTitle B gives 1, while Z gives 0 and selectedTitle
        // becomes A.
        val selectedIndex: Int? = if (lastSelectedTitle != null && lastSelectedIndex != null) {
            // Last state so transfer it
            lastSelectedIndex
        } else {
            val firstOption = this.items.firstOrNull()
            if (firstOption == null) {
                null
            } else {
                // Set the selection to the first item
                lastSelectedTitle = firstOption.title
                selectedTitle = lastSelectedTitle
                this.items.indexOf(firstOption)
            }
        }

        if (selectedIndex != null) {
            with(binding) {
                // Select the item in the balk
                header.apply {
                    setTextColor(style.fontColor)
                    applyTypeface(this, style.headerFont)
                    text = lastSelectedTitle
                    compoundDrawables.forEach { it?.setTint(style.fontColor) }
                    setOnClickListener(DropdownDismissListener(this@MivaNixDropdown, 0))
                }

                // Bind the divider
                divider.apply {
                    setBackgroundColor(style.fontColor)
                    setOnClickListener(DropdownDismissListener(this@MivaNixDropdown, 1))
                }

                // Bind the list
                list.apply {
                    adapter = WeekendDropdownAdapter(context, style.listItemFont, style.fontColor, this@MivaNixDropdown.items)
                    setSelection(selectedIndex)

                    // Inform the listener about the selection
                    onSelectedListener?.onIndexSelected(selectedIndex)
                    // The index listener has already been called with the selection at this point,
                    // so one set after bind misses it.
                    setOnItemClickListener(DropdownItemClickListener(this@MivaNixDropdown))
                }
            }
        }

        // Shows the chosen title on the view itself; without one the view is hidden.
        selectedTitle?.also { text = it } ?: run { this.visibility = View.GONE }
    }

    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        // Expects the state written by onSaveInstanceState; any other Parcelable, or null, makes
        // this cast throw.
        val dropdownSelected = parcelable as DropdownSavedState
        super.onRestoreInstanceState(dropdownSelected.superState)
        selectedTitle = dropdownSelected.lastSelectedTitle
    }

    override fun onSaveInstanceState(): Parcelable {
        // An open popup is closed when state is saved; only the title is stored, so the popup is
        // not shown again after restore.
        popupWindow?.dismiss()
        return DropdownSavedState(super.onSaveInstanceState(), selectedTitle)
    }

    /**
     * Opens the popup over the dropdown, as wide as the dropdown or [minWidth] px if wider. The
     * popup is built once and reused, with its background and content.
     */
    fun openPopup(style: DropdownStyle, minWidth: Int?) {
        onOpenedListener?.onSelected(this)
        // Any showing popup is closed first so it can be shown again at the current position and
        // width.
        popupWindow?.dismiss()
        if (popupWindow == null) {
            popupWindow = PopupWindow(width, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                isOutsideTouchable = true
                animationStyle = 0
                // Popup colors are set only when the popup is first built; later binds with
                // another style leave them unchanged.
                popupBackground.setColor(style.backgroundColor)
                popupBackground.setStroke(resources.getDimensionPixelSize(R.dimen.margin_smallest), style.fontColor)
                setBackgroundDrawable(popupBackground)
                contentView = binding.root
            }
        }
        // The header row matches the dropdown's height, so the popup covers the anchor row.
        binding.header.layoutParams.height = height
        // Widest of the view and minWidth: a 200 px view with minWidth 300 gives 300, while null
        // or 150 gives 200.
        popupWindow?.let { popup -> popup.width = maxOf(minWidth ?: width, width) }
        // A negative y offset of the view's height puts the popup's top level with the view's top.
        popupWindow?.showAsDropDown(this, 0, -height)
    }

    fun setOnOpenedListener(onOpenedListener: DropdownSelectionListener) {
        this.onOpenedListener = onOpenedListener
    }

    fun setOnSelectedListener(onSelectedListener: DropdownIndexListener) {
        this.onSelectedListener = onSelectedListener
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
