/*
 * Holds optional overrides for toolbar, cta and status bar colours, plus status bar icon darkness,
 * with each field null by default.
 */
package com.belrelia.sdk.ui.providers

import androidx.compose.ui.graphics.Color as y_2

data class ThemeOverride(
    val toolbarColor: y_2? = null,
    val toolbarTextColor: y_2? = null,
    val toolbarIconColor: y_2? = null,
    val toolbarActionColor: y_2? = null,
    val ctaColor: y_2? = null,
    val ctaDisabledColor: y_2? = null,
    val ctaTextColor: y_2? = null,
    val ctaDisabledTextColor: y_2? = null,
    val statusBarColor: y_2? = null,
    val darkStatusBarIcons: Boolean? = null,
)
