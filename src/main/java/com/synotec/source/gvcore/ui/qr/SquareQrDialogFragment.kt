/*
 * Builds a dialog that shows a title above a square QR image. The fragment turns the item's
 * content URL into a Retrofit service rooted at that URL's host. It hands that service, with an
 * on-device image store, to a fetcher for the URL. The composable runs the fetch and shows a
 * spinner until a result arrives, then either the decoded bitmap or an unavailable message, with a
 * Close button that dismisses the dialog.
 */
package com.synotec.source.gvcore.ui.qr

import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import app.axs.event.QrImageFetcher
import app.axs.event.QrImageSource
import app.qr.api.QrImageService
import app.qr.storage.QrImageStore
import com.synotec.amp.R
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ui.compose.screens.SquareQrDialogFragmentArgs
import util.createComposeView

/**
 * The QR dialog of a qrdisplay item: the item's title over the square QR image fetched from the
 * URL the item gives (its content), kept once fetched; Close dismisses it.
 */
class SquareQrDialogFragment : DialogFragment() {

    private val args: SquareQrDialogFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val url = args.item.content
        // Retrofit requires a base URL that ends in a slash, so the content URL is resolved
        // against "/" to the root of its host; for example, a path of /codes/7 becomes /.
        // toHttpUrl throws IllegalArgumentException when the content is not an http or https URL.
        val service = Retrofit.Builder()
            .baseUrl(url.toHttpUrl().resolve("/")!!)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(QrImageService::class.java)
        // A new fetcher is made on each onCreateView, so a recreated view starts its own fetch.
        val fetcher = QrImageFetcher(QrImageSource(service, QrImageStore(requireContext())), url)
        return createComposeView(this) {
            // dismissAllowingStateLoss lets Close work even after the fragment's state has been
            // saved.
            QrDialogScreen(args.item.title, fetcher) { dismissAllowingStateLoss() }
        }
    }
}

@Composable
private fun QrDialogScreen(title: String, fetcher: QrImageFetcher, onDismiss: () -> Unit) {
    // produceState starts at null, which means still loading, and runs the fetch again only when
    // the fetcher changes.
    val image by produceState<Result<String>?>(null, fetcher) { value = fetcher.fetch() }
    Column(
        Modifier.fillMaxWidth().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(title, style = MaterialTheme.typography.titleLarge)
        val result = image
        // Anything up to and including "base64," is dropped, so both a data URL and a bare Base64
        // string decode (substringAfter returns the whole string when the marker is absent).
        // decodeByteArray returns null for bytes that are not an image; that case falls to the
        // unavailable text, as does a failed Result.
        val bitmap = result?.getOrNull()?.let { base64 ->
            val bytes = Base64.decode(base64.substringAfter("base64,"), Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }
        when {
            result == null -> CircularProgressIndicator()
            bitmap != null -> Image(
                bitmap.asImageBitmap(),
                contentDescription = stringResource(R.string.gv_qr_image),
                modifier = Modifier.fillMaxWidth().aspectRatio(1f),
            )
            else -> Text(stringResource(R.string.gv_qr_unavailable))
        }
        TextButton(onClick = onDismiss) { Text(stringResource(R.string.gv_qr_close)) }
    }
}
