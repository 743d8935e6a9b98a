/*
 * Builds the Compose UI for SDK screens. It reads the appearance setting from Koin, resolves
 * override colors and bundled fonts from resources, and renders the subclass's navigation graph
 * inside AxsTheme. Subclasses supply graph and may override startDestination and
 * navigateToInitialDestination. The latter runs from a LaunchedEffect after AxsSdkApp has been
 * composed. Fully transparent color resources count as unset, and all thirteen Material text
 * styles receive the SDK font family.
 */
package com.belrelia.sdk.ui.base.integration

import androidx.compose.material.Typography as z4
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.compose.rememberNavController
import com.belrelia.sdk.base.ui.R
import com.belrelia.sdk.ui.base.AxsSdkApp
import com.belrelia.sdk.ui.navigation.AxsNavHostController
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.rememberAxsNavHostController
import com.belrelia.sdk.ui.providers.AXSAppearance
import com.belrelia.sdk.ui.providers.AppearanceSettingProvider
import com.belrelia.sdk.ui.providers.Customization
import com.belrelia.sdk.ui.providers.ThemeOverride
import com.belrelia.sdk.ui.providers.LocalCustomizedTheme
import com.belrelia.sdk.ui.theme.AxsTheme
import com.belrelia.sdk.ui.theme.axsTypography
import org.koin.compose.koinInject

public abstract class AXSSdkIntegrationActivity : AXSIntegrationActivity() {

    /**
     * The navigation graph to be used for this integration activity.
     */
    public abstract val graph: AxsNavigationGraph

    /**
     * The starting destination route for the navigation graph.
     * Defaults to the start destination of the graph.
     */
    public open val startDestination: String get() = graph.startDestination.route

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    override fun Content() {
        // Resolved from the isolated SDK Koin context that AXSIntegrationActivity.onCreate sets up
        // around Content().
        val appearanceProvider = koinInject<AppearanceSettingProvider>()
        // Collecting as state makes each new appearance value recompose this tree, so a Light,
        // Dark or Auto change reaches the theme at once.
        val appearance by appearanceProvider.appearance.collectAsState()

        val navController = rememberNavController()

        // The remembered NavHostController is wrapped together with this activity as context, and
        // the wrapper is then passed to both the host and initial navigation.
        val axsNavHostController = rememberAxsNavHostController(
            parent = navController,
            context = this,
        )

        // Each field is null when its color resource is fully transparent and holds the resolved
        // color otherwise.
        val themeOverride = ThemeOverride(
            toolbarColor = colorResource(R.color.axsNavigationBarColor),
            toolbarTextColor = colorResource(R.color.axsNavigationBarTitleColor),
            toolbarIconColor = colorResource(R.color.axsNavigationBarTintColor),
            toolbarActionColor = colorResource(R.color.axsNavigationBarButtonColor),
            ctaColor = colorResource(R.color.axsCtaColor),
            ctaDisabledColor = colorResource(R.color.axsCtaDisabledColor),
            ctaTextColor = colorResource(R.color.axsCtaTextColor),
            ctaDisabledTextColor = colorResource(R.color.axsCtaDisabledTextColor),
            statusBarColor = colorResource(R.color.axsStatusBarColor)
        )
        val isDarkTheme = when (appearance) {
            AXSAppearance.Light -> false
            AXSAppearance.Dark -> true
            // Auto follows the device's dark mode setting.
            AXSAppearance.Auto -> isSystemInDarkTheme()
        }

        // The lambda receives the theme colors, builds the default SDK typography from them, and
        // then replaces its font family.
        AxsTheme(isDarkTheme = isDarkTheme, typography = { colors ->
            customizeTypography(axsTypography(colors))
        }) {
            // The override is provided inside AxsTheme so that composables under AxsSdkApp can
            // read it through LocalCustomizedTheme.
            CompositionLocalProvider(LocalCustomizedTheme provides Customization(themeOverride)) {
                // testTagsAsResourceId exposes test tags as resource ids to UI automation; it
                // requires the ExperimentalComposeUiApi opt-in on Content.
                AxsSdkApp(
                    modifier = Modifier.semantics { testTagsAsResourceId = true },
                    graph = graph,
                    startDestination = startDestination,
                    navController = axsNavHostController
                )

                // Keyed on Unit, this runs once when it enters composition rather than on each
                // recomposition. It runs again if the activity is recreated, and only after
                // AxsSdkApp has been composed.
                LaunchedEffect(Unit) {
                    navigateToInitialDestination(axsNavHostController)
                }
            }
        }
    }

    /**
     * Resolves a color resource; a fully transparent color yields null.
     */
    @Composable
    private fun colorResource(id: Int): Color? {
        // getColor returns a packed ARGB int, which Color(Int) unpacks into channels.
        val color = Color(LocalContext.current.getColor(id))
        // Only an alpha of exactly zero means unset. For example, a resource with zero alpha and
        // red RGB yields null, while any nonzero alpha keeps the color.
        return if (color.alpha > 0f) color else null
    }

    /**
     * Returns a copy of base in which every style keeps its size, weight and spacing and only the
     * font family changes.
     */
    internal fun customizeTypography(base: z4): z4 {
        // Each listed weight maps to its own font resource, and Compose matches other requested
        // weights against these four.
        val fontFamily = FontFamily(
            Font(R.font.axsFontRegular, FontWeight.Normal),
            Font(R.font.axsFontMedium, FontWeight.Medium),
            Font(R.font.axsFontSemiBold, FontWeight.SemiBold),
            Font(R.font.axsFontBold, FontWeight.Bold)
        )

        // The arguments are positional, so they must follow Typography.copy's parameter order from
        // h1 to overline or styles would land in the wrong slots.
        return base.copy(
            base.h1.clone(fontFamily),
            base.h2.clone(fontFamily),
            base.h3.clone(fontFamily),
            base.h4.clone(fontFamily),
            base.h5.clone(fontFamily),
            base.h6.clone(fontFamily),
            base.subtitle1.clone(fontFamily),
            base.subtitle2.clone(fontFamily),
            base.body1.clone(fontFamily),
            base.body2.clone(fontFamily),
            base.button.clone(fontFamily),
            base.caption.clone(fontFamily),
            base.overline.clone(fontFamily),
        )
    }

    /**
     * Only fontFamily is replaced, and all other TextStyle attributes carry over unchanged.
     */
    private fun TextStyle.clone(family: FontFamily): TextStyle = this.copy(fontFamily = family)
    
    /**
     * Navigates to the initial destination.
     *
     * @param navController The AXS navigation host controller.
     */
    public open fun navigateToInitialDestination(navController: AxsNavHostController) {

    }
}
