/*
 * Constant tag strings that name the unverified-email screen's elements, so they can be looked up
 * by tag.
 */
package com.belrelia.sdk.auth.legacy.ui.mfa.email

object UnverifiedEmailScreenTags {
    const val ROOT = "Root"
    const val TITLE = "Title"
    const val DESCRIPTION = "Description"
    const val SUB_TEXT = "SubText"
    const val X_BUTTON = "XButton"
    const val CONTINUE_BUTTON = "ContinueButton"
}
