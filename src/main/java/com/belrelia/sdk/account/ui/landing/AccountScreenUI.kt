/*
 * Draws the account landing screen from AccountContract.State, collecting its flows itself. It
 * turns taps into AccountContract events, into navigation through AccountDirections, or into the
 * host's callbacks. All navigation runs through the go helper. Actions that need confirming or
 * explaining set a single alert state, and the dialogs are drawn after the scrolling column from
 * that state. Which rows appear depends on the sign-in state, the account config and whether this
 * is the ticketing app.
 */
package com.belrelia.sdk.account.ui.landing

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.account.AXSAccount
import com.belrelia.sdk.ui.navigation.Nav
import com.belrelia.sdk.ui.navigation.Navigator
import com.belrelia.sdk.ui.permissions.AxsPermissionState

/**
 * The account landing screen: a header with the signed-in user (or a sign-in button), the quick
 * access entries, the settings, help and sign-out. Alerts ask before signing out and explain a
 * denied location permission.
 */
@Composable
internal fun UI(
    landingState: AccountContract.State,
    config: AXSAccount.Config?,
    onEvent: (AccountContract.Event) -> Unit,
    navigator: Navigator,
    directions: AccountDirections,
    isAxsApp: Boolean,
    locationPermissionState: AxsPermissionState,
    onCookiePreferences: (() -> Unit)?,
    onHelpButton: () -> Unit,
    confirmBiometrics: () -> Unit,
) {
    // Until the auth flow emits, the user counts as signed out and the sign-in button shows. Both
    // switches below likewise start off.
    val authState by landingState.authState.collectAsState(AccountContract.AuthState.Unauthorized)
    val homeLocation by landingState.currentTimeZone.collectAsState()
    val locationEnabled by landingState.locationEnabled.collectAsState(false)
    val biometricsEnabled by landingState.biometricAuthEnabled.collectAsState(false)
    val unreadCount by landingState.unreadNotificationCount.collectAsState()
    // At most one dialog shows at a time. Null means none, and every dialog's buttons and dismiss
    // set it back to null.
    var alert by remember { mutableStateOf<Alert?>(null) }
    // A null Nav is skipped, so a direction that yields no navigation does nothing. Otherwise the
    // Nav runs with the navigator as its receiver.
    val go: (Nav) -> Unit = { nav -> if (nav != null) navigator { nav(this) } }
    val gradient = config?.accountBackgroundGradient

    // The background comes before verticalScroll, so the gradient fills the screen behind the
    // scrolling content. The padding after verticalScroll pads the scrolled content. With no
    // config or no gradient there is no background.
    Column(
        Modifier
            .fillMaxSize()
            .testTag(AccountTags.ROOT)
            .then(
                if (gradient != null) Modifier.background(Brush.verticalGradient(listOf(gradient.startColor, gradient.endColor)))
                else Modifier
            )
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        when (val auth = authState) {
            is AccountContract.AuthState.Authorized -> {
                Text(auth.profile.fullName, style = MaterialTheme.typography.headlineSmall, modifier = Modifier.testTag(AccountTags.Header.USER_NAME))
                Text(auth.profile.email, modifier = Modifier.testTag(AccountTags.Header.EMAIL))
            }
            AccountContract.AuthState.Unauthorized -> Button(
                onClick = { go(directions.signIn()) },
                modifier = Modifier.testTag(AccountTags.Header.LOGIN_BUTTON),
            ) { Text("Sign in or sign up") }
        }
        HorizontalDivider()
        // Order history appears only when orders() gives a non-null Nav; AccountDirections leaves
        // it out in the ticketing app.
        directions.orders()?.let { orders -> Entry("Order history") { go(orders) } }
        if (config?.inboxNotificationsEnabled == true) {
            // The count shows only when above zero: 3 gives "Notifications (3)", and 0 gives
            // "Notifications".
            Entry(if (unreadCount > 0) "Notifications ($unreadCount)" else "Notifications") { go(directions.notifications()) }
        }
        HorizontalDivider()
        if (authState is AccountContract.AuthState.Authorized) {
            Entry("Account settings", AccountTags.Settings.ACCOUNT_SETTINGS) { go(directions.accountSettings()) }
        }
        Entry("App settings", AccountTags.Settings.APP_SETTINGS) { go(directions.appSettings()) }
        // Signed-in users always get notification settings; signed-out users get them only when
        // marketing notifications are supported.
        if (landingState.marketingNotificationsSupported || authState is AccountContract.AuthState.Authorized) {
            Entry("Notification settings", AccountTags.Settings.NOTIFICATION_SETTINGS) { go(directions.notificationSettings()) }
        }
        // The label falls back from the city to the location's label, then to "not set" when no
        // home location is stored.
        Entry(
            "Home location: " + (homeLocation?.city ?: homeLocation?.label ?: "not set"),
            AccountTags.Settings.HOME_LOCATION,
        ) { go(directions.homeLocation()) }
        // Switching on without the permission never sends ToggleLocationServices. If the
        // permission was asked before and no rationale is due, Android will not show its dialog
        // again, so the alert points to the system settings. Otherwise the permission request is
        // launched. Switching off, or switching on with the permission held, sends the event.
        ToggleRow("Location services", locationEnabled, AccountTags.Settings.LOCATION_SERVICES) { enabled ->
            if (enabled && !locationPermissionState.hasPermission) {
                if (locationPermissionState.permissionRequested && !locationPermissionState.shouldShowRationale) {
                    alert = Alert.LocationPermissionDenied
                } else {
                    locationPermissionState.launchPermissionRequest()
                }
            } else {
                onEvent(AccountContract.Event.ToggleLocationServices(enabled))
            }
        }
        if (authState is AccountContract.AuthState.Authorized) {
            // Only switching biometrics off does anything here, through confirmBiometrics.
            // Switching on just shows the alert that it could not be turned on.
            ToggleRow("Sign in with biometrics", biometricsEnabled, null) { enabled ->
                if (enabled) alert = Alert.UnableToEnableBiometrics else confirmBiometrics()
            }
        }
        HorizontalDivider()
        // Help shows unless the config sets helpAndSupportEnabled to false, so with no config it
        // shows.
        if (config?.helpAndSupportEnabled != false) Entry("Help & support", null, onHelpButton)
        // The cookie row exists only when the host passes a callback.
        onCookiePreferences?.let { Entry("Cookie preferences", null, it) }
        Entry("About") { go(directions.about()) }
        (authState as? AccountContract.AuthState.Authorized)?.let { auth ->
            TextButton(
                onClick = { alert = Alert.SignOut(auth.profile) },
                modifier = Modifier.testTag(AccountTags.LOG_OUT_BTN),
            ) { Text("Sign out") }
        }
        // In the ticketing app, the current locale's country code is shown at the bottom, empty
        // when no locale is set.
        if (isAxsApp) Text(landingState.currentLocale?.countryCode.orEmpty(), style = MaterialTheme.typography.labelSmall)
    }

    // The sign-out confirm clears the alert before sending SignOut.
    when (val shown = alert) {
        is Alert.SignOut -> AlertDialog(
            onDismissRequest = { alert = null },
            title = { Text("Sign out") },
            text = { Text("Sign out of ${shown.profile.email}?") },
            confirmButton = {
                TextButton(onClick = {
                    alert = null
                    onEvent(AccountContract.Event.SignOut)
                }) { Text("Sign out") }
            },
            dismissButton = { TextButton(onClick = { alert = null }) { Text("Cancel") } },
        )
        Alert.LocationPermissionDenied -> AlertDialog(
            onDismissRequest = { alert = null },
            title = { Text("Location permission") },
            text = { Text("Allow location access in the system settings to use location services.") },
            confirmButton = { TextButton(onClick = { alert = null }) { Text("OK") } },
        )
        Alert.UnableToEnableBiometrics -> AlertDialog(
            onDismissRequest = { alert = null },
            title = { Text("Biometrics") },
            text = { Text("Sign in with biometrics could not be turned on.") },
            confirmButton = { TextButton(onClick = { alert = null }) { Text("OK") } },
        )
        null -> Unit
    }
}

/**
 * clickable comes before the padding, so the padded area is part of the tap target. The test tag
 * is added only when one is given.
 */
@Composable
private fun Entry(label: String, tag: String? = null, onClick: () -> Unit) {
    Text(
        label,
        modifier = Modifier
            .fillMaxWidth()
            .then(if (tag != null) Modifier.testTag(tag) else Modifier)
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp),
    )
}

/**
 * The label takes the remaining width, pushing the switch to the end. Only the switch reacts to
 * taps, not the whole row.
 */
@Composable
private fun ToggleRow(label: String, checked: Boolean, tag: String?, onChange: (Boolean) -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .then(if (tag != null) Modifier.testTag(tag) else Modifier),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onChange)
    }
}
