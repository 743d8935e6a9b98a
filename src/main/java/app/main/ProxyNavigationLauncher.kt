/*
 * Collects the navigation view model's events while the activity is at least STARTED and passes
 * them to a type 2 collector, without filtering out repeated values.
 */
package app.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.synotec.source.MainActivity

suspend fun ProxyNavigationLauncher(activity: MainActivity) {

	val navigationEvents = activity.navigationViewModel().navigationEvents
	val lifecycle = activity.lifecycle

	navigationEvents.flowWithLifecycle(
		lifecycle,
		Lifecycle.State.STARTED
	).collect(NavigationCollector(activity, 2))
}
