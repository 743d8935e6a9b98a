package com.belrelia.sdk.tickets.managers

import android.graphics.Bitmap
import com.belrelia.sdk.auth.models.AXSFlashUser

/**
 * A linked Flash account with its mobile id barcode; [covidAgreementRequired] is true while the
 * user still has to accept the health and safety agreement before the barcode may be shown.
 */
data class FlashUserBarcode(
    val user: AXSFlashUser,
    val covidAgreementRequired: Boolean,
    val barcode: Bitmap,
)
