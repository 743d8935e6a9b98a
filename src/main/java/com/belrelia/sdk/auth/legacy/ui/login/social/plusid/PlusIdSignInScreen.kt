package com.belrelia.sdk.auth.legacy.ui.login.social.plusid

import androidx.compose.runtime.Composable
import com.belrelia.sdk.auth.legacy.ui.login.social.SocialSignInScreen
import com.belrelia.sdk.ui.navigation.AxsScreen

/**
 * Registers the PlusId sign-in as a navigable screen that renders the shared social sign-in UI
 * with its view model.
 */
internal object PlusIdSignInScreen: AxsScreen<PlusIdSignInViewModel> {

    @Composable
    override fun Show(model: PlusIdSignInViewModel) {
        SocialSignInScreen(model = model)
    }
}
