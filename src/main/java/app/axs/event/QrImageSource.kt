package app.axs.event

import app.qr.api.QrImageService
import app.qr.storage.QrImageStore

/** Where [QrImageFetcher] gets a QR image: the server, and the images fetched before. */
class QrImageSource(val service: QrImageService, val store: QrImageStore)
