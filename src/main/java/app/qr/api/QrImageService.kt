package app.qr.api

import app.venue.model.QrCodeImageResponse
import retrofit2.http.GET
import retrofit2.http.Url

/** The QR image server: the image at the URL a qrdisplay item gives. */
interface QrImageService {
    @GET
    suspend fun getQrImage(@Url url: String): QrCodeImageResponse
}
