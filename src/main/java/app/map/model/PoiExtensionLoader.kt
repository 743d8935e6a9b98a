/*
 * Finds an optional PoiExtension and navigates to the destination from its source, if there is
 * one; otherwise it does nothing.
 */
package app.map.model

class PoiExtensionLoader(private val owner: MapViewModel) {
    suspend fun load() {
        val extension = owner.featureLocator.locate(PoiExtension::class.java)
        if (extension != null) {
            val destination = extension.source.load()
            if (destination != null) {
                owner.navigator.navigate(destination)
            }
        }
    }
}
