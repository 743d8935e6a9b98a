/*
 * Holds the current screen orientation, starting at DEFAULT; setOrientation retries compareAndSet
 * until the new value replaces whatever was current.
 */
package screen.orientation

import kotlinx.coroutines.flow.MutableStateFlow

class OrientationService
{
	val orientationState = MutableStateFlow( ScreenOrientation.DEFAULT )
	fun setOrientation( orientation: ScreenOrientation )
	{
		do
		{
			val oldValue = orientationState.value
		} while( !orientationState.compareAndSet( oldValue, orientation ) )
	}
}
