/*
 * Shows a menu header with an optional image, title and text beside a switch that subscribes the
 * user to all of the header's topics at once. The switch starts off, takes the view model's stored
 * answer once it loads, and flips locally on each tap before the view model stores and posts the
 * choice, so it moves at once while the post still runs.
 */
package app.ui.header

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import header.HeaderTopicSwitchItem

/**
 * The topic switch header of a menu: its image ([HeaderTopicSwitchItem.height] dp high, when it
 * has one), title and text, and a switch in the header's accent colour that subscribes the user to
 * all of the header's topics or unsubscribes from them.
 */
@Composable
fun TopicSwitchContent(item: HeaderTopicSwitchItem, viewModel: TopicSwitchViewModel = hiltViewModel()) {
    // Keyed on the topic ids, so a header with other topics starts again from off instead of
    // keeping the previous header's position.
    var subscribed by remember(item.topicIds) { mutableStateOf(false) }
    // Restarts when the topic ids change; until isSubscribed returns, the switch shows off even
    // for a subscribed user.
    LaunchedEffect(item.topicIds) {
        subscribed = viewModel.isSubscribed(item.topicIds)
    }
    val accent = Color(item.accentColor)
    Column(modifier = Modifier.fillMaxWidth()) {
        // A null or blank URL draws no image, so no empty band of the header's height is left.
        if (!item.imageUrl.isNullOrBlank()) {
            AsyncImage(
                model = item.imageUrl,
                contentDescription = item.title,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxWidth().height(item.height.dp),
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight gives the texts the row's remaining width, which keeps the switch at the
            // row's end.
            Column(modifier = Modifier.weight(1f)) {
                item.title?.takeIf { it.isNotBlank() }?.let {
                    Text(text = it, style = MaterialTheme.typography.titleMedium)
                }
                item.content?.takeIf { it.isNotBlank() }?.let {
                    Text(text = it, style = MaterialTheme.typography.bodyMedium)
                }
            }
            Spacer(modifier = Modifier.width(12.dp))
            // Disabled without topics, since isSubscribed answers false for an empty list and
            // setSubscribed would have nothing to store or post.
            Switch(
                checked = subscribed,
                enabled = item.topicIds.isNotEmpty(),
                onCheckedChange = { checked ->
                    subscribed = checked
                    viewModel.setSubscribed(item.topicIds, checked)
                },
                colors = SwitchDefaults.colors(checkedTrackColor = accent),
            )
        }
    }
}
