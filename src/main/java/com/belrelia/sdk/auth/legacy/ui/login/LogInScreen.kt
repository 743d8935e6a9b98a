/*
 * Renders the legacy email-and-password log-in screen and connects it to its view model, biometric
 * session storage and third-party sign-in. The screen object gathers view-model state, injected
 * managers and navigation, then passes plain values and callbacks into a stateless UI composable
 * that only reports user actions as contract events. The view model answers with one-off effects,
 * which a single long-running collector turns into navigation, banners, focus changes, biometric
 * save and restore calls, or further events. Third-party providers are offered in a dialog whose
 * buttons close it before starting the chosen flow.
 */
package com.belrelia.sdk.auth.legacy.ui.login

import androidx.activity.compose.BackHandler
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.fragment.app.FragmentActivity
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.auth.legacy.authLegacy
import com.belrelia.sdk.auth.legacy.ui.handleAuthRequirement
import com.belrelia.sdk.auth.legacy.ui.login.social.plusid.PlusIdSignInContract
import com.belrelia.sdk.auth.managers.biometrics.BiometricLoginManager
import com.belrelia.sdk.auth.providers.facebook.FacebookLoginManager
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.navigation.AxsNavigator
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController
import com.belrelia.sdk.ui.utils.toJson
import com.belrelia.sdk.ui.widgets.custom.AxsBannerData
import com.belrelia.sdk.ui.widgets.custom.BannerColorType
import com.google.gson.Gson
import org.koin.compose.koinInject
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock as Fingerprint
import androidx.compose.material.icons.filled.Warning as Report
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belrelia.sdk.auth.legacy.R
import com.belrelia.sdk.auth.legacy.ui.shared.EnableBiometricsToggle
import com.belrelia.sdk.biometrics.managers.BiometricManager
import com.belrelia.sdk.shared.models.AXSSocialLoginOption
import com.belrelia.sdk.ui.modifiers.sensitiveData
import com.belrelia.sdk.ui.providers.LocalAppInfo
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import com.belrelia.sdk.ui.theme.AxsColors
import com.belrelia.sdk.ui.theme.AxsTheme
import com.belrelia.sdk.ui.tools.DisableContextOptions
import com.belrelia.sdk.ui.widgets.AxsLoadingButton
import com.belrelia.sdk.ui.widgets.AxsSocialButton
import com.belrelia.sdk.ui.widgets.LinkText
import com.belrelia.sdk.ui.widgets.custom.AxsBannerState
import com.belrelia.sdk.ui.widgets.custom.rememberBannerState
import com.belrelia.sdk.ui.widgets.inputs.AxsOutlinedInputField

/**
 * Stateless body of the log-in screen. Every parameter except state has a default, so previews can
 * call it with only a fresh State. User actions leave only through sendEvent or the navigation
 * callbacks. onBannerDismiss is accepted but not used in this body.
 */
