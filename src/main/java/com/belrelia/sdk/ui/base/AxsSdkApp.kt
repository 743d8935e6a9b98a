package com.belrelia.sdk.ui.base

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat
import com.belrelia.sdk.ui.navigation.AxsDeepLink
import com.belrelia.sdk.ui.navigation.AxsNavHostController
import com.belrelia.sdk.ui.navigation.AxsNavigation
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.LocalNavController
import com.belrelia.sdk.ui.navigation.LocalNavigator
import com.belrelia.sdk.ui.navigation.LocalSystemUiState
import com.belrelia.sdk.ui.navigation.Nav
import com.belrelia.sdk.ui.navigation.Navigator
import com.belrelia.sdk.ui.navigation.SystemUiState
import com.belrelia.sdk.ui.providers.LocalSystemUI
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.ui.providers.DefaultImageManager
import com.belrelia.sdk.ui.providers.LocalDefaultImageProvider
import com.belrelia.sdk.ui.providers.SystemUIProvider

/**
 * Hosts the SDK's screens of [graph] in the host's composition: a nav host over [navController]
 * opening on [startDestination], with the navigator the screens run their directions through, the
 * plugins' placeholder images, and the system bars each screen asks for applied to the hosting
 * activity's window.
 */
@Composable
fun AxsSdkApp(
    modifier: Modifier = Modifier,
    graph: AxsNavigationGraph,
    startDestination: String = graph.startDestination.route,
    navController: AxsNavHostController,
    deepLinks: List<AxsDeepLink> = emptyList(),
) {
    val activity = LocalContext.current.findActivity()
    val systemUiState = remember { mutableStateOf(SystemUiState()) }
    val systemUi = remember(activity) {
        SystemUIProvider({ systemUiState.value }) { state ->
            systemUiState.value = state
            activity?.applySystemUi(state)
        }
    }
    val navigator = remember(navController) {
        object : Navigator() {
            override fun navigate(block: Nav) {
                block?.invoke(navController)
            }
        }
    }
    // The placeholder images a plugin registers (the events plugin's), else none.
    val defaultImages = remember { AXSSdk.koin.getOrNull<DefaultImageManager>() ?: DefaultImageManager() }
    CompositionLocalProvider(
        LocalNavController provides navController,
        LocalNavigator provides navigator,
        LocalSystemUI provides systemUi,
        LocalSystemUiState provides systemUiState.value,
        LocalDefaultImageProvider provides defaultImages,
    ) {
        Box(modifier) {
            AxsNavigation(graph = graph, startDestination = startDestination, deepLinks = deepLinks)
        }
    }
}

/** Bar colours (where given) and icon shades of [state] on the activity's window. */
private fun Activity.applySystemUi(state: SystemUiState) {
    val controller = WindowCompat.getInsetsController(window, window.decorView)
    controller.isAppearanceLightStatusBars = state.darkIcons
    controller.isAppearanceLightNavigationBars = state.darkNavBarIcons
    state.statusBarColor?.let { window.statusBarColor = it.toArgb() }
    state.navBarColor?.let { window.navigationBarColor = it.toArgb() }
}

private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
