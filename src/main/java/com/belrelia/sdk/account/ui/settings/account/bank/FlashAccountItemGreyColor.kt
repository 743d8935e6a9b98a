package com.belrelia.sdk.account.ui.settings.account.bank

import com.belrelia.sdk.ui.theme.AxsColors

/**
 * Returns the grey300 color from the AxsColors palette it is given.
 */
private object FlashAccountItemGreyColor {
    operator fun invoke(themeColor: AxsColors) = themeColor.grey300
}