@Composable
internal fun UI(
    state: LogInContract.State,
    biometricSupportStatus: BiometricManager.BiometricSupportStatus = BiometricManager.BiometricSupportStatus.Unsupported,
    sendEvent: (LogInContract.Event) -> Unit = {},
    bannerState: AxsBannerState = rememberBannerState(),
    focusRequester: FocusRequester = remember { FocusRequester() },
    openSignUp: () -> Unit = {},
    openForgotPassword: () -> Unit = {},
    onBannerDismiss: () -> Unit = {},
    showSignInOptions: () -> Unit = {},
) {
    val typography = MaterialTheme.typography
    // Each state field is collected with its own starting value, used until the flow first emits.
    // inputState starts empty, loading and readiness start false, and the biometric toggle starts
    // checked.
    val inputState by state.inputState.collectAsState(LogInContract.InputState())
    val isLoading by state.isLoading.collectAsState(false)
    val biometricLoginSessionAvailable by state.biometricLoginSessionAvailable.collectAsState(false)
    val biometricAuthEnabled by state.biometricLoginEnabled.collectAsState(true)
    val invalidCredentials by state.invalidCredentials.collectAsState(false)
    val isReady by state.isReady.collectAsState(false)
    val validationErrors by state.validationErrors.collectAsState(emptyList())

    // The toolbar close button sends the same CloseWithoutAuthorization event as the system back
    // handler in Show. The view model therefore decides how the screen is left either way.
    ToolbarScreenLayout(
        title = stringResource(R.string.axs_log_in_title),
        bannerState = bannerState,
        showBack = true, onCloseClick = { sendEvent(LogInContract.Event.CloseWithoutAuthorization) }
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        // Sits above the inputs, so a credentials or email-format error shows at the top of the
        // form.
        ErrorText(
            validationErrors = validationErrors,
            credentialsError = invalidCredentials,
            modifier = Modifier.padding(bottom = 16.dp)
        )
        // Sets the default content colour for the inputs, the toggle, the reset link and the
        // sign-up label. Each of them reads LocalContentColor unless it is given its own colour.
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.onBackground) {
            CredentialsInput(
                inputState = inputState,
                validationErrors = validationErrors,
                focusRequester = focusRequester,
                sendEvent = sendEvent
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Biometric signing
                if (biometricSupportStatus != BiometricManager.BiometricSupportStatus.Unsupported) {
                    // Shown only when biometrics are not reported as Unsupported. Toggling it
                    // sends the new value to the view model, and the checked state then comes back
                    // through biometricLoginEnabled.
                    EnableBiometricsToggle(
                        checked = biometricAuthEnabled,
                        onCheckedChange = { newValue ->
                            sendEvent(LogInContract.Event.ChangeBiometricsState(newValue))
                        },
                        modifier = Modifier.padding(end = 16.dp)
                    )
                } else {
                    // SpaceBetween places a lone child at the start of the row. This zero-width
                    // spacer keeps the reset-password link at the right edge when the toggle is
                    // absent.
                    Spacer(modifier = Modifier.width(0.dp))
                }
                // Reset password
                LinkText(
                    text = stringResource(R.string.axs_log_in_reset_password),
                    style = typography.button.copy(fontSize = 14.sp),
                    modifier = Modifier.testTag("ForgotPasswordLink"),
                    textAlign = TextAlign.Right,
                    color = LocalContentColor.current,
                    onClick = openForgotPassword
                )
            }
            // Log in button
            val keyboardController = LocalSoftwareKeyboardController.current
            // The button is enabled only while isReady is true and shows progress while isLoading
            // is true. On click it hides the soft keyboard before sending LogIn, so the keyboard
            // does not cover any banner or error that follows.
            AxsLoadingButton(
                text = stringResource(R.string.axs_log_in_btn_log_in),
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 24.dp)
                    .testTag("ContinueButton"),
                loading = isLoading,
                enabled = isReady,
                true,
                onClick = {
                    keyboardController?.hide()
                    sendEvent(LogInContract.Event.LogIn)
                }
            )
            // Sign in with biometric session if available
            if (biometricLoginSessionAvailable) {
                // Appears only while the view model reports a saved biometric session. The click
                // is sent as an event, and the actual restore happens in Show when the matching
                // effect comes back.
                IconButton(
                    onClick = {
                        sendEvent(LogInContract.Event.SignInWithSavedSession)
                    },
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                ) {
                    Icon(imageVector = Icons.Filled.Fingerprint, contentDescription = null)
                }
            }
            // Additional options
            val appInfo = LocalAppInfo.current
            // An AXS app gets only the sign-up link. A host app using the SDK also gets the "more
            // ways" link and the powered-by line with the SDK version.
            if (appInfo.isAxsApp) {
                AppOptions(
                    onSignUpClicked = openSignUp
                )
            } else {
                // With an empty supported-provider list the "more ways" link is hidden, so the
                // third-party dialog cannot be opened from this screen.
                SdkOptions(
                    sdkVersion = state.sdkVersion,
                    onMoreWaysClicked = showSignInOptions,
                    onSignUpClicked = openSignUp,
                    showMoreWays = state.supportedThirdPartyLoginProviders.isNotEmpty()
                )
            }
        }
    }
}

