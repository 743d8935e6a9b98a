package appstart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dispatch.DispatcherProvider
import features.FeatureLocator
import features.StartupTask
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.ErrorReporter

/**
 * Runs the start-up work of the app's features (those that are a [StartupTask]) once, in their
 * registered order, while the splash shows.
 */
class StartupViewModel(
    private val featureLocator: FeatureLocator,
    private val dispatchers: DispatcherProvider,
) : ViewModel() {
    private val mutableState = MutableStateFlow(StartupState.IDLE)
    val state: StateFlow<StartupState> = mutableState.asStateFlow()

    fun dispatch(step: StartupStep) {
        when (step) {
            // A recreated splash view finds start-up already running or done and starts nothing.
            StartupStep.VIEW_CREATED -> if (mutableState.value == StartupState.IDLE) start()
        }
    }

    private fun start() {
        mutableState.value = StartupState.RUNNING
        viewModelScope.launch(dispatchers.io) {
            for (feature in featureLocator.featuresProvider.get().filterIsInstance<StartupTask>()) {
                // One failing feature is reported and the next still runs, so start-up always ends.
                try {
                    feature.start()
                } catch (e: kotlinx.coroutines.CancellationException) {
                    throw e
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }
            mutableState.value = StartupState.DONE
        }
    }
}
