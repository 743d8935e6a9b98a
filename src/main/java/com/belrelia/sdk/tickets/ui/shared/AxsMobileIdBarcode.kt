package com.belrelia.sdk.tickets.ui.shared

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/** Test tags of the mobile-id barcode. */
object AxsMobileIdBarcodeTags {
    const val BARCODE = "MobileIdBarcode"
    const val NAME = "MobileIdName"
    const val REFRESH = "MobileIdRefresh"
}

/**
 * A mobile-id barcode ([url] holds its generated image) with the holder's [name] under it, and a
 * button that has the barcodes generated afresh.
 */
@Composable
fun AxsMobileIdBarcode(
    url: Bitmap,
    refreshBarcodes: () -> Unit,
    name: String,
    modifier: Modifier = Modifier,
) {
    val image = remember(url) { url.asImageBitmap() }
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Nearest-neighbour scaling keeps the code's modules sharp.
        Image(
            bitmap = image,
            contentDescription = "Mobile ID barcode",
            filterQuality = FilterQuality.None,
            modifier = Modifier.size(240.dp).testTag(AxsMobileIdBarcodeTags.BARCODE),
        )
        if (name.isNotBlank()) {
            Text(name, style = MaterialTheme.typography.titleMedium, modifier = Modifier.testTag(AxsMobileIdBarcodeTags.NAME))
        }
        TextButton(onClick = refreshBarcodes, modifier = Modifier.testTag(AxsMobileIdBarcodeTags.REFRESH)) {
            Text("Refresh barcode")
        }
    }
}

/** The barcode's tap: runs [onClick] in [scope] (the tap returns at once). */
internal fun onBarcodeClick(scope: kotlinx.coroutines.CoroutineScope, onClick: () -> Unit, state: Any?): Any? {
    scope.launch { onClick() }
    return Unit
}
