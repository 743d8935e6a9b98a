/*
 * Loads a QR image as a base64 string for one URL, first reading the store's cached value and
 * calling the remote service only when nothing is cached. A successful download is written back to
 * the store. Exceptions other than cancellation come back as a Result.failure holding
 * QrImageNotFoundException or QrImageInvalidException.
 */
package app.axs.event

import app.qr.api.QrImageService
import app.qr.storage.QrImageStore
import com.synotec.source.gvcore.system.exception.QrImageInvalidException
import com.synotec.source.gvcore.system.exception.QrImageNotFoundException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import retrofit2.HttpException

class QrImageFetcher(
    private val source: QrImageSource,
    private val url: String,
) {

    suspend fun fetch(): Result<String> = try {
        val result = runCatching {
            source.store.qrImage(url).first()
        }.onFailure { if (it is CancellationException) throw it }
        val queryResult = result.getOrNull()
        if (queryResult != null) Result.success(queryResult) else {
            // Not cached: request the image and store it when found.
            val response = source.service.getQrImage(url)

            when (response.statusCode) {
                200 -> Result.success(response.body.base64Image).also {
                    // The image is saved after the success value is built; if saving throws, the
                    // outer catch turns the result into QrImageInvalidException.
                    source.store.saveQrImage(url, response.body.base64Image)
                }
                404 -> Result.failure(QrImageNotFoundException(url, null))
                else -> Result.failure(QrImageInvalidException(url, null))
            }
        }
    } catch (httpEx: HttpException) {
        when (httpEx.code()) {
            // A 404 raised as HttpException maps the same way as a 404 status code.
            404 -> Result.failure(QrImageNotFoundException(url, httpEx))
            else -> Result.failure(QrImageInvalidException(url, httpEx))
        }
    } catch (ce: CancellationException) {
        throw ce
    } catch (ex: Exception) {
        Result.failure(QrImageInvalidException(url, ex))
    }
}
