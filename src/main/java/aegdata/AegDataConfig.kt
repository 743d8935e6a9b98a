package aegdata

import android.app.Application
import app.sync.headers.ContentSyncApiHeaders
import content.LoaderConfig

/**
 * What the content library is started with: the application it keeps its database and files
 * in, the loader configuration, and the headers (device id, User-Agent) its requests send.
 */
class AegDataConfig(
    @JvmField val application: Application,
    @JvmField val loaderConfig: LoaderConfig,
    @JvmField val userAgent: ContentSyncApiHeaders,
)
