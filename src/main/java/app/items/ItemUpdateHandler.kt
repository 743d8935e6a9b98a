package app.items

import app.settings2.MessagingTopicIdSetting
import com.synotec.presents.data.model.Item
import items.ItemFieldReader
import results.SuccessResult

/**
 * Shows the loaded item [itemId] on the screen of [viewModel]: its [details], and whether its
 * child rows, from [firstRow] on, name a topic the sheet can offer.
 */
class ItemUpdateHandler(
    val itemId: Int,
    val firstRow: Int,
    val viewModel: ItemsViewModel,
    val details: SuccessResult,
) {
    fun update(rows: List<Item>) {
        val item = details.item
        val topics = rows.drop(firstRow).filter { !ItemFieldReader.readString(it, MessagingTopicIdSetting, null).isNullOrBlank() }
        viewModel.setState(
            viewModel.currentState.copy(
                isLoading = false,
                hasTopics = topics.isNotEmpty(),
                item = item,
                title = item.title,
                subtitle = item.extraProperties["subtitle"]?.toString().orEmpty(),
                description = details.text,
            )
        )
    }
}
