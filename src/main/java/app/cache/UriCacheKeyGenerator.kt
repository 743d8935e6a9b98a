/*
 * Builds string cache keys from the Uri's string form, adding a dash and the masked uiMode value
 * to android.resource keys, so one resource cached under different night modes gets different
 * keys.
 */
package app.cache

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import app.image.ScheduleShareException

class UriCacheKeyGenerator : CacheKeyGenerator {
    override fun cacheKey(
        data: Any,
        mapper: ScheduleShareException,
    ): String {
        // The cast means data must be a Uri; anything else throws ClassCastException before a key
        // is made.
        return when {
            (data as Uri).scheme == ContentResolver.SCHEME_ANDROID_RESOURCE -> {
                // Resource keys carry the night-mode bits of the current configuration.
                val config = mapper.context.resources.configuration
                data.toString() + '-' + (config.uiMode and Configuration.UI_MODE_NIGHT_MASK)
            }
            else -> data.toString()
        }
    }
}
