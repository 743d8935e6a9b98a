package com.belrelia.sdk.ui.navigation

import androidx.compose.ui.graphics.Color

/**
 * State for system UI visibility
 * @property darkIcons Status bar icons (dark or light)
 * @property darkNavBarIcons Navigation bar icons (dark or light)
 * @property statusBarVisible Show/hide status bar
 * @property statusBarColor Status bar background color
 * @property navBarColor Navigation bar background color
 */
data class SystemUiState(
    val darkIcons: Boolean = true,
    val darkNavBarIcons: Boolean = true,
    val statusBarVisible: Boolean = true,
    val statusBarColor: Color? = null,
    val navBarColor: Color? = null,
    // r12account: whether the host shows its app bar and bottom bar over a screen
    val isAppBarVisible: Boolean = true,
    val isBottomBarVisible: Boolean = true,
) {
    // r12events: screens that give their bars as light or not, and the navigation bar's colour.
    constructor(lightStatusBar: Boolean = false, lightNavigationBar: Boolean = false, navigationBarColor: Color?) :
        this(darkIcons = !lightStatusBar, darkNavBarIcons = !lightNavigationBar, navBarColor = navigationBarColor)
}
