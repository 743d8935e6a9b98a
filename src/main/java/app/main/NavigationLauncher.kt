/*
 * Collects the source only while the activity is at least STARTED, passes it through MappedFlow
 * with code 2, drops consecutive equal values and hands each remaining value to a type 0
 * collector.
 */
package app.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.synotec.source.MainActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun NavigationLauncher(source: Flow<Any>, activity: MainActivity, collectorActivity: MainActivity) {

	MappedFlow(
		source.flowWithLifecycle(
			activity.lifecycle,
			Lifecycle.State.STARTED
		), 2
	).distinctUntilChanged().collect(NavigationCollector(collectorActivity, 0))
}
