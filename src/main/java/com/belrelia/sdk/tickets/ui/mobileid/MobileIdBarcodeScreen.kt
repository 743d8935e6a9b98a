/*
 * Renders the mobile ID barcode screen. UI collects the state's barcode flow and, once a list
 * arrives, passes it to AxsMobileId, which shows one barcode per page in a horizontal pager over
 * an optional tiled watermark. Pager page changes go back out as ChangeActiveBarcode events, and
 * refresh requests from the barcode view go out as RefreshBarcodes events. BarcodePage lays out
 * the text, email and barcode for one entry. BarcodePagerIndicator adds indicator dots with
 * arrow-key paging when there is more than one barcode.
 */
package com.belrelia.sdk.tickets.ui.mobileid

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Shader
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.auth.models.AXSFlashUser
import com.belrelia.sdk.tickets.R
import com.belrelia.sdk.tickets.managers.FlashUserBarcode
import com.belrelia.sdk.tickets.ui.shared.AxsMobileIdBarcode
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import com.belrelia.sdk.ui.theme.AxsTheme
import com.belrelia.sdk.ui.theme.LocalAxsDarkTheme
import androidx.compose.material3.MaterialTheme as Material3Theme
import com.belrelia.sdk.ui.utils.conditional
import com.belrelia.sdk.ui.widgets.custom.AxsPagerIndicator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
fun AxsMobileId(
    barcodes: List<FlashUserBarcode>,
    modifier: Modifier = Modifier,
    showBranding: Boolean = true,
    name: String,
    refreshBarcodes: () -> Unit,
    onBarcodeChanged: (FlashUserBarcode) -> Unit,
) {
    // The page count is given as a lambda over the list rather than as a fixed number.
    val pagerState = rememberPagerState(pageCount = barcodes::count)
    // These wrappers let the effect below, which is keyed only on pagerState, read the latest list
    // and callback without restarting when the caller passes new ones.
    val currentBarcodes by rememberUpdatedState(barcodes)
    val currentOnBarcodeChanged by rememberUpdatedState(onBarcodeChanged)

    // snapshotFlow emits the current page once at start and again on every change. So the barcode
    // at index 0 is reported on first composition, and each swipe reports the new one. getOrNull
    // skips the report when the index is past the end of the current list.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }
            .collectLatest { index ->
                currentBarcodes.getOrNull(index)?.let(currentOnBarcodeChanged)
            }
    }

    // The watermark drawable is picked from the SDK's dark-theme flag, not the system setting.
    val image =
        ImageBitmap.imageResource(
            if (!LocalAxsDarkTheme.current)
                R.drawable.axs_watermark_light
            else
                R.drawable.axs_watermark_dark
        )

    // The shader is rebuilt only when the image changes. REPEAT on both axes tiles the watermark
    // across the whole box.
    val brush = remember(image) {
        ShaderBrush(
            BitmapShader(
                image.asAndroidBitmap(),
                Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT
            )
        )
    }

    // The background is applied only when showBranding is true. The caller's modifier is chained
    // after fillMaxSize, so it adds to that size rather than replacing it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .conditional(showBranding) {
                background(brush = brush)
            }
            .then(modifier),
        contentAlignment = Alignment.Center
    ) {

        HorizontalPager(
            state = pagerState,
        ) { page ->
            val barcode = barcodes[page]
            // A barcode whose covidAgreementRequired flag is true still takes up a page but
            // renders nothing on it.
            if (!barcode.covidAgreementRequired) {
                BarcodePage(barcode, refreshBarcodes, name)
            }
        }

        // With one barcode there is nothing to page through, so no indicator is drawn.
        if (barcodes.size > 1) {
            BarcodePagerIndicator(pagerState, barcodes)
        }
    }
}

