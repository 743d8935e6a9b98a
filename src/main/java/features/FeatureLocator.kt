package features

import androidx.navigation.NavOptions
import app.navigation.destinations.NavRoute
import app.routing.RouteProvider
import com.synotec.core.features.navigation.NavigationRequest
import com.synotec.core.features.navigation.types.NavigationParams
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import emitters.ItemsEmitter
import handler.NavigationHandler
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

    /** The features' navigation handlers, in the feature set's order. */
    val navigationHandlers: List<NavigationHandler> by lazy {
        featuresProvider.get().filterIsInstance<RouteProvider>().map { it.handler }
    }

    /** Where the request leads: the first handler's answer, or null when none knows it. */
    suspend fun routeFor(request: NavigationRequest): NavRoute? =
        navigationHandlers.firstNotNullOfOrNull { it.handleNavigation(request) }

    /** The request that opens the item: the first handler's, or null when no feature opens it. */
    fun requestFor(item: Item, type: NavigationType, params: NavigationParams = NavigationParams(), extras: NavOptions? = null): NavigationRequest? =
        navigationHandlers.firstNotNullOfOrNull { it.toFavoriteRequest(params, type, item, extras) as? NavigationRequest }

    /** Where the item leads when opened as [type], or null when no feature opens it. */
    suspend fun routeOf(item: Item, type: NavigationType, params: NavigationParams = NavigationParams(), extras: NavOptions? = null): NavRoute? =
        requestFor(item, type, params, extras)?.let { routeFor(it) }
}

/** A feature with work to run once when the application starts. */
interface StartupTask {
    fun start()
}

/** The feature that runs at application start, if the app has one. */
fun FeatureLocator.startupFeature(): StartupTask? = getFeature(StartupTask::class.java)
