package app.main

import app.navigation.NavigationState
import app.navigation.ViewState
import appupdate.AppUpdateUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The main activity's flows mapped to the one value a collector of app.main reads: kind 3 maps
 * an ad event to its position (OrientationLauncher), kind 4 the main state to its screen orientation (RequestedOrientationLauncher), kind 2 the start
 * navigation view state to the bottom tab bar's state (NavigationLauncher).
 */
class MappedFlow(private val source: Flow<Any>, private val kind: Int) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect { value -> collector.emit(map(value)) }
    }

    private fun map(value: Any): Any =
        when (kind) {
            2 -> (value as ViewState).let { NavigationState(it.menuItems, it.selectedItemId, it.target) }
            3 -> (value as Number).toInt()
            4 -> (value as MainState).orientation
            else -> throw IllegalArgumentException("No mapping of kind $kind")
        }
}

/**
 * The content update state mapped for the main activity's collectors: kind 0 to whether content
 * can be shown (LifecycleCollector), kind 1 to the error not yet handled (ErrorDialogCollector).
 */
class MappedStateFlow(private val source: Flow<AppUpdateUiState>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { state ->
            collector.emit(if (kind == 0) state.isUpdated else state.error)
        }
    }
}

/** Lets a set error through (kind 2, the only use). */
class ErrorFilter(private val kind: Int, private val completion: Any?) : suspend (Any?) -> Boolean {
    override suspend fun invoke(value: Any?): Boolean = value != null
}

/** Lets true through (kind 2, the only use). */
class BooleanFilter(private val kind: Int, private val completion: Any?) : suspend (Any?) -> Boolean {
    override suspend fun invoke(value: Any?): Boolean = value == true
}
