/*
 * Draws the item screen from the view model's state and sends each tap back as an ItemsEvent. The
 * screen keeps no state of its own beyond scroll position. A bottom surface serves as the topic
 * sheet, shown and hidden through the state's isSheetVisible flag.
 */
package app.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The item screen: the item's title, subtitle and details; when it has topics, a button opens the
 * topic sheet over it, where a tap picks one topic and closes the sheet.
 */
@Composable
fun ItemsScreen(itemId: Int, modifier: Modifier, viewModel: ItemsViewModel) {
    val state by viewModel.uiState.collectAsState()
    // Keyed on itemId, so the load request goes out once per item shown, not on every
    // recomposition.
    LaunchedEffect(itemId) { viewModel.onEvent(LoadItem(itemId)) }
    Box(modifier.fillMaxSize()) {
        Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
            // The spinner sits above the text fields rather than replacing them, so the title and
            // description render whatever the state holds while loading.
            if (state.isLoading) CircularProgressIndicator()
            Text(state.title, style = MaterialTheme.typography.headlineSmall)
            if (state.subtitle.isNotEmpty()) Text(state.subtitle, style = MaterialTheme.typography.titleMedium)
            Text(state.description, Modifier.padding(vertical = 8.dp))
            // Shows the title of the topic last picked; refreshSheet sets it to the first
            // subscribed topic.
            state.selectedTopic?.let { Text("Topic: $it") }
            if (state.hasTopics) Button(onClick = { viewModel.onEvent(ShowSheet) }) { Text("Topics") }
        }
        // The sheet is drawn after the column inside the Box, so it lies on top of the content at
        // the bottom edge.
        if (state.isSheetVisible) {
            Surface(Modifier.align(Alignment.BottomCenter).fillMaxWidth(), shadowElevation = 8.dp) {
                Column(Modifier.padding(16.dp)) {
                    if (state.isSheetLoading) CircularProgressIndicator()
                    state.topics.forEach { topic ->
                        Row(
                            Modifier.fillMaxWidth().clickable {
                                // A tap sends the selection first and then the hide, so the view
                                // model receives the pick before the sheet closes.
                                viewModel.onEvent(SelectTopic(topic))
                                viewModel.onEvent(HideSheet)
                            },
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // onClick is null so the whole row takes the tap; the radio button
                            // only reflects isSubscribed.
                            RadioButton(selected = topic.isSubscribed, onClick = null)
                            Text(topic.title)
                        }
                    }
                    TextButton(onClick = { viewModel.onEvent(HideSheet) }) { Text("Close") }
                }
            }
        }
    }
}
