/*
 * Draws the OTP entry screen's only content: a progress indicator centred in a full-screen box
 * that is filled with the theme's background colour.
 */
@file:JvmName("OtpScreenKt")

package com.belrelia.sdk.auth.ui.mfa.otp.entry

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belrelia.sdk.ui.widgets.AXSProgressIndicator

@Composable
internal fun UI() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.Center
    ) {
        AXSProgressIndicator()
    }
}
