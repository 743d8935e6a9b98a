/*
 * Carries an item, a navigation type, a required non-null TopicScreenType and nullable NavOptions;
 * a data-class copy can swap the screen type and keep the rest.
 */
package app.navigation.request

import com.synotec.core.features.navigation.NavigationRequest
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.core.features.navigation.types.TopicScreenType
import com.synotec.presents.data.model.Item
import androidx.navigation.NavOptions as NavigationExtras

data class TopicSubscriptionNavigationRequest(
    val item: Item,
    val navigationType: NavigationType,
    val topicScreenType: TopicScreenType,
    override val navOptions: NavigationExtras?
) : NavigationRequest
