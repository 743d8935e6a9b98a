package com.belrelia.sdk.auth.legacy.ui

import com.belrelia.sdk.auth.legacy.state.AXSAuthRequirementData
import com.belrelia.sdk.ui.navigation.Nav
import com.belrelia.sdk.ui.navigation.Navigator

/**
 * Decides the next step in the AXS legacy flow given an [AXSAuthRequirementData].
 */
fun handleAuthRequirement(navigator: Navigator, requirement: AXSAuthRequirementData?) {
    // A fresh directions object is built on each call and used only to produce the lambda handed
    // to the navigator.
    val directions = AuthRoutingDirections()

    // Builds the direction from the routing directions and hands it to the navigator.
    val navigate: (AuthRoutingDirections.() -> Nav) -> Unit = {
        navigator.navigate(it(directions))
    }

    // Used as a statement, this when still covers every listed type; CorrectEmail is matched by
    // equality since it is an object, while the others are type checks that smart-cast to reach
    // their fields.
    when (requirement) {
        is AXSAuthRequirementData.Migration -> navigate { migration(requirement.session) }
        is AXSAuthRequirementData.VerifyEmail -> navigate { verifyEmail(requirement.session) }
        is AXSAuthRequirementData.MarketingConsent -> navigate { marketingConsent(requirement.token) }
        is AXSAuthRequirementData.UpdatePassword -> navigate { updatePassword(requirement.session) }
        AXSAuthRequirementData.CorrectEmail -> navigate { correctEmail() }
        is AXSAuthRequirementData.Otp -> navigate { otp(requirement.session) }
        is AXSAuthRequirementData.PlusIdUserDetails -> navigate { plusIdUserDetails(requirement.user) }
        // A null requirement means nothing remains to do, so no navigation happens.
        null -> {}
    }
}
