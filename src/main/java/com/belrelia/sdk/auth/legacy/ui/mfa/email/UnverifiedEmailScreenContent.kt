/*
 * Renders the unverified email screen and maps its effects to banners. UI shows the title, a
 * description with the account email, a help text when a support URL is set, a resend button and a
 * back to log in button. getBannerData turns an effect into banner data. UI hands bannerState to
 * the toolbar layout.
 */
package com.belrelia.sdk.auth.legacy.ui.mfa.email

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.auth.legacy.R
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import com.belrelia.sdk.ui.widgets.AxsLoadingButton
import com.belrelia.sdk.ui.widgets.custom.AxsBannerData
import com.belrelia.sdk.ui.widgets.custom.AxsBannerState
import com.belrelia.sdk.ui.widgets.custom.BannerColorType

/**
 * The banner an effect of the unverified email screen shows: a failed mail stays up until the
 * user opens the support page ([onSupport]) or dismisses it ([onDismiss] is for the success
 * messages the caller shows elsewhere); effects without a banner give null.
 */
internal fun getBannerData(
    context: Context,
    effect: UnverifiedEmailContract.Effect,
    onSupport: () -> Unit,
    onDismiss: () -> Unit,
): AxsBannerData? = when (effect) {
    is UnverifiedEmailContract.Effect.ShowError -> AxsBannerData.Persistent(
        BannerColorType.Error,
        effect.message ?: context.getString(R.string.axs_legacy_unverified_email_error),
    )
    else -> null
}

/**
 * Keeps no state of its own: everything shown comes from state, and every action leaves as an
 * event through sendEvent.
 */
@Composable
internal fun UI(
    state: UnverifiedEmailContract.State,
    bannerState: AxsBannerState,
    sendEvent: (UnverifiedEmailContract.Event) -> Unit,
) {
    // With showBack false, the toolbar's close action sends Cancel, the same event as the back to
    // log in button.
    ToolbarScreenLayout(
        title = stringResource(R.string.axs_legacy_verify_email_title),
        showBack = false,
        onCloseClick = { sendEvent(UnverifiedEmailContract.Event.Cancel) },
        modifier = Modifier.testTag(UnverifiedEmailScreenTags.ROOT),
        bannerState = bannerState,
    ) {
        Text(
            text = stringResource(R.string.axs_legacy_verify_email_title),
            style = MaterialTheme.typography.headlineSmall,
            modifier = Modifier.padding(16.dp).testTag(UnverifiedEmailScreenTags.TITLE),
        )
        // The email from state fills the placeholder of the description string; an empty email
        // still shows the sentence.
        Text(
            text = stringResource(R.string.axs_legacy_verify_email_text, state.email),
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier.padding(horizontal = 16.dp).testTag(UnverifiedEmailScreenTags.DESCRIPTION),
        )
        // The help text appears only when the state has a support URL; the empty default hides it.
        if (state.supportUrl.isNotEmpty()) {
            Text(
                text = stringResource(R.string.axs_legacy_unverified_email_help),
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.padding(16.dp).testTag(UnverifiedEmailScreenTags.SUB_TEXT),
            )
        }
        // Passes loading from state.isLoading straight through. The button stays disabled while
        // canResend is false.
        AxsLoadingButton(
            text = stringResource(R.string.axs_legacy_resend_email),
            loading = state.isLoading,
            enabled = state.canResend,
            onClick = { sendEvent(UnverifiedEmailContract.Event.ResendEmail) },
            modifier = Modifier.fillMaxWidth().padding(16.dp).testTag(UnverifiedEmailScreenTags.CONTINUE_BUTTON),
        )
        // Cancel is the only way back to log in from this screen, since the toolbar shows no back
        // button.
        TextButton(
            onClick = { sendEvent(UnverifiedEmailContract.Event.Cancel) },
            modifier = Modifier.padding(horizontal = 8.dp).testTag(UnverifiedEmailScreenTags.X_BUTTON),
        ) { Text(stringResource(R.string.axs_legacy_back_to_log_in)) }
    }
}
