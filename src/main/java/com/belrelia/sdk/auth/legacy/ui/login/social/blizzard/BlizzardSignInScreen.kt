/*
 * Registers the Blizzard sign-in view model as a navigation screen whose content is the shared
 * social sign-in composable, given that model.
 */
package com.belrelia.sdk.auth.legacy.ui.login.social.blizzard

import androidx.compose.runtime.Composable
import com.belrelia.sdk.auth.legacy.ui.login.social.SocialSignInScreen
import com.belrelia.sdk.ui.navigation.AxsScreen

internal object BlizzardSignInScreen: AxsScreen<BlizzardSignInViewModel> {

    @Composable
    override fun Show(model: BlizzardSignInViewModel) {
        SocialSignInScreen(model = model)
    }
}
