package com.synotec.source.appupdate.ui

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindowProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import app.update.ActivityResultUpdate
import app.update.StartUpdate
import app.update.UpdateDialogEvent
import app.update2.UpdateViewModel

/**
 * The app update dialog's content: checks Play for the update when shown, then offers it. An
 * optional update can be put off ([onClose] follows); a required one (the domain's minimum version
 * is above the app's) has no cancel button and stays. [onUpdateStarted] runs when the user starts
 * the update. The view model comes from the app's view model factory (the activity's Hilt factory).
 */
@Composable
fun AppUpdateDialogContent(onUpdateStarted: () -> Unit, onClose: () -> Unit) {
    val activity = LocalContext.current.componentActivity()
    val viewModel: UpdateViewModel = viewModel(factory = activity.defaultViewModelProviderFactory)
    val state by viewModel.state.collectAsState()
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        viewModel.onEvent(ActivityResultUpdate(it))
    }
    var answered by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { viewModel.onEvent(UpdateDialogEvent.CHECK_FOR_UPDATE) }
    LaunchedEffect(answered, state) {
        if (answered && !state.isDialogVisible && !state.isUpdateRequired) onClose()
    }
    UpdateDialog(
        showRationale = state.isUpdateRequired,
        onCancel = {
            answered = true
            viewModel.onEvent(UpdateDialogEvent.DISMISS)
        },
        onConfirm = {
            answered = true
            onUpdateStarted()
            viewModel.onEvent(StartUpdate(launcher))
        },
    )
}

/**
 * The dialog's card (app.update.UpdateDialogContent, which stays out, is its compiled form): the
 * title, the text with the app's label (the required update's text when [showRationale]), and the
 * buttons, cancel only for an optional update.
 */
@Composable
private fun UpdateDialog(showRationale: Boolean, onCancel: () -> Unit, onConfirm: () -> Unit) {
    val context = LocalContext.current
    // Remove the dim behind the dialog window.
    (LocalView.current.parent as? DialogWindowProvider)?.window?.setDimAmount(0f)
    val shape = RoundedCornerShape(5.dp)
    Column(
        Modifier.padding(horizontal = 24.dp).shadow(28.dp, shape).background(MaterialTheme.colorScheme.surface, shape).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(stringResource(2132082754), color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleLarge)
        val applicationInfo = context.applicationInfo
        val appLabel: CharSequence? = (if (applicationInfo.labelRes != 0) applicationInfo.labelRes else null)?.let { context.getString(it) }
            ?: applicationInfo.nonLocalizedLabel
        Text(
            stringResource(if (showRationale) 2132082752 else 2132082751, appLabel.toString()),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
        )
        Row(Modifier.align(Alignment.End), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            if (!showRationale) {
                TextButton(onCancel) { Text(stringResource(2132082750)) }
            }
            Button(onConfirm) { Text(stringResource(2132082753)) }
        }
    }
}

private fun Context.componentActivity(): ComponentActivity =
    this as? ComponentActivity ?: (this as ContextWrapper).baseContext.componentActivity()
