/*
 * Holds string constants for the account settings screens: the outer object and
 * ChangePasswordScreen use compact identifiers, while DescriptionTags holds readable phrases.
 */
package com.belrelia.sdk.account.ui.settings.account

internal object AccountSettingsTags {

	const val EMAIL_FIELD = "EmailField"
	const val FIRST_NAME = "FirstName"
	const val LAST_NAME = "LastName"
	const val ZIP_CODE = "ZipCode"
	const val PAYMENT_METHODS_ITEM = "PaymentMethodsItem"
	const val SOCIAL_ACCOUNTS_ITEM = "SocialAccountsItem"
	const val BANK_ACCOUNTS_ITEM = "BankAccountsItem"
	const val CHANGE_PASSWORD_ITEM = "ChangePasswordItem"
	const val DELETE_ACCOUNT_ITEM = "DeleteAccountItem"
	const val ARROW_BUTTON = "ArrowButton"

	const val SAVE = "Save"

	const val HEADER = "AccountSettingsHeader"

	object DescriptionTags {
		/**
		 * These have the same names as the outer LAST_NAME and FIRST_NAME but different values, so
		 * a reference must name the enclosing object to get the intended string.
		 */
		const val LAST_NAME = "Last Name"
		const val FIRST_NAME = "First Name"
		const val EMAIL_TOOLTIP = "E-mail more info tooltip"
		const val CONNECT_FACEBOOK = "Connect Facebook Account, Link"
		const val DISCONNECT_FACEBOOK = "Disconnect Facebook Account, Link"
	}

	object ChangePasswordScreen {
		const val LAST_PASS_TEXT = "LastPassText"
		const val NEW_PASS_FIELD = "NewPasswordField"
		const val CONFIRM_NEW_PASS_FIELD = "ConfirmNewPasswordField"
		const val SAVE_BUTTON = "SaveButton"
	}

}
