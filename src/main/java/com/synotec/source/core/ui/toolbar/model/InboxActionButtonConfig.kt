package com.synotec.source.core.ui.toolbar.model

import android.view.View
import app.flow.ExtendedMenuItem
import kotlinx.coroutines.flow.StateFlow

/**
 * The message inbox button, badged with the unread count. The toolbar shows it only on the home
 * screen with the inbox enabled, drawn from the configured inbox image.
 */
class InboxActionButtonConfig(
    private val icon: Int?,
    private val onClickListener: View.OnClickListener?,
    private val unreadCount: StateFlow<Int>,
) : ExtendedMenuItem {
    override fun getIcon(): Int? = icon

    override fun getOnClickListener(): View.OnClickListener? = onClickListener

    override fun getStateFlow(): StateFlow<Int> = unreadCount
}
