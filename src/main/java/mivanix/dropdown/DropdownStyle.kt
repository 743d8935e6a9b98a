package mivanix.dropdown

import fonts.FontConfig

/** The dropdown's look, as the dropdown and its click listener name it. */
typealias DropdownStyle = MivaNixDropdownConfig

/// <summary>
/// Data object containing information on how to display the weekend bar dropdown
/// </summary>
data class MivaNixDropdownConfig(
	val backgroundColor: Int,
	val fontColor: Int,
	val headerFont: FontConfig?,
	val listItemFont: FontConfig,

	@get:JvmName( "getMinWidth" )
	val minWidth: Int?,
)
