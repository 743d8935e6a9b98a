package app.ui.rows

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.eventinfo.EventInfo

/**
 * The action row of a details list, one composable for the screens that have one: [kind] 1 is an
 * event's ticket button ([first] the EventInfo, [second] the click handler, which gets the
 * event), 4 a venue's link ([first] the click handler, [second] the link, handed to it).
 */
@Composable
fun ItemActionRow(kind: Int, first: Any?, second: Any?) {
    val modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
    when (kind) {
        1 -> {
            val info = first as EventInfo
            val onClick = second as (Any?) -> Any?
            if (info.ticketUrl != null) {
                Button(onClick = { onClick(info) }, modifier = modifier) {
                    Text(info.callToAction ?: "Tickets")
                }
            }
        }
        else -> {
            val onClick = first as (Any?) -> Any?
            val link = second as String
            TextButton(onClick = { onClick(link) }, modifier = modifier) {
                Text(link)
            }
        }
    }
}
