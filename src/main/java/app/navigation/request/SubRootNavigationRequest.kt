/*
 * Wraps a nullable item; navigation options are always null and, declared in the body, stay out of
 * equals and copy.
 */
package app.navigation.request

import com.synotec.core.features.navigation.NavigationRequest
import com.synotec.presents.data.model.Item
import androidx.navigation.NavOptions as NavigationExtras

data class SubRootNavigationRequest(
    val item: Item?
) : NavigationRequest {
    override val navOptions: NavigationExtras? = null
}
