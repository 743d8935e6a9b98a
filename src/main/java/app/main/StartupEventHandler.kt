package app.main

import app.config.readSetting
import app.settings2.AdsEnabledSetting
import app.util.parseBoolean
import kotlinx.coroutines.flow.FlowCollector
import screen.orientation.ScreenOrientation

/**
 * The main view model's start-up collectors: kind 0 reads the ads setting again after each content
 * refresh, kind 1 passes each orientation the screens request to the view model.
 */
class StartupEventHandler(private val viewModel: MainViewModel, private val kind: Int) : FlowCollector<Any?> {
	override suspend fun emit(value: Any?) {
		when (kind) {
			0 -> viewModel.adsEnabled = parseBoolean(readSetting(viewModel.adsProvider, AdsEnabledSetting, null), true)
			else -> viewModel.setOrientation(value as ScreenOrientation)
		}
	}
}
