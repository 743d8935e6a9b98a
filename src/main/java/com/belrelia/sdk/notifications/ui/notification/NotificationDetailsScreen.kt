/*
 * Renders the details screen from the view model's state and reacts to its one-off effects. The
 * notification's loadable picks one of three bodies: the loaded notification, a retry button on
 * failure, or a loading text for any other state. The call-to-action and retry buttons only send
 * events to the view model. The view model decides what to open and answers with an effect, which
 * the collector here turns into a browser launch or a navigation to the event details screen.
 */
package com.belrelia.sdk.notifications.ui.notification

import android.net.Uri
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.events.AXSEvents
import com.belrelia.sdk.events.navigation.EventArgs
import com.belrelia.sdk.notifications.analytics.NotificationAnalytics
import com.belrelia.sdk.ui.base.AxsLoadable
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import com.belrelia.sdk.ui.utils.launchInBrowser
import org.koin.compose.koinInject

/**
 * One inbox notification: its title, subtitle and message, and a button for its call to action
 * (the event, or the link).
 */
internal object NotificationDetailsScreen : AxsScreen<NotificationDetailsViewModel> {

    @Composable
    override fun Show(model: NotificationDetailsViewModel) {
        // Two layers of observation: the screen state, and inside it the notification's own flow.
        // Loading progress therefore recomposes the screen without the view model emitting a new
        // state object.
        val state by model.state.collectAsState()
        val loadable by state.notification.collectAsState()
        val controller = LocalNavController.current
        val context = LocalContext.current
        val analytics = koinInject<NotificationAnalytics>()

        // Keyed on Unit, so effects are collected once for as long as this composition lives.
        // ShowError effects are received without showing anything.
        LaunchedEffect(Unit) {
            model.effect.collect { effect ->
                when (effect) {
                    is NotificationDetailsContract.Effect.OpenUrl -> context.launchInBrowser(Uri.parse(effect.url))
                    is NotificationDetailsContract.Effect.OpenEvent ->
                        controller.navigate(AXSSdk.get<AXSEvents>().ui.eventDetails, EventArgs(effect.event))
                    is NotificationDetailsContract.Effect.ShowError -> Unit
                }
            }
        }

        ToolbarScreenLayout(title = "Notification", showBack = true, onCloseClick = { controller.navigateUp() }) {
            when (val current = loadable) {
                is AxsLoadable.Loaded -> {
                    val notification = current.data
                    // Keyed on the content id, so the open is reported once per notification shown
                    // rather than on every recomposition.
                    LaunchedEffect(notification.contentId) { analytics.notificationOpened(notification) }
                    Text(notification.title, style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(16.dp))
                    notification.subtitle?.let { Text(it, Modifier.padding(horizontal = 16.dp)) }
                    notification.message?.let { Text(it, Modifier.padding(16.dp)) }
                    // Shown when an event was loaded or the notification has a non-blank link, the
                    // same two cases openCallToAction acts on. The label is the event title, else
                    // "Open".
                    if (state.event != null || !notification.cta.isNullOrBlank()) {
                        Button(
                            onClick = { model.setEvent(NotificationDetailsContract.Event.OpenCallToAction) },
                            modifier = Modifier.fillMaxWidth().padding(16.dp),
                        ) { Text(state.event?.title ?: "Open") }
                    }
                }
                is AxsLoadable.Failed -> Button(
                    onClick = { model.setEvent(NotificationDetailsContract.Event.Reload) },
                    modifier = Modifier.padding(16.dp),
                ) { Text("Try again") }
                else -> Text("Loading…", Modifier.padding(16.dp))
            }
        }
    }
}
