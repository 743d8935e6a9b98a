package com.belrelia.sdk.tickets.ui.order.sell.modes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belrelia.sdk.shared.models.AXSOfferListing
import com.belrelia.sdk.tickets.R
import com.belrelia.sdk.tickets.ui.order.sell.shared.getExpirationLabel
import com.belrelia.sdk.ui.widgets.custom.AxsAddNewOption
import com.belrelia.sdk.ui.widgets.inputs.AxsRadioButton

/**
 * Option content for the listing expiration picker.
 *
 * An [AXSOfferListing.Expiration] is rendered as an [AxsRadioButton] that is checked when it
 * equals [selected]; a `null` option is rendered as an [AxsAddNewOption] for a custom date.
 */
internal class ExpirationOptionsModalContent(
    private val selected: AXSOfferListing.Expiration?,
    private val onChosen: (AXSOfferListing.Expiration) -> Unit,
    private val showCustomDateModal: () -> Unit,
) : @Composable (AXSOfferListing.Expiration?, Modifier) -> Unit {

    /**
     * The click lambda is remembered by onChosen and option, so it is rebuilt only when one of
     * them changes.
     */
    @Composable
    override fun invoke(option: AXSOfferListing.Expiration?, modifier: Modifier) {
        // A null option is the custom-date entry, not a listing expiration, so it must never be
        // passed to onChosen.
        if (option != null) {
            // The checked state uses equality with selected, so at most the matching expiration
            // shows as checked, and none does when selected is null.
            AxsRadioButton(
                isChecked = option == selected,
                text = getExpirationLabel(option.format),
                onClick = remember(onChosen, option) { { onChosen(option) } },
                modifier = modifier,
            )
        } else {
            AxsAddNewOption(
                text = stringResource(R.string.axs_resale_sell_mode_personalize_expiration_option_custom),
                onClick = showCustomDateModal,
            )
        }
    }
}
