/*
 * Shows the inbox list from the view model's notifications flow. When the list is empty, it shows
 * a retry, loading or empty text based on the last load. Tapping a row sends Open. The view model
 * answers with an OpenDetails effect, which this screen turns into navigation to the notifications
 * module's details screen with the content id.
 */
package com.belrelia.sdk.account.ui.quickaccess.notifications

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.notifications.AXSNotifications
import com.belrelia.sdk.ui.base.AxsLoadable
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout

/**
 * The notification inbox; unread notifications are shown bold, and one opens its details.
 */
internal object NotificationsScreen : AxsScreen<NotificationsViewModel> {

    @Composable
    override fun Show(model: NotificationsViewModel) {
        val state by model.state.collectAsState()
        val notifications by state.notifications.collectAsState(emptyList())
        val loading by state.loadingState.collectAsState()
        val controller = LocalNavController.current

        // Keyed on Unit, so a single collector runs for as long as the screen stays composed and
        // survives recompositions.
        LaunchedEffect(Unit) {
            model.effect.collect { effect ->
                when (effect) {
                    is NotificationsContract.Effect.OpenDetails ->
                        controller.navigate(AXSSdk.get<AXSNotifications>().ui.notificationDetails, effect.contentId)
                }
            }
        }

        ToolbarScreenLayout(title = "Notifications", showBack = true, onCloseClick = { controller.navigateUp() }) {
            // A non-empty list wins over the load state, so notifications already held stay on
            // screen while a reload runs or after it fails. With an empty list, a failure shows
            // the retry text, loading shows the loading text, and anything else shows "No
            // notifications".
            when {
                notifications.isNotEmpty() -> LazyColumn {
                    // Compose requires unique keys in a lazy list, so contentId must be unique
                    // among the shown notifications.
                    items(notifications, key = { it.contentId }) { notification ->
                        Column(
                            Modifier
                                .fillMaxWidth()
                                .clickable { model.setEvent(NotificationsContract.Event.Open(notification)) }
                                .padding(16.dp)
                        ) {
                            // Unread notifications get bold titles.
                            Text(
                                notification.title,
                                fontWeight = if (notification.read) FontWeight.Normal else FontWeight.Bold,
                            )
                            notification.subtitle?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                        }
                    }
                }
                loading is AxsLoadable.Failed -> Text(
                    "Notifications could not be loaded. Tap to try again.",
                    Modifier.clickable { model.setEvent(NotificationsContract.Event.Reload) }.padding(16.dp),
                )
                loading is AxsLoadable.Loading -> Text("Loading…", Modifier.padding(16.dp))
                else -> Text("No notifications", Modifier.padding(16.dp))
            }
        }
    }
}