/**
 * Draws the email and password fields. Both fields share one BringIntoViewRequester, and only the
 * email field takes the FocusRequester, so a RequestLoginFocus effect always lands on email. Each
 * keystroke is sent as a change event, and the displayed values come back through inputState. The
 * password field's Done action has no handler here, so only the log-in button sends LogIn.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun CredentialsInput(
    inputState: LogInContract.InputState,
    validationErrors: List<LogInContract.ValidationError>,
    focusRequester: FocusRequester,
    sendEvent: (LogInContract.Event) -> Unit,
) {
    // Remembered so the same requester survives recomposition and is shared by both fields.
    val relocationRequester = remember { BringIntoViewRequester() }

    // Email input
    AxsOutlinedInputField(
        value = inputState.email,
        label = R.string.axs_log_in_email_label,
        isError = validationErrors.contains(LogInContract.ValidationError.InvalidEmailFormat),
        bringIntoViewRequester = relocationRequester,
        focusRequester = focusRequester,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Next
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
            .testTag("EmailField"),
        onValueChange = { newVal ->
            sendEvent(LogInContract.Event.ChangeEmail(newVal))
        }
    )
    // Password input
    DisableContextOptions {
        AxsOutlinedInputField(
            value = inputState.password,
            label = R.string.axs_log_in_password_label,
            bringIntoViewRequester = relocationRequester,
            isPassword = true,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
            modifier = Modifier
                .sensitiveData()
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            onValueChange = { newVal ->
                sendEvent(LogInContract.Event.ChangePassword(newVal))
            },
        )
    }
}

/**
 * Shows at most one error line and animates it in and out. The credentials error outranks the
 * email-format error: with invalidCredentials true and InvalidEmailFormat in the list, only the
 * credentials message is shown.
 */
@Composable
private fun ErrorText(
    validationErrors: List<LogInContract.ValidationError>,
    credentialsError: Boolean,
    modifier: Modifier = Modifier
) {
    val errorMessage =
        if (credentialsError) stringResource(R.string.axs_log_in_credentials_error)
        else if (validationErrors.contains(LogInContract.ValidationError.InvalidEmailFormat)) {
            stringResource(R.string.axs_log_in_email_error)
        } else {
            null
        }
    // While the exit animation runs, errorMessage is already null, so the text falls back to an
    // empty string rather than failing.
    val visible = errorMessage != null
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically() + fadeIn(),
        exit = slideOutVertically() + fadeOut()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .then(modifier)
        ) {
            Icon(
                imageVector = Icons.Filled.Report,
                contentDescription = "",
                tint = MaterialTheme.colors.error
            )
            Text(
                text = errorMessage ?: "",
                modifier = Modifier.padding(start = 4.dp),
                color = MaterialTheme.colors.error
            )
        }
    }
}

/**
 * A single weighted spacer above the link takes all free height, pushing the sign-up link to the
 * bottom of the column.
 */
@Composable
private fun ColumnScope.AppOptions(
    onSignUpClicked: () -> Unit
) {
    Spacer(modifier = Modifier.weight(1f))
    // Sign up
    SignUpLink(
        onClick = onSignUpClicked
    )
}

/**
 * Weighted spacers above and below share the free height equally. This centres the more-ways link,
 * the sign-up link and the powered-by line vertically in whatever space the form leaves. It must
 * be called in a ColumnScope, because weight and align come from that scope.
 */
@Composable
private fun ColumnScope.SdkOptions(
    sdkVersion: String,
    onMoreWaysClicked: () -> Unit,
    onSignUpClicked: () -> Unit,
    showMoreWays: Boolean = true
) {
    Spacer(modifier = Modifier.weight(1f))
    // The default of true applies only if a caller leaves it out. UI always passes whether any
    // third-party provider is supported.
    if (showMoreWays) {
        // More ways
        LinkText(
            text = stringResource(R.string.axs_log_in_more_ways),
            style = MaterialTheme.typography.h5,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(24.dp),
            color = MaterialTheme.colors.primary,
            onClick = onMoreWaysClicked
        )
    }
    // Sign up
    SignUpLink(
        color = MaterialTheme.colors.primary,
        onClick = onSignUpClicked
    )
    PoweredByInfo(sdkVersion = sdkVersion, modifier = Modifier.padding(top = 24.dp))
    Spacer(modifier = Modifier.weight(1f))
}

