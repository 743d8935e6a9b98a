/*
 * Wires the events feature into Koin dependency injection and exposes its entry point on the SDK
 * object. The api module builds three HTTP clients. Each one gets its own Gson instance, with
 * deserializers that turn its backend's JSON into the shared AXS model types, and its own host
 * from HostProvider. The managers, analytics and ui modules register the caches, managers,
 * analytics helpers, navigation directions and view models that use those clients. Every bare
 * get() is resolved by type from whatever Koin graph these modules are loaded into.
 */
package com.belrelia.sdk.events

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.HostProvider
import com.belrelia.sdk.api.AXSApiType
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.events.analytics.AnalyticsUtils
import com.belrelia.sdk.events.analytics.EventsAnalytics
import com.belrelia.sdk.events.analytics.SeriesAnalytics
import com.belrelia.sdk.events.api.batch.BatchApi
import com.belrelia.sdk.events.api.batch.BatchEventDeserializer
import com.belrelia.sdk.events.api.batch.BatchFeaturedItemDeserializer
import com.belrelia.sdk.events.api.batch.BatchSeriesDeserializer
import com.belrelia.sdk.events.api.batch.FeaturedEventsResponse
import com.belrelia.sdk.events.api.batch.FeaturedEventsResponseDeserializer
import com.belrelia.sdk.events.api.dotcom.DotcomApi
import com.belrelia.sdk.events.api.dotcom.DotcomArtistDeserializer
import com.belrelia.sdk.events.api.dotcom.DotcomEventDeserializer
import com.belrelia.sdk.events.api.dotcom.DotcomEventsDeserializer
import com.belrelia.sdk.events.api.dotcom.DotcomFanclubDeserializer
import com.belrelia.sdk.events.api.dotcom.DotcomVenueDeserializer
import com.belrelia.sdk.events.api.search.AXSEventsResponse
import com.belrelia.sdk.events.api.search.AXSSearchResponse
import com.belrelia.sdk.events.api.search.ArtistDeserializer
import com.belrelia.sdk.events.api.search.EventCategorySerializer
import com.belrelia.sdk.events.api.search.EventDeserializer
import com.belrelia.sdk.events.api.search.SearchApi
import com.belrelia.sdk.events.api.search.SearchRepository
import com.belrelia.sdk.events.api.search.SearchResponseDeserializer
import com.belrelia.sdk.events.api.search.VenueDeserializer
import com.belrelia.sdk.events.cache.CacheManager
import com.belrelia.sdk.events.cache.SeriesCache
import com.belrelia.sdk.events.managers.DefaultImageResourceManager
import com.belrelia.sdk.events.managers.ImplicitOfferDataProvider
import com.belrelia.sdk.events.managers.InAppPurchaseDataProvider
import com.belrelia.sdk.events.managers.InAppPurchaseDataResourceProvider
import com.belrelia.sdk.events.managers.InAppPurchaseManager
import com.belrelia.sdk.events.managers.MinorCategoryManager
import com.belrelia.sdk.events.managers.OfferManager
import com.belrelia.sdk.events.managers.OrderProvider
import com.belrelia.sdk.events.managers.PagedEventsManager
import com.belrelia.sdk.events.managers.RecentlyViewedContentManager
import com.belrelia.sdk.events.managers.SearchManager
import com.belrelia.sdk.events.managers.VideoManager
import com.belrelia.sdk.events.ui.artist.ArtistDetailsDirections
import com.belrelia.sdk.events.ui.artist.ArtistDetailsViewModel
import com.belrelia.sdk.events.ui.event.EventDetailsDirections
import com.belrelia.sdk.events.ui.event.EventDetailsViewModel
import com.belrelia.sdk.events.ui.event.purchase.PurchaseFlowViewModel
import com.belrelia.sdk.events.ui.series.SeriesDetailsViewModel
import com.belrelia.sdk.events.ui.venue.VenueDetailsDirections
import com.belrelia.sdk.events.ui.venue.VenueDetailsViewModel
import com.belrelia.sdk.features.FeatureFlag
import com.belrelia.sdk.features.FeatureFlagManager
import com.belrelia.sdk.shared.models.AXSArtist
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSEventCategory
import com.belrelia.sdk.shared.models.AXSEventSeries
import com.belrelia.sdk.shared.models.AXSFanClub
import com.belrelia.sdk.shared.models.AXSFeaturedItem
import com.belrelia.sdk.shared.models.AXSVenue
import com.belrelia.sdk.ui.providers.DefaultImageManager
import com.google.gson.GsonBuilder

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Looks up AXSEvents from the SDK's container on every access, so repeated reads return whatever
 * instance that container's definition gives.
 */
val AXSSdk.events: AXSEvents
    get() = get(AXSEvents::class)

/**
 * Event Api Graph
 */
