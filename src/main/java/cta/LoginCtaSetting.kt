package cta

import app.settings2.BooleanFlag

/**
 * "LoginCta": the screen's item asks for the login call to action in the top bar's action place
 * while the user is logged out (see AEGToolbar.setupActionButton).
 */
object LoginCtaSetting : BooleanFlag("LoginCta", false)