/**
 * A label followed by a tappable link, centred in the column. The caller's modifier is chained
 * after the centring, padding and test tag, so it adds to them and does not replace them. The link
 * colour defaults to the current content colour, and SdkOptions overrides it with the primary
 * colour.
 */
@Composable
private fun ColumnScope.SignUpLink(
    modifier: Modifier = Modifier,
    color: Color = LocalContentColor.current,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(bottom = 32.dp)
            .testTag("DontHaveAccountRow")
            .then(modifier)
    ) {
        Text(
            text = stringResource(R.string.axs_log_in_dont_have_account_label),
            modifier = Modifier
                .padding(end = 4.dp)
                .testTag("SignUpText"),
            style = MaterialTheme.typography.body2
        )
        LinkText(
            text = stringResource(R.string.axs_log_in_dont_have_account_btn),
            style = MaterialTheme.typography.button.copy(fontSize = 14.sp),
            modifier = Modifier.testTag("SignUpLink"),
            color = color,
            onClick = onClick
        )
    }
}

/**
 * Draws its content only when option is in options, and passes a full-width, padded modifier for
 * the content to apply to its button.
 */
@Composable
private fun ColumnScope.SocialButton(
    option: AXSSocialLoginOption,
    options: Collection<AXSSocialLoginOption>,
    content: @Composable ColumnScope.(modifier: Modifier) -> Unit
) {
    // Membership is checked per option, so the display order comes from the call order in
    // ThirdPartyLoginModal. For example, options {PLUS_ID, APPLE} show Apple first and then
    // PlusId.
    if (option in options) {
        content(
            Modifier.fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
        )
    }
}

/**
 * Lists a sign-in button for each supported provider, in a fixed order: Facebook, Apple, Blizzard,
 * PlusId. Unsupported providers are left out entirely. The callbacks default to no-ops so the
 * preview can render all buttons.
 */
@Composable
internal fun ThirdPartyLoginModal(
    options: Collection<AXSSocialLoginOption>,
    signInWithApple: () -> Unit = {},
    signInWithFacebook: () -> Unit = {},
    signInWithBlizzard: () -> Unit = {},
    signInWithPlusId: () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
    ) {
        SocialButton(
            option = AXSSocialLoginOption.FACEBOOK,
            options = options,
            content = {
                AxsSocialButton(
                    modifier = it,
                    text = stringResource(R.string.axs_log_in_with_fb),
                    onClick = signInWithFacebook,
                    backgroundColor = Color(0xFF4267B2),
                    contentColor = AxsColors.white,
                    icon = painterResource(R.drawable.axs_ic_social_fb_rounded)
                )
            }
        )
        SocialButton(
            option = AXSSocialLoginOption.APPLE,
            options = options,
            content = {
                AxsSocialButton(
                    modifier = it,
                    text = stringResource(R.string.axs_log_in_with_apple),
                    onClick = signInWithApple,
                    backgroundColor = AxsColors.black,
                    contentColor = AxsColors.white,
                    icon = painterResource(R.drawable.axs_ic_social_apple)
                )
            }
        )
        SocialButton(
            option = AXSSocialLoginOption.BLIZZARD,
            options = options,
            content = {
                AxsSocialButton(
                    modifier = it,
                    text = stringResource(R.string.axs_log_in_with_blizzard),
                    onClick = signInWithBlizzard,
                    backgroundColor = Color(0xFF0F86C9),
                    contentColor = AxsColors.white,
                    icon = painterResource(R.drawable.axs_ic_social_blizzard)
                )
            }
        )
        SocialButton(
            option = AXSSocialLoginOption.PLUS_ID,
            options = options,
            content = {
                AxsSocialButton(
                    modifier = it,
                    text = stringResource(R.string.axs_log_in_with_plus_id),
                    onClick = signInWithPlusId,
                    backgroundColor = Color(0xFFFF1482),
                    contentColor = AxsColors.white,
                    borderColor = Color.Red,
                    icon = painterResource(R.drawable.axs_ic_social_plus_id)
                )
            }
        )
    }
}

