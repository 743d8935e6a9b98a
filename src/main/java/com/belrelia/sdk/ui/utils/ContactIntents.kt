package com.belrelia.sdk.ui.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the dialer with [phoneNumber] filled in; the user places the call. Nothing happens when
 * no app can dial.
 */
fun Context.callTo(phoneNumber: String) {
    try {
        startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)))
    } catch (e: ActivityNotFoundException) {
    }
}

/**
 * Opens a maps app at [latitude]/[longitude], labelled with [address]; without coordinates the
 * address is searched for. Nothing happens when neither is known or no app shows maps.
 */
fun Context.openMap(latitude: Double?, longitude: Double?, address: String?) {
    val uri = when {
        latitude != null && longitude != null -> {
            val label = address?.let { "(" + Uri.encode(it) + ")" }.orEmpty()
            Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude$label")
        }
        !address.isNullOrBlank() -> Uri.parse("geo:0,0?q=" + Uri.encode(address))
        else -> return
    }
    try {
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    } catch (e: ActivityNotFoundException) {
    }
}
