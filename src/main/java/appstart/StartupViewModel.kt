package appstart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dispatch.DispatcherProvider
import features.FeatureLocator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.ErrorReporter

/**
 * Runs the app's start-up features once, in their registered order (app update, prompt, feed,
 * items, tutorial, merch, ticketing, then the first navigation), while the splash shows.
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
            for (feature in featureLocator.featuresProvider.get()) {
                // One failing feature is reported and the next still runs, so start-up always ends.
                try {
                    feature.run()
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
