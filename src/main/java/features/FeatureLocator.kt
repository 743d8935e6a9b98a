package features

import emitters.ItemsEmitter
import javax.inject.Provider

/**
 * Finds the app's features (each an app.routing.RouteProvider) by class. The feature set is read
 * from the provider on the first lookup and kept from then on.
 */
class FeatureLocator(
    features: Provider<*>,
    val itemsProvider: Provider<*>,
    val itemsEmitter: ItemsEmitter,
    val menuSimplifier: Any,
) {
    /** The feature set; the graph's provider hands it out untyped. */
    @Suppress("UNCHECKED_CAST")
    val featuresProvider: Provider<Set<Any>> = Provider { features.get() as Set<Any> }

    /**
     * The features keyed by their runtime class; if two features share a class, the later one
     * replaces the earlier.
     */
    val featuresByClass: Map<Class<*>, Any> by lazy {
        featuresProvider.get().associateBy<Any, Class<*>> { feature -> feature::class.java }
    }

    /**
     * The feature of exactly this class, else the first one that is an instance of it (an
     * interface a feature implements); null when the app has none.
     */
    fun <T> getFeature(type: Class<T>): T? {
        val exact = featuresByClass[type]
        if (exact != null) return type.cast(exact)
        return featuresByClass.values.firstOrNull { type.isInstance(it) }?.let { type.cast(it) }
    }
}

/** A feature with work to run once when the application starts. */
interface StartupTask {
    fun start()
}

/** The feature that runs at application start, if the app has one. */
fun FeatureLocator.startupFeature(): StartupTask? = getFeature(StartupTask::class.java)
