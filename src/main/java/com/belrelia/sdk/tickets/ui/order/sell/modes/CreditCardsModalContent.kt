package com.belrelia.sdk.tickets.ui.order.sell.modes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belrelia.sdk.bank.models.AXSCreditCard
import com.belrelia.sdk.tickets.R
import com.belrelia.sdk.tickets.ui.order.sell.shared.getCardLabel
import com.belrelia.sdk.ui.modifiers.sensitiveData
import com.belrelia.sdk.ui.widgets.custom.AxsAddNewOption
import com.belrelia.sdk.ui.widgets.inputs.AxsRadioButton

/**
 * Option content for the credit card picker.
 *
 * A card is rendered as an [AxsRadioButton] that is checked when its id equals [selectedId].
 * The add-new entry is rendered as an [AxsAddNewOption] that calls [addNewCard].
 */
internal class CreditCardsModalContent(
    private val selectedId: String,
    private val onChosen: (AXSCreditCard) -> Unit,
    private val addNewCard: () -> Unit,
) : @Composable (CreditCardWrapper, Modifier) -> Unit {

    /**
     * The remember keys are onChosen and option, so the click lambda is rebuilt only when one of
     * them changes, which avoids needless recomposition of the radio button.
     */
    @Composable
    override fun invoke(option: CreditCardWrapper, modifier: Modifier) {
        // The branch is exhaustive over Card and AddNew, so any new wrapper case must be handled
        // here before this compiles.
        when (option) {
            is CreditCardWrapper.Card -> AxsRadioButton(
                isChecked = option.data.id == selectedId,
                text = getCardLabel(option.data),
                onClick = remember(onChosen, option) { { onChosen(option.data) } },
                modifier = modifier.then(Modifier.sensitiveData()),
            )
            // The add-new entry passes addNewCard through unchanged and is never shown as checked.
            CreditCardWrapper.AddNew -> AxsAddNewOption(
                text = stringResource(R.string.axs_resale_sell_mode_personalize_cards_add_new),
                onClick = addNewCard,
            )
        }
    }
}
