/*
 * Holds a Uri and how to open it; only the uri is required, with defaults of Modal navigation, a
 * CHROME_TAB open type and null NavOptions, so UriNavigationRequest(uri) is enough.
 */
package app.navigation.request

import com.synotec.core.features.navigation.NavigationRequest
import android.net.Uri
import com.synotec.core.features.navigation.types.ExternalUrlOpenType
import com.synotec.core.features.navigation.types.NavigationType
import androidx.navigation.NavOptions as NavigationExtras

data class UriNavigationRequest(
    val uri: Uri,
    val navigationType: NavigationType = NavigationType.Modal,
    val openType: ExternalUrlOpenType = ExternalUrlOpenType.CHROME_TAB,
    override val navOptions: NavigationExtras? = null
) : NavigationRequest
