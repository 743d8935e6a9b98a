/*
 * Builds a Material 2 Typography from a Material 3 ColorScheme, so text colors follow whichever
 * scheme the caller passes; each named TextStyle is built once per call and placed into one
 * Material slot in the return at the end.
 */
package com.belrelia.sdk.ui.theme

import androidx.compose.material3.ColorScheme as F_2
import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.belrelia.sdk.base.ui.R

/**
 * Builds the Material typography from the custom font family; title styles use colors.onSurface, body
 * styles colors.onSurfaceVariant.
 */
fun axsTypography(colors: F_2): Typography {
    // The regular font is given no weight, so it serves the default normal weight; styles below
    // that set no fontWeight resolve to it, while SemiBold styles pick the semibold file.
    val family = FontFamily(
        Font(R.font.axs_euclid_regular),
        Font(R.font.axs_euclid_medium, weight = FontWeight.Medium),
        Font(R.font.axs_euclid_semibold, weight = FontWeight.SemiBold),
        Font(R.font.axs_euclid_bold, weight = FontWeight.Bold),
    )

    val titleXL = TextStyle(
        fontSize = 36.sp,
        color = colors.onSurface,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 40.sp,
    )

    // Unlike the other titles this style sets no lineHeight, so line spacing comes from the font
    // metrics at 24sp.
    val titleL = TextStyle(
        fontSize = 24.sp,
        color = colors.onSurface,
        fontWeight = FontWeight.SemiBold,
    )

    val titleM = TextStyle(
        fontSize = 20.sp,
        color = colors.onSurface,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 24.sp,
    )

    val titleS = TextStyle(
        fontSize = 16.sp,
        color = colors.onSurface,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 20.sp,
    )

    val titleXS = TextStyle(
        fontSize = 14.sp,
        color = colors.onSurface,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 20.sp,
    )

    val titleXXS = TextStyle(
        fontSize = 12.sp,
        color = colors.onSurface,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 18.sp,
    )

    val bodyL = TextStyle(
        fontSize = 16.sp,
        color = colors.onSurfaceVariant,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 20.sp,
    )

    val bodyM = TextStyle(
        fontSize = 14.sp,
        color = colors.onSurfaceVariant,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 20.sp,
    )

    val bodyRegularL = TextStyle(
        fontSize = 16.sp,
        color = colors.onSurfaceVariant,
        lineHeight = 24.sp,
    )

    val bodyRegularM = TextStyle(
        fontSize = 14.sp,
        color = colors.onSurfaceVariant,
        lineHeight = 20.sp,
    )

    // Matches bodyL in size, weight and line height but takes colors.onPrimary; it fills the
    // button slot below.
    val bodyRegularS = TextStyle(
        fontSize = 16.sp,
        color = colors.onPrimary,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 20.sp,
    )

    // Sets no color or weight, so caption text gets its color from where it is drawn rather than
    // from colors.
    val caption = TextStyle(
        fontSize = 10.sp,
        lineHeight = 18.sp
    )

    val label = TextStyle(
        fontSize = 12.sp,
        color = colors.onSurfaceVariant,
    )

    // The Material 2 constructor applies defaultFontFamily to every style here, since none sets
    // its own fontFamily; h1 to h6 take the titles from largest (36sp) to smallest (12sp).
    return Typography(
        defaultFontFamily = family,
        h1 = titleXL,
        h2 = titleL,
        h3 = titleM,
        h4 = titleS,
        h5 = titleXS,
        h6 = titleXXS,
        subtitle1 = bodyL,
        subtitle2 = bodyM,
        body1 = bodyRegularL,
        body2 = bodyRegularM,
        button = bodyRegularS,
        caption = caption,
        overline = label,
    )
}
