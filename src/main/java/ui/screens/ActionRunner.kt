/*
 * A function object whose invoke casts receiver and argument according to kind, so each kind must
 * be given matching types or a cast fails. Kind 1 reads a cached setting by key. Kind 2 maps an
 * image domain to a resource location and delegates to kind 3 through tryOrNull. Kind 3 prefers a
 * cached file, then a bundled resource, then the plain URL. Kind 0 forwards a live event to a
 * callback, and any other kind re-selects an item in a menu fragment.
 */
package ui.screens

import app.model.ResolvedResource as ResourceLocation
import app.model.ResourceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import cache.CacheStore as SettingsHolder
import app.data2.CacheRefreshTask
import app.data2.ImageUrlPatterns
import app.data2.ResourceRepository
import app.data2.UrlResolver
import app.data2.tryOrNull
import app.livenow.LiveNowEvent
import com.synotec.presents.data.model.Item
import itemdetail.MixedMenuHost as MixedMenuFragment
import itemdetail.Refresh
import itemdetail.SelectItem
import java.io.File
import java.util.Locale
import okhttp3.HttpUrl.Companion.toHttpUrl
import logging.LogLevel
import logging.Logger

// Runs one of several small actions, selected by kind.
class ActionRunner(
    val kind: Int,
    val receiver: Any?,
    val argument: Any?
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            1 -> {
                val settingsHolder = receiver as SettingsHolder
                val key = argument as String
                val substitutions = settingsHolder.entries
                // The refresh is launched on IO without waiting for it, so this call still reads
                // the current empty entries and returns null.
                if (substitutions.isEmpty()) {
                    Logger.log(LogLevel.DEBUG, null, "Force Domain Settings init due to '$key' fetch.")
                    CoroutineScope(Dispatchers.IO).launch { CacheRefreshTask(settingsHolder).invoke() }
                }
                // Lowercasing with Locale.ROOT keeps the lookup independent of the device locale.
                return substitutions[key.lowercase(Locale.ROOT)]
            }
            2 -> {
                val domain = receiver as String
                val settingsProvider = argument as UrlResolver
                // Domains that do not match the image pattern are returned unchanged as a URL
                // location.
                if (!ImageUrlPatterns.IMAGE_URL_PATTERN.matches(domain)) {
                    return ResourceLocation(domain, ResourceType.URL)
                }
                var s: String? = domain
                try {
                    // For these two hosts the value is normalised through OkHttp's HttpUrl
                    // parsing. A parse failure is logged, and s keeps the original domain.
                    if (domain.contains("cdn-primary.example", false) || domain.contains("cdn-staging.example", false)) {
                        s = domain.toHttpUrl().toString()
                    }
                } catch (exception: Exception) {
                    Logger.log(4, exception, "Crash from data library")
                }
                if (s == null) {
                    s = domain
                }
                val resourceRepository = settingsProvider.source
                // When kind 3 yields null, the result falls back to a URL location for the
                // possibly normalised string.
                return tryOrNull(ActionRunner(3, resourceRepository, s)) as ResourceLocation?
                    ?: ResourceLocation(s, ResourceType.URL)
            }
            3 -> {
                val repository = receiver as ResourceRepository
                val url = argument as String
                val dispatcherResourceManager = repository.resourceFinder
                val uniqueName = dispatcherResourceManager.uniqueName(url)
                Logger.debug("Unique name for $url is $uniqueName")
                // The cache file name is derived from the URL, so the same URL always maps to the
                // same candidate file.
                val candidatePath = File(dispatcherResourceManager.cacheDir(), uniqueName).path
                val resourcePath = if (File(candidatePath).exists()) candidatePath else null
                val location = if (resourcePath != null) {
                    ResourceLocation(resourcePath, ResourceType.FILE)
                } else {
                    // A bundled resource is consulted only when no cached file exists. When
                    // neither is found, the network URL is used.
                    val bundledPath = dispatcherResourceManager.findResource(uniqueName)
                    if (bundledPath != null) {
                        ResourceLocation(bundledPath, ResourceType.RESOURCE)
                    } else {
                        ResourceLocation(url, ResourceType.URL)
                    }
                }
                Logger.log(LogLevel.DEBUG, null, "Found " + location.type + " resource for " + url)
                return location
            }
            0 -> {
                val event = argument as LiveNowEvent
                @Suppress("UNCHECKED_CAST")
                (receiver as (String?, String?) -> Unit).invoke(event.link, event.subtitle)
                return Unit
            }
            else -> {
                timber.log.Timber.d("MixedMenuFragment: repeatOnRefresh")
                val fragment = receiver as MixedMenuFragment
                // SelectItem is dispatched before Refresh, so the refresh runs after the item has
                // been selected.
                fragment.mixedViewModel.dispatch(SelectItem(argument as Item))
                fragment.mixedViewModel.dispatch(Refresh)
                return Unit
            }
        }
    }
}
