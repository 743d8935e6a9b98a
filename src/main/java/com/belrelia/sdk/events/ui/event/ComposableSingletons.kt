/*
 * Holds fixed composable lambdas as vals of one object, so every caller reuses the same lambda
 * instance. Lambdas 1–5 draw fixed text or placeholders, while lambdas 6–9 each pass Offer a
 * provider that returns one AXSOfferData case: no offers, on sale today, on sale soon, and sold
 * out.
 */
package com.belrelia.sdk.events.ui.event

import androidx.compose.foundation.layout.ColumnScope as A_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.events.R
import com.belrelia.sdk.events.models.AXSOfferData
import com.belrelia.sdk.events.ui.shared.ArtistLoadingCard
import com.belrelia.sdk.shared.models.AXSTime
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// Composable lambdas shared by the event details screen and its previews.
object `ComposableSingletons$EventDetailsScreenKt` {

    /**
     * Shows the localized on-sale-soon message converted to upper case.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Text(stringResource(R.string.event_details_offers_onsale_soon_message).uppercase())
    }

    /**
     * Runs inside a ColumnScope, so the message sits above the title, with 8dp of padding below
     * the message.
     */
    internal val lambda_2: @Composable A_2.() -> Unit = {
        Text(
            stringResource(R.string.event_details_offers_not_available_message),
            Modifier.padding(bottom = 8.dp),
            style = MaterialTheme.typography.overline,
        )
        Text(
            stringResource(R.string.event_details_offers_not_available_title),
            style = MaterialTheme.typography.h3,
        )
    }

    /**
     * The Int argument is ignored, so every call draws the same ArtistLoadingCard.
     */
    internal val lambda_3: @Composable (Int) -> Unit = {
        ArtistLoadingCard()
    }

    /**
     * Accepts any value, including null, and draws nothing.
     */
    internal val lambda_4: @Composable (Any?) -> Unit = {
    }

    /**
     * The "Title" test tag lets UI tests find this centered, full-width text.
     */
    internal val lambda_5: @Composable LazyItemScope.() -> Unit = {
        Text(
            stringResource(R.string.event_details_modal_safety_message),
            Modifier.fillMaxWidth().testTag("Title"),
            textAlign = TextAlign.Center,
        )
    }

    internal val lambda_6: @Composable () -> Unit = {
        Offer({ AXSOfferData.NoOffers })
    }

    /**
     * 2 hours plus 10 minutes gives a duration of 130 minutes.
     */
    internal val lambda_7: @Composable () -> Unit = {
        val today = AXSOfferData.OnSaleToday(
            2.toDuration(DurationUnit.HOURS) + 10.toDuration(DurationUnit.MINUTES)
        )
        Offer({ today })
    }

    /**
     * The sale time is three days after AXSTime.now, read when this lambda runs.
     */
    internal val lambda_8: @Composable () -> Unit = {
        val soon = AXSOfferData.OnSaleSoon(AXSTime.now.plus(3.toDuration(DurationUnit.DAYS)))
        Offer({ soon })
    }

    internal val lambda_9: @Composable () -> Unit = {
        Offer({ AXSOfferData.SoldOut })
    }
}
