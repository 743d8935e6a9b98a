package images

import android.content.res.Resources
import app.data2.UrlResolver

/**
 * Finds the local copies of the app's images: [urlResolver] resolves an image URL to its
 * downloaded file or bundled resource, looked up in [resources].
 */
class LocalImageResolver(@JvmField val resources: Resources, @JvmField val urlResolver: UrlResolver)
