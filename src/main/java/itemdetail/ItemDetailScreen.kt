/*
 * Draws the item detail screen from ItemDetailViewModel's state and sends the view model its
 * events. It sends a Load when the item is shown and a QueryChanged for each edit of the search
 * text. It sends Select and then Confirm for each tap on a row that is not a header.
 */
package itemdetail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.synotec.presents.data.model.Item

/**
 * The item detail screen: a search field when the item has one, then its header and the items
 * that match the search; a tap on an item selects and opens it.
 */
@Composable
fun ItemDetailScreen(item: Item, viewModel: ItemDetailViewModel) {
    // The screen recomposes each time uiState emits a new state.
    val state by viewModel.uiState.collectAsState()
    var query by remember { mutableStateOf("") }
    // Keyed on the id, so the Load is sent on entry and again only when a different item is shown,
    // not on every recomposition.
    LaunchedEffect(item.id) { viewModel.onEvent(ItemDetailEvent.Load(item)) }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(item.title, style = MaterialTheme.typography.headlineSmall)
        // The field appears only when the state says the item has a search; the text is kept here
        // and each edit is also sent on as a QueryChanged.
        if (state.hasSearch) {
            OutlinedTextField(
                value = query,
                onValueChange = {
                    query = it
                    viewModel.onEvent(ItemDetailEvent.QueryChanged(it))
                },
                label = { Text("Search") },
                modifier = Modifier.fillMaxWidth(),
            )
        }
        Column(Modifier.verticalScroll(rememberScrollState())) {
            state.content.forEach { row ->
                if (row.isType("header")) {
                    Text(row.title, Modifier.padding(vertical = 8.dp), style = MaterialTheme.typography.titleMedium)
                } else {
                    Text(
                        row.title,
                        Modifier.fillMaxWidth().clickable {
                            // Select goes first, so the tap on the row is reported before Confirm
                            // asks to open it.
                            viewModel.onEvent(ItemDetailEvent.Select(row))
                            viewModel.onEvent(ItemDetailEvent.Confirm(row))
                        }.padding(vertical = 12.dp),
                    )
                }
            }
        }
    }
}
