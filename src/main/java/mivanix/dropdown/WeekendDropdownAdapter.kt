/*
 * Feeds a dropdown either the numbers 1 to count or a list of DropdownOption objects. The public
 * constructor that was used fixes a display mode, and getView uses that mode to turn each item
 * into a label. Each label is coloured and given a typeface, on a row that is either inflated from
 * the item layout or reused.
 */
package mivanix.dropdown

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.synotec.source.R
import fonts.FontConfig
import typography.applyTypeface

/**
 * Custom adapter for the dropdown
 * so that item view can be custom styled
 */
internal class WeekendDropdownAdapter : ArrayAdapter<Any?>
{
	private val inflater: LayoutInflater
	private val displayMode: Int
	private val textColor: Int
	private val textStyle: FontConfig

	constructor (
	  context: Context,
	  count: Int,
	  textColor: Int,
	  textStyle: FontConfig
	) : this(
	  context = context,
	  items = List(count) { it + 1 },
	  displayMode = DISPLAY_MODE_COUNT_INTS,
	  textColor = textColor,
	  textStyle = textStyle
	)

	constructor (
	  context: Context,
	  textStyle: FontConfig,
	  textColor: Int,
	  options: List<DropdownOption>
	) : this(
	  context = context,
	  items = options,
	  displayMode = DISPLAY_MODE_DROPDOWN_OPTIONS,
	  textColor = textColor,
	  textStyle = textStyle
	)

	private constructor (
	  context: Context,
	  items: List<Any>,
	  displayMode: Int,
	  textColor: Int,
	  textStyle: FontConfig
	) : super(context, 0, items)
	{
		inflater = LayoutInflater.from(context)
		this.displayMode = displayMode
		this.textColor = textColor
		this.textStyle = textStyle
	}

	override fun getView (position: Int, convertView: View?, parent: ViewGroup): View
	{
		val view =
		  convertView ?: inflater.inflate(R.layout.mivanix_dropdown_item, parent, false)
		when (displayMode)
		{
			DISPLAY_MODE_DROPDOWN_OPTIONS ->
			{
				(getItem(position) as DropdownOption?)?.run {
					val label = title

					with(view.findViewById<TextView>(R.id.mivanix_dropdown_item_title)) {
						text = label
						setTextColor(textColor)

						applyTypeface(this, textStyle)
					}
				}
			}

			DISPLAY_MODE_COUNT_INTS ->
			{
				(getItem(position) as Int?)?.run {
					val label = "Weekend $this"

					with(view.findViewById<TextView>(R.id.mivanix_dropdown_item_title)) {
						text = label
						setTextColor(textColor)

						applyTypeface(this, textStyle)
					}
				}
			}
		}
		return view
	}

	companion object
	{
		private const val DISPLAY_MODE_DROPDOWN_OPTIONS = 0
		private const val DISPLAY_MODE_COUNT_INTS = 1
	}
}
