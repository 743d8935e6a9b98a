package inboxdetail

import com.synotec.core.features.navigation.NavigationRequest
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item

/** Opens the detail screen of one inbox message, modal unless said otherwise. */
data class InboxDetailNavigationRequest(
    val message: InboxMessageDetail,
    val item: Item? = null,
    val navigationType: NavigationType = NavigationType.Modal,
) : NavigationRequest {
    /** The detail screen's arguments for this request. */
    fun toArgs(): InboxDetailFragmentArgs = InboxDetailFragmentArgs(message, item, navigationType)
}
