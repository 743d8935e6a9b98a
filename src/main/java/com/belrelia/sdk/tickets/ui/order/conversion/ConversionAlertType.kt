package com.belrelia.sdk.tickets.ui.order.conversion

import androidx.annotation.StringRes
import com.belrelia.sdk.tickets.R

/**
 * The alerts about converting an order's tickets before they leave it: asking to go on
 * ([Confirm]), converting ([InProgress]) and a failed conversion ([Failed]).
 */
enum class ConversionAlertType(@StringRes val message: Int) {
    Confirm(R.string.axs_resale_sell_conversion_alert_message),
    InProgress(R.string.axs_resale_sell_conversion_alert_in_progress),
    Failed(R.string.axs_resale_sell_conversion_alert_failed),
}
