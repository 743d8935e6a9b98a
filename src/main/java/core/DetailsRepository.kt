package core

import android.text.Html
import com.synotec.presents.data.model.Item
import results.SuccessResult

/** Reads an item's details: its HTML content as plain text. */
class DetailsRepository {
    /** [flags] are [Html.fromHtml]'s (0: the legacy mode). */
    fun fetch(item: Item, flags: Int): SuccessResult =
        SuccessResult(item, Html.fromHtml(item.content, flags).toString().trim())
}