/**
 * Centred row with the powered-by label, the logo tinted to the background's content colour, and a
 * formatted version string. The caller's modifier is applied after the centring.
 */
@Composable
private fun ColumnScope.PoweredByInfo(
    sdkVersion: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.axs_shared_auth_powered_by)
        )
        Icon(
            painter = painterResource(R.drawable.axs_logo),
            contentDescription = null,
            modifier = Modifier
                .height(16.dp)
                .padding(start = 4.dp, top = 2.dp),
            tint = MaterialTheme.colors.onBackground
        )
        // sdkVersion is inserted into a format string resource, so the resource must have a
        // matching placeholder.
        Text(text = stringResource(R.string.axs_log_in_sdk_version_format, sdkVersion),
            modifier = Modifier.padding(start = 4.dp))
    }
}

/**
 * Previews use a default State, so every flow shows its starting value from UI.
 */
@Preview
@Composable
private fun Preview() = AxsTheme {
    UI(state = LogInContract.State())
}

@Preview
@Composable
private fun PreviewDark() = AxsTheme(
    isDarkTheme = true) {
    UI(state = LogInContract.State())
}

@Preview
@Composable
private fun ThirdPartyLoginPreview() = AxsTheme {
    // Passes every enum entry, so all four provider buttons are drawn.
    ThirdPartyLoginModal(options = AXSSocialLoginOption.entries)
}

/**
 * The native log in. Facebook signs in through the SDK's Facebook login. Saved credentials for biometric login are stored as the JSON of the input,
 * behind the device's biometric prompt; a PlusId user coming back from the PlusId page is signed
 * in at once.
 */
internal object LogInScreen : AxsScreen<LogInViewModel> {

