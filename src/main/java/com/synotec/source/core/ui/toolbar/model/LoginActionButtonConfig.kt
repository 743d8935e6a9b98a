package com.synotec.source.core.ui.toolbar.model

import android.view.View
import app.flow.MenuItem2

/**
 * The login call to action that takes the action button's place for a logged-out user; its icon
 * is the login feature's button style, and a tap runs [onClick].
 */
class LoginActionButtonConfig(
    private val buttonStyle: Int,
    onClick: () -> Unit,
) : MenuItem2 {
    private val onClickListener = View.OnClickListener { onClick() }

    override fun getIcon(): Int = buttonStyle

    override fun getOnClickListener(): View.OnClickListener = onClickListener
}
