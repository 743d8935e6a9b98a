/*
 * Immutable holder for the screen orientation of the main screen.
 */
package app.main

import screen.orientation.ScreenOrientation

data class MainState(
	val orientation: ScreenOrientation
)