internal val api = module {
    // Being a factory, this block runs on each injection: it builds a fresh Gson and reads the
    // feature flag again, so a flag change affects only SearchApi instances created afterwards.
    factory {
        val gson = GsonBuilder()
            .registerTypeAdapter(AXSEvent::class.java, EventDeserializer())
            .registerTypeAdapter(AXSVenue::class.java, VenueDeserializer())
            .registerTypeAdapter(AXSArtist::class.java, ArtistDeserializer())
            .registerTypeAdapter(AXSSearchResponse::class.java, SearchResponseDeserializer())
            .registerTypeAdapter(AXSEventCategory::class.java, EventCategorySerializer())
            .create()
        // The same boolean picks the host and, negated, fills the third constructor argument, so
        // the two always agree for one instance.
        val unifiedSearch = get<FeatureFlagManager>().isFeatureEnabled(FeatureFlag.UnifiedSearchApi::class)
        // Unified search host when the flag is on, otherwise the batch host in legacy mode
        SearchApi(
            get<HostProvider>().getHost(if (unifiedSearch) AXSApiType.UnifiedSearch else AXSApiType.Batch),
            get(),
            !unifiedSearch,
            get(),
            JsonParser(gson)
        )
    }
    // A separate Gson is needed because a GsonBuilder keeps one adapter per type, and Dotcom maps
    // AXSEvent, AXSArtist and AXSVenue with different deserializers than search does.
    factory {
        val gson = GsonBuilder()
            .registerTypeAdapter(AXSEvent::class.java, DotcomEventDeserializer())
            .registerTypeAdapter(AXSArtist::class.java, DotcomArtistDeserializer())
            .registerTypeAdapter(AXSVenue::class.java, DotcomVenueDeserializer())
            .registerTypeAdapter(AXSFanClub::class.java, DotcomFanclubDeserializer())
            .registerTypeAdapter(AXSEventsResponse::class.java, DotcomEventsDeserializer())
            .create()
        DotcomApi(get<HostProvider>().getHost(AXSApiType.Dotcom), get(), JsonParser(gson))
    }
    // Batch responses get their own AXSEvent adapter plus adapters for series, featured items and
    // the featured-events wrapper; the host comes from the Batch entry, the same one search uses
    // when the flag is off.
    factory {
        val gson = GsonBuilder()
            .registerTypeAdapter(AXSEvent::class.java, BatchEventDeserializer())
            .registerTypeAdapter(AXSEventSeries::class.java, BatchSeriesDeserializer())
            .registerTypeAdapter(AXSFeaturedItem::class.java, BatchFeaturedItemDeserializer())
            .registerTypeAdapter(FeaturedEventsResponse::class.java, FeaturedEventsResponseDeserializer())
            .create()
        BatchApi(get<HostProvider>().getHost(AXSApiType.Batch), get(), JsonParser(gson))
    }
    // Its three dependencies are resolved by type, so each repository receives newly built API
    // clients from the factories above.
    factory { SearchRepository(get(), get(), get()) }
}

/**
 * Event Manager Graph
 */
internal val managers = module {
    // Definitions declared with single are created once and shared by every consumer of this
    // container, so cache and recently-viewed state is common to all screens; factory definitions
    // give each consumer a new instance.
    single { CacheManager(get()) }
    single { SeriesCache() }
    single { RecentlyViewedContentManager(get(), get(), get()) }
    single { OrderProvider() }
    factory { OfferManager(get(), get(), get()) }
    factory { ImplicitOfferDataProvider(androidContext()) }
    single { SearchManager(get(), get(), get()) }
    single { PagedEventsManager(get()) }
    factory { VideoManager(get()) }
    factory { MinorCategoryManager(androidContext()) }
    // Registered under the DefaultImageManager interface, so consumers must ask for that type
    // rather than the concrete class.
    single<DefaultImageManager> { DefaultImageResourceManager() }
    single { InAppPurchaseManager(get()) }
    // The provider is bound to its interface and built from the app context plus the raw resource
    // id ignore_browser_urls; being single, it is created once per container.
    single<InAppPurchaseDataProvider> { InAppPurchaseDataResourceProvider(androidContext(), R.raw.ignore_browser_urls) }
}

/**
 * Event Analytics Graph
 */
internal val analytics = module {
    // Analytics helpers are factories, so each consumer gets its own instance.
    factory { EventsAnalytics(get(), get(), get()) }
    factory { SeriesAnalytics(get(), get()) }
    factory { AnalyticsUtils() }
}

/**
 * Event Ui Graph
 */
internal val ui = module {
    factory { EventDetailsDirections(get()) }
    // The two strings must be passed as parameters in this order, eventId then source, when the
    // view model is requested; the remaining nine arguments are filled by type.
    viewModel { (eventId: String, source: String) -> EventDetailsViewModel(eventId, source, get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // Takes a single parameter, named eventId here, and resolves its two other dependencies by
    // type.
    viewModel { (eventId: String) -> SeriesDetailsViewModel(eventId, get(), get()) }
    factory { ArtistDetailsDirections() }
    // The caller supplies only artistId; the other ten constructor arguments are resolved by type,
    // in constructor order.
    viewModel { (artistId: String) -> ArtistDetailsViewModel(artistId, get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { VenueDetailsDirections() }
    viewModel { (venueId: String) -> VenueDetailsViewModel(venueId, get(), get(), get(), get(), get()) }
    // Needs only the two caller-supplied strings and pulls nothing from the graph.
    viewModel { (eventId: String, source: String) -> PurchaseFlowViewModel(eventId, source) }
}
