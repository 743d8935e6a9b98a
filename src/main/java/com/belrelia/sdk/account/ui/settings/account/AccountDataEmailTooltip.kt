/*
 * Renders the email field's hint text as a tooltip inside an animated-visibility scope; the
 * tooltip can be focused through the supplied FocusRequester, and clicking it hides it by clearing
 * the shared visibility flag.
 */
package com.belrelia.sdk.account.ui.settings.account

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.account.R
import com.belrelia.sdk.ui.widgets.custom.AxsTooltip

@Composable
internal fun AnimatedVisibilityScope.AccountDataEmailTooltip(
    emailTooltipFocusRequester: FocusRequester,
    emailTooltipVisible: MutableState<Boolean>
) {
    // The requester is attached before focusable, so requesting focus through
    // emailTooltipFocusRequester targets this tooltip node; the click handler only writes false
    // and never shows the tooltip again.
    AxsTooltip(
        stringResource(id = R.string.axs_account_account_settings_field_email_hint),
        24.dp,
        Modifier
            .focusRequester(emailTooltipFocusRequester)
            .focusable()
            .clickable { emailTooltipVisible.value = false }
    )
}
