package com.synotec.source.core.ui.toolbar.model

import android.view.View
import androidx.annotation.DrawableRes
import kotlinx.coroutines.flow.Flow

/**
 * An action button with a count badge; the toolbar shows the badge while the latest count is above
 * zero.
 */
open class ActionButtonWithIndicatorConfig(
    @DrawableRes icon: Int,
    onClickListener: View.OnClickListener?,
    val indicatorCount: Flow<Int>,
) : ActionButtonConfig(icon, onClickListener)
