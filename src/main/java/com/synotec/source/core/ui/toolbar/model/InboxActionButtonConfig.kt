package com.synotec.source.core.ui.toolbar.model

import android.view.View
import app.flow.ExtendedMenuItem
import com.synotec.source.R
import inbox.InboxRepositoryHolder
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
    /** The inbox button of a screen's top bar: the letter icon, badged with [inbox]'s unread count. */
    constructor(inbox: InboxRepositoryHolder, onClickListener: View.OnClickListener) :
        this(R.drawable.svg_letter_20, onClickListener, inbox.unreadCount)

    override fun getIcon(): Int? = icon

    override fun getOnClickListener(): View.OnClickListener? = onClickListener

    override fun getStateFlow(): StateFlow<Int> = unreadCount
}
