/*
 * Registers the Apple sign-in view model as a navigation screen whose content is the shared social
 * sign-in composable, given that model.
 */
package com.belrelia.sdk.auth.legacy.ui.login.social.apple

import androidx.compose.runtime.Composable
import com.belrelia.sdk.auth.legacy.ui.login.social.SocialSignInScreen
import com.belrelia.sdk.ui.navigation.AxsScreen

internal object AppleSignInScreen: AxsScreen<AppleSignInViewModel> {

    @Composable
    override fun Show(model: AppleSignInViewModel) {
        SocialSignInScreen(model = model)
    }
}
