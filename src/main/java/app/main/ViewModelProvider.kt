/*
 * Returns one of the activity's three view model inputs, chosen by type: 0, 3 and 6 give the
 * default factory, 1, 4 and 7 give the view model store, and 2, 5 or any other value give the
 * default creation extras.
 */
package app.main

import com.synotec.source.MainActivity

class ViewModelProvider(private val activity: MainActivity, private val type: Int) : Function0<Any> {

	override fun invoke(): Any {

		when (type) {
			0 -> return activity.defaultViewModelProviderFactory

			1 -> return activity.viewModelStore

			2 -> return activity.defaultViewModelCreationExtras

			3 -> return activity.defaultViewModelProviderFactory

			4 -> return activity.viewModelStore

			5 -> return activity.defaultViewModelCreationExtras

			6 -> return activity.defaultViewModelProviderFactory

			7 -> return activity.viewModelStore

			else -> return activity.defaultViewModelCreationExtras
		}
	}
}
