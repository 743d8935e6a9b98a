/*
 * Handles taps in the tile menu for one item, and which constructor built the handler fixes its
 * behaviour. The (item, fragment) order sets action 0, which receives a button id and navigates.
 * The (fragment, item) order sets action 1, which receives an EventGroup and asks the view model
 * to load that group's items.
 */
package app.fragment

import app.dispatch3.UiEvent
import app.navigation.request.ButtonNavigationRequest
import app.navigation.request.ItemNavigationRequest
import app.settings2.ClickableSetting
import app.settings2.ContentIdSetting
import app.settings2.FavoriteHtmlFlag
import app.settings2.HasFavoritableItemsSetting
import com.synotec.core.features.navigation.types.FavoriteHtmlButtonType
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import com.synotec.source.feature.menu.tile.TileMenuFragment
import items.ItemFieldReader
import itemutils.isFavoritable

class TileMenuItemClickHandler : (Any) -> Unit {
    private val action: Int
    val item: Item
    val fragment: TileMenuFragment

    constructor(item: Item, fragment: TileMenuFragment) {
        action = 0
        this.item = item
        this.fragment = fragment
    }

    constructor(fragment: TileMenuFragment, item: Item) {
        action = 1
        this.fragment = fragment
        this.item = item
    }

    override fun invoke(value: Any) {
        when (action) {
            0 -> {
                val buttonId = value as Int
                // Кнопка избранного показывается, если сам элемент или его дочерние элементы можно добавить в избранное
                val isFavoritable = isFavoritable(item) || HasFavoritableItemsSetting.DEFAULT.isEnabled(item, null)

                // A clickable item opens as a modal ItemNavigationRequest. It carries the
                // favourite button type, the FavoriteHtmlFlag and the content id parsed as a Long,
                // which is null when the id is absent or not numeric, for example "12a". A
                // non-clickable item sends only the button id.
                fragment.navigator.navigate(
                        if (ItemFieldReader.readFlag(item, ClickableSetting)) {
                            ItemNavigationRequest(
                                    item.id,
                                    buttonId,
                                    NavigationType.Modal,
                                    if (isFavoritable) FavoriteHtmlButtonType.ITEM else FavoriteHtmlButtonType.NONE,
                                    ItemFieldReader.readFlag(item, FavoriteHtmlFlag),
                                    ItemFieldReader.readString(item, ContentIdSetting, null)?.toLongOrNull()
                            )
                        } else {
                            ButtonNavigationRequest(buttonId)
                        }
                )
            }
            else -> {
                // The click is forwarded as an event; handleEvent then launches
                // loadItemsByEventGroup on the io dispatcher.
                val eventGroup = value as EventGroup
                fragment.menuViewModel.handleEvent(OnLoadItemsByEventGroup(item, eventGroup))
            }
        }
    }
}
