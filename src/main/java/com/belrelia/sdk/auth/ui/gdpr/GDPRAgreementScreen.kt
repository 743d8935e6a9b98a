/*
 * Shows a consent checkbox, a legal footer with links and a bottom save button.
 * GdprAgreementScreen.Show collects the view model's state and its effect stream. It then passes
 * the state and callbacks to the private UI composable, which sends checkbox changes as SetConsent
 * events and the button press as Save. The model answers through effects: GoBack leaves the
 * screen, and ShowError puts the exception message in a warning banner that auto-dismisses, using
 * the same bannerState the layout draws. Web links go through openUrl to the browser, while e-mail
 * links start a mail app through launchEmail.
 */
package com.belrelia.sdk.auth.ui.gdpr

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belrelia.sdk.auth.R
import com.belrelia.sdk.ui.navigation.AxsNavHostController
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import com.belrelia.sdk.ui.utils.launchInBrowser
import com.belrelia.sdk.ui.widgets.custom.AxsBannerData
import com.belrelia.sdk.ui.widgets.custom.BannerColorType
import com.belrelia.sdk.ui.theme.AxsTheme
import com.belrelia.sdk.ui.utils.launchEmail
import com.belrelia.sdk.ui.widgets.TextPart
import com.belrelia.sdk.ui.widgets.UrlText
import com.belrelia.sdk.ui.widgets.custom.AxsBannerState
import com.belrelia.sdk.ui.widgets.custom.AxsBottomActionPanel
import com.belrelia.sdk.ui.widgets.custom.rememberBannerState
import com.belrelia.sdk.ui.widgets.inputs.AxsCheckbox

/**
 * The fixed mail address for the footer's second link, parsed once when the file loads rather than
 * on every recomposition.
 */
private val UNSUBSCRIBE_EMAIL = Uri.parse("mailto:unsubscribe@mail.example")

/**
 * Both previews render UI with a default State and no-op callbacks, so nothing is sent or opened.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
private fun GDPRPreviewDark() {
    AxsTheme(isDarkTheme = true) {
        UI(state = GDPRAgreementContract.State())
    }
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
private fun GDPRPreviewLight() {
    AxsTheme {
        UI(state = GDPRAgreementContract.State())
    }
}

/**
 * A checkbox whose label is the agreement text with clickable parts; because openUrl defaults to a
 * no-op, callers that omit it get web links that do nothing.
 */
@Composable
fun GdprCheckbox(
    checked: Boolean,
    modifier: Modifier = Modifier,
    openUrl: (String) -> Unit = {},
    onCheckedChange: (Boolean) -> Unit = {},
) {
    // The box does not toggle itself; it shows whatever checked the caller passes, so a change
    // only appears once the caller feeds back the new value.
    AxsCheckbox(checked = checked, modifier = modifier, onCheckedChange = onCheckedChange) {
        val context = LocalContext.current
        UrlText(
            text = stringResource(R.string.axs_gdpr_agreement),
            onClick = remember(openUrl, context) {
                { type: Int, url: String ->
                    // type 0 is a web link, type 1 an e-mail address
                    when (type) {
                        // Any type other than 0 or 1 is ignored, since the when has no else
                        // branch.
                        0 -> openUrl(url)
                        // For type 1 the text carries a bare address, so the mailto: scheme is
                        // added here before launching.
                        1 -> context.launchEmail(Uri.parse("mailto:$url"))
                    }
                }
            },
            tag = "",
            style = MaterialTheme.typography.bodyLarge.copy(lineHeight = 24.sp),
        )
    }
}

/**
 * A stateless layout; every parameter except state has a default, which lets the previews call it
 * with just a State.
 */
