package com.belrelia.sdk.account.ui.settings.account.bank

import com.belrelia.sdk.ui.theme.AxsColors

/**
 * Returns the indigo600 color from the AxsColors palette it is given.
 */
private object FlashAccountItemIndigoColor {
    operator fun invoke(themeColor: AxsColors) = themeColor.indigo600
}
