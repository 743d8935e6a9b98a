/*
 * Alert kinds for the account landing screen: sign-out carries the user profile, and the others
 * carry no data.
 */
package com.belrelia.sdk.account.ui.landing

import com.belrelia.sdk.auth.models.AXSUserProfile

internal sealed class Alert {
	data class SignOut(val profile: AXSUserProfile) : Alert()

	object LocationPermissionDenied : Alert()

	object UnableToEnableBiometrics : Alert()
}
