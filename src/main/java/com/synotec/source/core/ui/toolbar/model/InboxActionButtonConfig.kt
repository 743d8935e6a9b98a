package com.synotec.source.core.ui.toolbar.model

import android.view.View
import androidx.annotation.DrawableRes
import kotlinx.coroutines.flow.Flow

/**
 * The message inbox button, badged with the unread count. The toolbar shows it only on the home
 * screen with the inbox enabled, drawn from the configured inbox image.
 */
class InboxActionButtonConfig(
    @DrawableRes icon: Int,
    onClickListener: View.OnClickListener?,
    unreadCount: Flow<Int>,
) : ActionButtonWithIndicatorConfig(icon, onClickListener, unreadCount)
