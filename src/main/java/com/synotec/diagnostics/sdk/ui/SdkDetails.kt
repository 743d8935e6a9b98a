/*
 * A diagnostics screen that reads a view model's LiveData values and lays them out as a scrolling
 * column of labelled lines. observed turns each LiveData into Compose state: a remembered state
 * updated by an observer bound to the current lifecycle owner and removed when the composable
 * leaves. Values that are still null show an ellipsis, and the colours come from viewPainter's
 * palette. The file also gives ManagerViewModel a dispatch that launches work in its scope on its
 * io dispatcher.
 */
package com.synotec.diagnostics.sdk.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.data2.UrlRewriter
import app.diagnostics.SdkStatusViewModel
import app.dispatch3.PaletteViewPainter
import app.flow.ManagerViewModel
import com.synotec.source.R
import kotlinx.coroutines.launch
import ui.colors.AegColorRole

/**
 * The SDK details screen: the SDKs' versions, then Pinpoint's, the marketing push SDK's, the
 * features' and the device's states, each as [SdkStatusViewModel] loads it ("…" until then).
 * [dispatch] hands the screen's work to the activity's shared view model.
 */
@Composable
fun SdkDetails(
    adsProvider: UrlRewriter,
    viewPainter: PaletteViewPainter,
    dispatch: (suspend () -> Unit) -> Unit,
) {
    // viewModel() scopes the view model to the nearest ViewModelStoreOwner, so the same instance
    // and its loaded values survive recomposition.
    val viewModel: SdkStatusViewModel = viewModel()
    // The safe cast accepts any map and gives null for anything else, so a config value of another
    // type shows no version lines.
    val versions = viewModel.configState.observed().value as? Map<*, *>
    val pinpoint = viewModel.pinpointState.observed().value
    val device = viewModel.deviceInfoState.observed().value
    val marketing = viewModel.status.observed().value
    val sdkStatus = viewModel.sdkStatus.observed()
    val available = viewModel.availabilityState.observed().value
    val text = Color(viewPainter.palette.colorOf(AegColorRole.TEXT))
    Column(
        Modifier.fillMaxSize()
            .background(Color(viewPainter.palette.colorOf(AegColorRole.BACKGROUND)))
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
    ) {
        Text(stringResource(R.string.sdk_versions_title), color = text, fontWeight = FontWeight.Bold)
        // Each entry becomes one "name: version" line in the map's own iteration order. A null or
        // empty map adds nothing under the title.
        versions?.forEach { (name, version) -> Text("$name: $version", color = text) }
        Section("Pinpoint", text)
        // Only presence is shown: any non-null Pinpoint value reads as set up.
        Text(if (pinpoint != null) "Pinpoint: set up" else "Pinpoint: …", color = text)
        Section("Marketing Cloud", text)
        if (marketing == null) {
            Text("Marketing Cloud: …", color = text)
        } else {
            Text("Marketing Cloud: " + if (marketing.isReady) "ready" else "not ready", color = text)
            Text("MID: ${marketing.mid}", color = text)
            // A null pid prints as none, followed by pidSource in brackets whatever it holds.
            Text("PID: ${marketing.pid ?: "none"} (${marketing.pidSource})", color = text)
            Text("Device id: ${marketing.endpointId ?: "none"}", color = text)
        }
        Section("Features", text)
        // With a value, its status and entries are printed side by side. While it is null the line
        // reads none rather than an ellipsis, unlike the other lines.
        Text("SDK feature: ${sdkStatus.value?.let { "${it.status} ${it.entries}" } ?: "none"}", color = text)
        Text("Availability: ${available ?: "…"}", color = text)
        Section("Device", text)
        if (device == null) {
            Text("Device: …", color = text)
        } else {
            Text("App enabled: ${device.enabled}", color = text)
            Text("Session: ${device.sessionId}", color = text)
            Text("Endpoint: ${device.endpointId}", color = text)
            Text("Endpoint updated: ${device.endpointDate}", color = text)
        }
    }
}

@Composable
private fun Section(title: String, color: Color) {
    Text(title, Modifier.padding(top = 16.dp), color = color, fontWeight = FontWeight.Bold)
}

/** This live data's latest value as Compose state, observed while the screen shows. */
@Composable
private fun <T> LiveData<T>.observed(): State<T?> {
    // Keyed on the LiveData, so a different LiveData starts a fresh state from its current value.
    // That value can be null before anything is set, hence State<T?>.
    val state = remember(this) { mutableStateOf(value) }
    val owner = LocalLifecycleOwner.current
    // Keyed on both the LiveData and the owner, so the observer is registered again when either
    // changes. observe delivers only while the owner is at least started, and onDispose removes
    // the observer so it no longer writes to this state.
    DisposableEffect(this, owner) {
        val observer = Observer<T> { state.value = it }
        observe(owner, observer)
        onDispose { removeObserver(observer) }
    }
    return state
}

/** Runs [action] in the activity's shared view model's scope, so it outlives the SDK details screen. */
fun ManagerViewModel.dispatch(action: suspend () -> Unit) {
    // The job belongs to viewModelScope, so it is cancelled only when that view model is cleared,
    // not when the screen leaves.
    viewModelScope.launch(dispatchers.io) { action() }
}