    /**
     * Wires the view model to the stateless UI. Its state drives rendering, and its effects are
     * handled in one LaunchedEffect for the life of this composition. Injected managers handle
     * biometric sessions, the message queue and Facebook sign-in. The dialog flag is local UI
     * state, and navigation targets come from the legacy auth navigation.
     */
    @Composable
    override fun Show(model: LogInViewModel) {
        val navController = LocalNavController.current
        val context = LocalContext.current
        // Null when the context is not a FragmentActivity. Biometric save and restore then skip
        // the manager call, but the save path still confirms to the view model.
        val activity = context as? FragmentActivity
        val state by model.state.collectAsState()
        val bannerState = rememberBannerState()
        val focusRequester = remember { FocusRequester() }
        val biometricLoginManager = koinInject<BiometricLoginManager>()
        val messageQueue = koinInject<MessageQueue>()
        val facebookLoginManager = koinInject<FacebookLoginManager>()
        val scope = rememberCoroutineScope()
        // Remembered flag that controls the third-party dialog. It is set by the more-ways link
        // and cleared by dismissal or any provider button.
        var showSignInOptions by remember { mutableStateOf(false) }
        val navigation = AXSSdk.authLegacy.navigation

        // Keyed on Unit, so the block starts once when the screen enters composition and is
        // cancelled when it leaves.
        LaunchedEffect(Unit) {
            // Runs before effect collection. dequeue removes the PlusId result, so a user
            // returning from the PlusId page is logged in once, and later recompositions or
            // re-entries do not repeat it. With no queued message nothing happens.
            messageQueue.dequeue(PlusIdSignInContract.Message.DataReceived::class.java)?.let {
                model.setEvent(LogInContract.Event.LogInWithPlusId(it.user))
            }
            // collect suspends for as long as the effect flow stays open, so any code placed after
            // it in this block would not run while the screen is shown.
            model.effect.collect { effect ->
                when (effect) {
                    // allowActivityFinish lets leaving the screen also close the hosting activity
                    // when there is nothing left to go back to.
                    LogInContract.Effect.GoBack -> navController.navigateUp(allowActivityFinish = true)
                    is LogInContract.Effect.GoToAuthStep -> handleAuthRequirement(AxsNavigator(navController), effect.step)
                    // Focus goes to the email field, the only field given this requester.
                    LogInContract.Effect.RequestLoginFocus -> focusRequester.requestFocus()
                    is LogInContract.Effect.SaveCredentials -> {
                        if (activity != null) {
                            // The credentials are stored as InputState JSON and read back with
                            // Gson into the same class in SignInWithSavedSession. Both ends must
                            // keep the same shape; changing InputState's fields breaks sessions
                            // that were already saved.
                            val session = LogInContract.InputState(effect.email, effect.password).toJson()
                            biometricLoginManager.saveLoginSession(activity, session).execute()
                        }
                        // Sent after the save attempt whether or not an activity was available, so
                        // the view model always hears back from a SaveCredentials effect.
                        model.setEvent(LogInContract.Event.ConfirmBiometricsSaved)
                    }
                    // With no FragmentActivity nothing is sent. Only a successful restore sends
                    // LoginWithBiometrics, with the decoded email and password.
                    LogInContract.Effect.SignInWithSavedSession -> activity?.let {
                        biometricLoginManager.restoreLoginSession(it).execute().onSuccess { session ->
                            val input = Gson().fromJson(session, LogInContract.InputState::class.java)
                            model.setEvent(LogInContract.Event.LoginWithBiometrics(input.email, input.password))
                        }
                    }
                    is LogInContract.Effect.ShowBiometricsDialog -> bannerState.show(
                        AxsBannerData.AutoDismissable(BannerColorType.Warning, context.getString(R.string.axs_legacy_biometrics_unavailable))
                    )
                    is LogInContract.Effect.ShowError -> bannerState.show(
                        AxsBannerData.AutoDismissable(
                            BannerColorType.Error,
                            effect.error.message ?: context.getString(R.string.axs_legacy_error),
                        )
                    )
                    // Banner messages come from resources, except ShowError, which prefers the
                    // error's own message and falls back to a generic string when it is null.
                    LogInContract.Effect.ShowPasswordResetMessage -> bannerState.show(
                        AxsBannerData.AutoDismissable(BannerColorType.Success, context.getString(R.string.axs_legacy_password_reset_sent))
                    )
                }
            }
        }

        // System back goes through the view model, like the toolbar close button, rather than
        // popping the navigation stack directly.
        BackHandler { model.setEvent(LogInContract.Event.CloseWithoutAuthorization) }

        // getBiometricLoginSupport is called on every recomposition of Show, and its result
        // decides whether the biometric toggle appears.
        UI(
            state = state,
            biometricSupportStatus = biometricLoginManager.getBiometricLoginSupport(),
            sendEvent = model::setEvent,
            bannerState = bannerState,
            focusRequester = focusRequester,
            openSignUp = { navController.navigate(navigation.signUp) },
            openForgotPassword = { navController.navigate(navigation.forgotPassword) },
            onBannerDismiss = { bannerState.dismiss() },
            showSignInOptions = { showSignInOptions = true },
        )

        if (showSignInOptions) {
            // Tapping outside the dialog or pressing back only closes it, without sending any
            // event.
            Dialog(onDismissRequest = { showSignInOptions = false }) {
                Surface {
                    ThirdPartyLoginModal(
                        options = state.supportedThirdPartyLoginProviders,
                        signInWithApple = { showSignInOptions = false; navController.navigate(navigation.appleSignIn) },
                        signInWithFacebook = {
                            showSignInOptions = false
                            scope.launch {
                                // The dialog is closed before this coroutine starts. The coroutine
                                // runs in the composition's scope, so it is cancelled if the
                                // screen leaves composition mid sign-in. Only a successful result
                                // sends the token and user id to the view model.
                                facebookLoginManager.signIn(context).execute().onSuccess { session ->
                                    model.setEvent(LogInContract.Event.LogInWithFacebook(session.token, session.userId))
                                }
                            }
                        },
                        signInWithBlizzard = { showSignInOptions = false; navController.navigate(navigation.blizzardSignIn) },
                        signInWithPlusId = { showSignInOptions = false; navController.navigate(navigation.plusIdSignIn) },
                    )
                }
            }
        }
    }
}
