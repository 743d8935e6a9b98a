package com.synotec.source.core.ui.toolbar.model

import android.view.View
import androidx.annotation.DrawableRes

/**
 * The login call to action that takes the action button's place for a logged-out user; its icon
 * is the login feature's button style, and a tap runs [onClick].
 */
class LoginActionButtonConfig(
    @DrawableRes buttonStyle: Int,
    onClick: () -> Unit,
) : ActionButtonConfig(buttonStyle, View.OnClickListener { onClick() })
