package app.holder

import app.navigation.destinations.RequestDispatcher
import app.navigation.request.ItemNavigationRequest
import com.synotec.core.features.navigation.types.FavoriteHtmlButtonType
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item

/** What an item's detail screen does with the item the user confirms: opens it over the screen. */
class ViewModelHolder(private val navigator: RequestDispatcher) {
    fun confirm(target: Item) {
        navigator.navigate(ItemNavigationRequest(target.id, target.id, NavigationType.Modal, FavoriteHtmlButtonType.ITEM, false, null))
    }
}
