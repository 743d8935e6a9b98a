/*
 * Maps the listing flow's split and expiration options, and a stored card, onto localized strings.
 * Each mapping picks one string resource in a when and resolves it with stringResource. Because
 * they are composable, these labels can only be read during composition, and they follow the
 * current locale.
 */
package com.belrelia.sdk.tickets.ui.order.sell.shared

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belrelia.sdk.bank.models.AXSCreditCard
import com.belrelia.sdk.shared.models.AXSOfferListing
import com.belrelia.sdk.tickets.R

/** The label of a split option: all the seats together, any number, or even numbers of them. */
@Composable
internal fun AXSOfferListing.SplitFormat.getSplitLabel(): String = stringResource(
    when (this) {
        // The when is used as an expression with no else branch, so a new split format must get a
        // case here before this compiles.
        AXSOfferListing.SplitFormat.All -> R.string.axs_resale_sell_mode_personalize_split_option_all
        AXSOfferListing.SplitFormat.Any -> R.string.axs_resale_sell_mode_personalize_split_option_any
        AXSOfferListing.SplitFormat.Even -> R.string.axs_resale_sell_mode_personalize_split_option_even
    },
)

/** The label of an expiration option. */
@Composable
internal fun getExpirationLabel(format: AXSOfferListing.Expiration.Format): String = stringResource(
    when (format) {
        // Each of the seven expiration formats has its own resource; as with the split labels, a
        // new format needs its own case here before the code compiles.
        AXSOfferListing.Expiration.Format.EndOfResale -> R.string.axs_resale_sell_mode_personalize_expiration_option_end_of_resale
        AXSOfferListing.Expiration.Format.AtStartEvent -> R.string.axs_resale_sell_mode_personalize_expiration_option_at_start_event
        AXSOfferListing.Expiration.Format.OneHourStartEvent -> R.string.axs_resale_sell_mode_personalize_expiration_option_one_hour_start_event
        AXSOfferListing.Expiration.Format.OneHourEvent -> R.string.axs_resale_sell_mode_personalize_expiration_option_one_hour_event
        AXSOfferListing.Expiration.Format.OneDayEvent -> R.string.axs_resale_sell_mode_personalize_expiration_option_one_day_event
        AXSOfferListing.Expiration.Format.OneDayNow -> R.string.axs_resale_sell_mode_personalize_expiration_option_one_day_now
        AXSOfferListing.Expiration.Format.OneWeekNow -> R.string.axs_resale_sell_mode_personalize_expiration_option_one_week_now
    },
)

/** A stored card's label: its network and last four digits. */
@Composable
internal fun getCardLabel(card: AXSCreditCard): String = stringResource(
    R.string.axs_resale_sell_credit_card_title_format,
    stringResource(
        when (card.type) {
            // The network name is resolved first and passed as the first argument of the title
            // format, with last4 as the second. For a Visa card ending 4242, the format gets the
            // Visa label and "4242". An Unknown network still gets a label, so its digits are
            // still shown.
            AXSCreditCard.Type.Visa -> R.string.axs_resale_sell_credit_card_type_visa
            AXSCreditCard.Type.MasterCard -> R.string.axs_resale_sell_credit_card_type_mastercard
            AXSCreditCard.Type.AmericanExpress -> R.string.axs_resale_sell_credit_card_type_amex
            AXSCreditCard.Type.Discover -> R.string.axs_resale_sell_credit_card_type_discover
            AXSCreditCard.Type.Unknown -> R.string.axs_resale_sell_credit_card_type_unknown
        },
    ),
    card.last4,
)
