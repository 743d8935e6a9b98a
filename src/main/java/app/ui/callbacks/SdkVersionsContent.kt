/*
 * Builds the screen from values it reads from the fragment on each composition: navigation type,
 * domain setting, view model, painter and navigator.
 */
package app.ui.callbacks

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.synotec.diagnostics.sdk.ui.SdkVersionsFragment
import layouts.renderListContent
import navbar.NavigationBarConfig
import sdkscreen.SdkVersionsScreen
import sdkscreen.buildScaffoldConfig
import theme.AppTheme
import topbar.TopBarConfig

/**
 * Root content of [SdkVersionsFragment]: the themed, full-size scaffold around the SDK versions screen.
 */
@Composable
fun SdkVersionsContent(fragment: SdkVersionsFragment) {
    AppTheme(false) {
        // The third argument is the nullable PageContentProperties slot, left null; the trailing
        // lambda supplies the scaffold's content.
        renderListContent(
            Modifier.fillMaxSize(),
            buildScaffoldConfig(null, fragment.navigationType, fragment.appDomainSetting),
            null
        ) {
            // Navigation requests reach the fragment's navigator through FunctionWrapper. Its
            // equality follows the bound reference, so wrappers built on the same navigator
            // instance compare equal across recompositions.
            SdkVersionsScreen(
                fragment.viewModel,
                fragment,
                fragment.paletteViewPainter,
                NavigationBarConfig(fragment.navigationType),
                null,
                // Title string resource of the screen
                TopBarConfig(true, fragment.getString(2132084252)),
                FunctionWrapper(0, fragment.navigator::navigateTo)
            )
        }
    }
}