@Composable
private fun UI(
    state: GDPRAgreementContract.State,
    bannerState: AxsBannerState = rememberBannerState(),
    sendEvent: (event: GDPRAgreementContract.Event) -> Unit = {},
    openUrl: (String) -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    ToolbarScreenLayout(
        title = stringResource(R.string.axs_gdpr_agreement_title),
        bannerState = bannerState,
        onCloseClick = onBackClick,
    ) {
        // weight(1f) gives the column the height left above the bottom panel, and the Spacer's
        // weight inside it pushes the footer text to the bottom.
        Column(
            modifier = Modifier.padding(horizontal = 16.dp).weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val context = LocalContext.current
            Text(
                text = stringResource(R.string.axs_gdpr_agreement_goal),
                modifier = Modifier.padding(vertical = 24.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleSmall,
            )
            // gdprAccepted is read as a flow with initial false, so the box shows unchecked until
            // the flow emits.
            val gdprAccepted by state.gdprAccepted.collectAsState(initial = false)
            GdprCheckbox(
                checked = gdprAccepted,
                openUrl = openUrl,
                onCheckedChange = remember(sendEvent) {
                    { sendEvent(GDPRAgreementContract.Event.SetConsent(it)) }
                },
            )
            Spacer(modifier = Modifier.weight(1f))
            UrlText(
                modifier = Modifier.padding(bottom = 40.dp),
                style = MaterialTheme.typography.bodyLarge.copy(fontSize = 12.sp),
                textAlign = TextAlign.Center,
                onUrlClick = openUrl,
            ) {
                // The footer alternates plain and link parts in a fixed order that matches the
                // numbered string resources; Url parts open through onUrlClick, while the Link
                // part runs its own action.
                listOf(
                    // part1
                    TextPart.Plain(
                        text = stringResource(R.string.axs_gdpr_agreement_description_part1),
                    ),
                    // link 1
                    TextPart.Url(
                        text = stringResource(R.string.axs_gdpr_agreement_description_link1),
                        link = state.axsUrl
                    ),
                    // part 2
                    TextPart.Plain(
                        text = stringResource(R.string.axs_gdpr_agreement_description_part2),
                    ),
                    // link 2
                    TextPart.Link(
                        text = stringResource(R.string.axs_gdpr_agreement_description_link2),
                        action = remember(context) {
                            {
                                // Opens a mail app addressed to the fixed address rather than a
                                // page in the browser.
                                context.launchEmail(UNSUBSCRIBE_EMAIL)
                            }
                        }
                    ),
                    // part 3
                    TextPart.Plain(
                        text = stringResource(R.string.axs_gdpr_agreement_description_part3),
                    ),
                    // link 3
                    TextPart.Url(
                        text = stringResource(R.string.axs_gdpr_agreement_description_link3),
                        link = state.legals?.privacyPolicyUrl
                    ),
                    // part 4
                    TextPart.Plain(
                        text = stringResource(R.string.axs_gdpr_agreement_description_part4),
                    ),
                )
            }
        }
        // isSaving starts false and switches the button's progress indicator while the model
        // saves.
        val isSaving by state.isSaving.collectAsState(initial = false)
        AxsBottomActionPanel(
            actionText = stringResource(R.string.axs_gdpr_agreement_sign_up),
            modifier = Modifier,
            buttonColor = MaterialTheme.colorScheme.background,
            showProgress = isSaving,
            actionClick = remember(sendEvent) {
                { sendEvent(GDPRAgreementContract.Event.Save) }
            },
        )
    }
}

/**
 * The GDPR agreement screen: saving goes back; a failed save shows its message in a banner.
 */
internal object GdprAgreementScreen : AxsScreen<GDPRAgreementViewModel> {

    /**
     * Wires the model to the UI: state flows in, events go out through setEvent, and effects are
     * handled here.
     */
    @Composable
    override fun Show(model: GDPRAgreementViewModel) {
        val navController = LocalNavController.current
        val context = LocalContext.current
        val state by model.state.collectAsState()
        val bannerState = rememberBannerState()

        // Keyed on Unit, so a single collector runs for as long as the screen is in composition
        // and is cancelled when the screen leaves.
        LaunchedEffect(Unit) {
            model.effect.collect { effect ->
                when (effect) {
                    GDPRAgreementContract.Effect.GoBack -> navigateBack(navController)
                    is GDPRAgreementContract.Effect.ShowError -> bannerState.show(
                        AxsBannerData.AutoDismissable(BannerColorType.Warning, effect.e.message.orEmpty())
                    )
                }
            }
        }

        UI(
            state = state,
            bannerState = bannerState,
            sendEvent = model::setEvent,
            openUrl = { url -> context.launchInBrowser(Uri.parse(url)) },
            onBackClick = { navigateBack(navController) },
        )
    }

    /**
     * The toolbar close button and the GoBack effect both route here, so both leave the screen
     * through navigateUp.
     */
    fun navigateBack(navController: AxsNavHostController) {
        navController.navigateUp()
    }
}