@Composable
private fun BarcodePage(
    barcode: FlashUserBarcode,
    refreshBarcodes: () -> Unit,
    name: String
) {
    Column(
        modifier = Modifier
            .padding(vertical = 40.dp)
            .semantics(mergeDescendants = false) {
                // Gives the column collection semantics with zero rows and zero columns for
                // accessibility services.
                collectionInfo = CollectionInfo(0, 0)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(
            text = stringResource(R.string.axs_account_mobile_id_barcode_line1),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .testTag("DescriptionTitle"),
            color = Material3Theme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle2
        )

        Text(
            text = stringResource(R.string.axs_account_mobile_id_barcode_line2),
            modifier = Modifier
                .padding(16.dp)
                .testTag("DescriptionText"),
            color = Material3Theme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle2
        )

        // The email line is left out entirely when the user has no email.
        barcode.user.email?.let {
            Text(
                text = it,
                modifier = Modifier.testTag("Email"),
                color = Material3Theme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.caption
            )
        }

        // Receives the refresh callback, so this view, not the screen, decides when to ask for new
        // barcodes.
        AxsMobileIdBarcode(
            url = barcode.barcode,
            refreshBarcodes = refreshBarcodes,
            name = name
        )

        Text(
            text = stringResource(R.string.axs_account_mobile_id_barcode_line3),
            modifier = Modifier
                .padding(16.dp)
                .testTag("Screenshot"),
            color = Material3Theme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle2
        )
    }

}

@OptIn(ExperimentalComposeUiApi::class, ExperimentalFoundationApi::class)
@Composable
private fun BarcodePagerIndicator(
    pagerState: PagerState,
    barcodes: List<FlashUserBarcode>
) {
    // scrollToPage is a suspend call, so the key handler launches it in a scope tied to this
    // composable.
    val coroutineScope = rememberCoroutineScope()

    AxsPagerIndicator(
        state = pagerState,
        pageCount = barcodes.size,
        modifier = Modifier
            .padding(top = 440.dp)
            .height(32.dp)
            .focusable()
            .semantics(mergeDescendants = true) {
                // The page is 0-based, so the first of three pages reads "Slide 1 of 3".
                contentDescription = "Slide %d of %d".format(pagerState.currentPage + 1, barcodes.size)
            }
            .onPreviewKeyEvent { event ->
                when {
                    event.key == Key.DirectionRight -> {
                        if (pagerState.currentPage < barcodes.count()) {
                            coroutineScope.launch {
                                pagerState.scrollToPage(pagerState.currentPage + 1)
                            }
                        }
                        // Returning true consumes the arrow key even when no scroll is launched.
                        true
                    }

                    event.key == Key.DirectionLeft -> {
                        if (pagerState.currentPage >= 0) {
                            coroutineScope.launch {
                                pagerState.scrollToPage(pagerState.currentPage - 1)
                            }
                        }
                        true
                    }

                    else -> false
                }
            }
    )
}

/**
 * The single barcode here means the pager indicator is not shown. The barcode is a blank 200 by
 * 200 bitmap.
 */
@PreviewFullScreens
@Preview(showBackground = true)
@Composable
private fun Preview(
    @PreviewParameter(AXSFlashUserProvider::class) user: AXSFlashUser
) {
    AxsTheme {
        UI(
            state = MobileIdBarcodeContract.State(
                barcodes = MutableStateFlow(
                    listOf(
                        FlashUserBarcode(
                            user = user,
                            covidAgreementRequired = false,
                            barcode = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
                        )
                    )
                )
            )
        )
    }
}

/**
 * Three barcodes and the dark theme exercise the indicator and the dark watermark.
 */
@PreviewFullScreens
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = true)
@Composable
private fun PreviewDark(
    @PreviewParameter(AXSFlashUserProvider::class) user: AXSFlashUser
) {
    AxsTheme(isDarkTheme = true) {
        UI(
            state = MobileIdBarcodeContract.State(
                barcodes = MutableStateFlow(
                    List(3) {
                        FlashUserBarcode(
                            user = user,
                            covidAgreementRequired = false,
                            barcode = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
                        )
                    }
                )
            )
        )
    }
}

/**
 * Events default to no-ops, so previews can call this without a view model.
 */
@Composable
internal fun UI(
    state: MobileIdBarcodeContract.State,
    sendEvent: (MobileIdBarcodeContract.Event) -> Unit = {},
    onBack: () -> Unit = { },
) {
    // The initial value is null, which keeps the toolbar content empty until the flow first emits.
    val barcodes by state.barcodes.collectAsState(initial = null)

    ToolbarScreenLayout(
        title = stringResource(R.string.axs_account_mobile_id_modal_title),
        horizontalAlignment = Alignment.CenterHorizontally,
        showBack = true, onCloseClick = onBack
    ) {
        // Each pager callback is turned into a contract event. Here the screen maps UI actions to
        // events and has no other logic.
        barcodes?.let { barcodes ->
            AxsMobileId(
                modifier = Modifier.fillMaxSize(),
                barcodes = barcodes,
                name = state.name,
                showBranding = state.showBranding,
                refreshBarcodes = { sendEvent(MobileIdBarcodeContract.Event.RefreshBarcodes) },
                onBarcodeChanged = { sendEvent(MobileIdBarcodeContract.Event.ChangeActiveBarcode(it)) },
            )
        }
    }
}
