package com.synotec.source.tutorial.model

import android.Manifest
import android.os.Build
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One page (slide) of a tutorial: image or video, texts, the CTA button (opens [ctaUrl] or moves
 * on) and an optional action button. A page may ask for the location or notifications permission.
 */
@Parcelize
data class TutorialItem(
    val imageUrl: String?,
    val videoId: String?,
    val header: String,
    val description: String,
    val ctaButton: String,
    val ctaUrl: String?,
    val actionButtonText: String?,
    val actionUrl: String?,
    val isLocationSlide: Boolean,
    val isNotificationsSlide: Boolean,
) : Parcelable

/**
 * The runtime permissions the page's action asks for, or null when it needs none: location for
 * the location page, notifications for the notifications page (a runtime permission from
 * Android 13 on).
 */
val TutorialItem.requiredPermission: Array<String>?
    get() = when {
        isLocationSlide -> arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        isNotificationsSlide && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
            arrayOf(Manifest.permission.POST_NOTIFICATIONS)
        else -> null
    }
