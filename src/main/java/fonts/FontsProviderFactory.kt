package fonts

import aegdata.AppDomainSettings
import android.content.Context
import app.data2.ResourceRepository
import json.JsonParser
import app.model.ResourceType

/**
 * Builds the [FontsProvider] from the app's services: the domain settings hold the "Fonts" JSON,
 * the resource repository turns each font URL into a downloaded or bundled file.
 */
@Suppress("UNUSED_PARAMETER")
fun FontsProvider(
    context: Context,
    assetLoader: FontAssetLoader,
    jsonParser: JsonParser,
    resourceProvider: ResourceRepository,
    appDomainSettings: AppDomainSettings,
): FontsProvider = FontsProvider(context, assetLoader, appDomainSettings) { url ->
    resourceProvider.resolveResource(url).takeIf { it.type != ResourceType.URL }?.path
}
