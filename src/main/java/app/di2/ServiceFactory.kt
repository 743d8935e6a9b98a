/*
 * Builds each object of the app's dependency graph on demand, one builder method per integer
 * index. Each ServiceFactory instance is fixed to one index, and get() sends that index to the
 * matching private method. The method pulls what it needs from the ServiceLocator, either by
 * calling get() on a provider field and casting the result or by calling a container method or
 * static helper, and then constructs one object. Nothing is cached here: get() builds a fresh
 * object on every call, so any reuse must come from how the container holds these providers. The
 * container's fields must be ready before get() is first called.
 */
package app.di2

import aegdata.AegData
import aegdata.AppDomainSettings
import aegdata.AegDataConfig
import app.data2.EventSource
import app.data2.ItemRepository
import app.data2.PageDataSource
import app.data2.PageRepository
import app.data2.ResourceRepository
import app.data2.UrlResolver
import app.data.AppDatabase as AegDatabase
import app.data.EmptyPreferencesReplacer as DataConfig
import app.data.ItemsQueries as DataProductQueries
import app.data.LastUpdateQueries
import ads.AdsConfigProvider
import app.gv.events.GvEventMapper as AnalyticsManager
import android.app.Application
import app.presents.AppInfo
import appinfo.PresentsRepository
import appupdate.AppUpdateNavigator
import appupdate.AppUpdateUseCase
import usecase.GetAppUpdateInfoUseCase
import okio.Path.Companion.toOkioPath
import axs.AxsManager
import axs.SubmitRequest
import axsauth.AxsAuthApi
import axsauth.AxsAuthInterceptor
import axsfeature.AxsStartupFeature
import axssettings.AxsSettingKey
import app.push.api.PinpointApi as CacheApi
import app.push.LocalCacheStore
import app.navigation2.TaggedHolder as AxsCallback
import cards.CardDao
import cart.remote.LocalCartRepository
import dagger.internal.Preconditions as ProvisionChecks
import com.synotec.source.core.db.user.UserDatabase
import com.synotec.source.merch.system.db.MerchDatabase
import app.data2.ContentDatabase as Z1_2
import subroot.MessagingHelper as s_2
import common.ApiFactory
import app.dispatch3.BindingDelegate
import common.ItemsResolver
import finder.ResourceFinder as QueryRouter
import app.favorites.MyScheduleAttributeUpdater as SessionManager
import config.ConfigLoader
import background.BackgroundImageProvider
import content.LoaderConfig
import subroot.SubRootHolder
import content.ThemeProvider
import kotlinx.coroutines.CoroutineScope
import contextutil.ContextResources
import defaults.DefaultConfig
import domain.DomainMessages
import androidx.datastore.core.DataMigration
import emitters.ItemsEmitter
import schedule.FavoritesApi
import schedule.ScheduleDataSources
import app.favorites.FavoritesSubscriptionManager
import com.google.common.collect.ImmutableSet as StartupFeatures
import features.FeatureLocator
import okio.FileSystem as FileSystems
import fonts.FontAssetLoader
import fonts.FontsProvider
import dispatch.DispatcherProvider as AppSettings
import app.data.IdentityMapper as ValueMapper
import app.navigation4.ItemNavigator as GvCoreNavigation
import app.navigation4.NavigationHandle as GvStartupFeature
import app.gv.datetime.GvDateTimeFormatter as GvCache
import app.axs.event.AxsEventRepository as GvRepository
import images.AegImageLoader
import images.LocalImageResolver
import dagger.internal.Provider as DependencyProvider
import venue.VenueStore as InputHolder
import items.ItemsStartupFeature
import java.net.URL
import java.util.Arrays
import json.JsonParser
import kotlinx.coroutines.SupervisorJob
import links.DomainLinks
import androidx.datastore.preferences.core.Preferences
import app.location.LocationTracker as LocationProvider
import com.google.android.gms.location.LocationServices
import app.config.readSetting
import app.navigation.product.ProductNavigationHandler as MerchNavigation
import merch.MerchStartupFeature
import merchprefs.MerchPreferences
import merchprefs.SharedMerchPreferences
import messages.MessageStore
import app.navigation.destinations.RequestDispatcher as Navigator
import app.core3.AppHelper as NavigationFactory
import navproviders.NavigationProvider
import app.network2.HeaderInterceptor as AegApiHeadersInterceptor
import app.network2.NetworkUtils as ClientTimeouts
import app.network2.NetworkMonitor as NetworkStatus
import notifications.NotificationHelper
import app.push.message.AmpMessageMapper as NotificationMapper
import app.gv.venues.GvVenueMapper as ObserverHolder
import com.synotec.presents.axs.bot.AxsBotLazy
import app.menu.MenuSimplifier
import app.favorites.FavoriteMigrations as Migrations
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import onboarding.OnboardingPreferences
import pages.PageSource
import ui.colors.AegColorPalette
import performance.PerformanceManager
import app.core2.PinpointEndpointBuilder
import app.core2.PushNotifier as PinpointInteractor
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.nav.config.NavigationConfig as PromptNavigation
import app.nav.config.NavigationEntry as PromptStartupFeature
import rating.ReviewPromptStore
import refresh.RefreshNotifier
import androidx.room.Room as DatabaseBuilder
import kotlinx.coroutines.Dispatchers as IoScheduler
import app.callbacks.SwitchedFunction1
import sessions.SessionDao
import settings.DomainSettingsReader
import sfmc.SfmcInitializer
import startup.StartupFeature
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler as CorruptionHandler
import androidx.datastore.core.okio.OkioStorage as FileStorage
import androidx.datastore.preferences.core.PreferencesSerializer
import store.KeyValueStore
import storeaccess.StoreAccessor
import storefiles.StoreFileProvider
import subroot.SubRootSource
import app.datetime.format.DateFormatter
import app.datetime.format.TimeProvider
import toolbar.ToolbarHelper
import topicprefs.TopicPreferences
import app.topics.TopicSubscriptionApi
import navigation.NavigationActionMapper as TutorialNavigation
import app.ads.AdsMapsGate as DomainTutorialCheck
import tutorialfeature.TutorialStartupFeature
import app.settings.TutorialPrefs
import tutorialstate.TutorialStateReader
import pulse.PulseRegistrationDataStore as WatchedTopicsStore
import settings.domain.PulseSettingsUpdater as WatchedTopicsTracker
import app.webview.WebViewStyler
import wrappers.QueryWrapper

/**
 * Pairs the container that supplies every dependency with the index of the single object this
 * provider builds. Both are fixed at construction, so each distinct object the container hands out
 * needs its own ServiceFactory.
 */
class ServiceFactory(
    val container: ServiceLocator,
    val index: Int
) : DependencyProvider<Any> {

    /**
     * Picks the builder by index and returns its result typed as Any, so callers must cast it. For
     * example, index 17 runs Service17 and returns the set of start-up features, while an index
     * outside 0 to 75, such as 76 or -1, reaches the else branch and throws AssertionError with
     * that number.
     */
    override fun get(): Any {
        val c = container
        return when (index) {
            0 -> Service0(c)
            1 -> Service1(c)
            2 -> Service2(c)
            3 -> Service3(c)
            4 -> Service4(c)
            5 -> Service5(c)
            6 -> Service6(c)
            7 -> Service7(c)
            8 -> Service8(c)
            9 -> Service9(c)
            10 -> Service10(c)
            11 -> Service11(c)
            12 -> Service12(c)
            13 -> Service13(c)
            14 -> Service14(c)
            15 -> Service15(c)
            16 -> Service16(c)
            17 -> Service17(c)
            18 -> Service18(c)
            19 -> Service19(c)
            20 -> Service20(c)
            21 -> Service21(c)
            22 -> Service22(c)
            23 -> Service23(c)
            24 -> Service24(c)
            25 -> Service25(c)
            26 -> Service26(c)
            27 -> Service27(c)
            28 -> Service28(c)
            29 -> Service29(c)
            30 -> Service30(c)
            31 -> Service31(c)
            32 -> Service32(c)
            33 -> Service33(c)
            34 -> Service34(c)
            35 -> Service35(c)
            36 -> Service36(c)
            37 -> Service37(c)
            38 -> Service38(c)
            39 -> Service39(c)
            40 -> Service40(c)
            41 -> Service41(c)
            42 -> Service42(c)
            43 -> Service43(c)
            44 -> Service44(c)
            45 -> Service45(c)
            46 -> Service46(c)
            47 -> Service47(c)
            48 -> Service48(c)
            49 -> Service49(c)
            50 -> Service50(c)
            51 -> Service51(c)
            52 -> Service52(c)
            53 -> Service53(c)
            54 -> Service54(c)
            55 -> Service55(c)
            56 -> Service56(c)
            57 -> Service57(c)
            58 -> Service58(c)
            59 -> Service59(c)
            60 -> Service60(c)
            61 -> Service61(c)
            62 -> Service62(c)
            63 -> Service63(c)
            64 -> Service64(c)
            65 -> Service65(c)
            66 -> Service66(c)
            67 -> Service67(c)
            68 -> Service68(c)
            69 -> Service69(c)
            70 -> Service70(c)
            71 -> Service71(c)
            72 -> Service72(c)
            73 -> Service73(c)
            74 -> Service74(c)
            // 75 is the highest index handled. A new builder needs both a new private method and a
            // new branch here, or its index falls through to the AssertionError.
            75 -> Service75(c)
            else -> throw AssertionError(index)
        }
    }

    /**
     * Wraps the data driver's own SubRootSource in a second SubRootSource that also holds the
     * shared SubRootHolder. The returned object has the same type as the one it wraps.
     */
    private fun Service0(
        container: ServiceLocator
    ): Any {
        // Every cast after a provider's get() in this class throws ClassCastException when the
        // provider yields a different type, so each field must be bound to the type named here.
        val aegData = container.aegData.get() as AegData
        val subRootHolder = container.subRootHolder.get() as SubRootHolder
        // Read from the driver of the AegData fetched just above, so that AegData must already
        // have a driver with a subRootSource of this type.
        val subRootSource = aegData.driver.subRootSource as SubRootSource
        return SubRootSource(subRootSource, subRootHolder)
    }

    /**
     * Assembles the central AegData object from the application context, a fresh LoaderConfig and
     * the user agent string computed by the container.
     */
    private fun Service1(
        container: ServiceLocator
    ): Any {
        val context = container.contextHolder.context
        val userAgent = ServiceLocator.userAgent(container)
        // This cast requires contextHolder to hold the Application itself. An Activity or other
        // context there throws ClassCastException.
        val application = context as Application
        val loaderConfig = LoaderConfig()
        // The value is an AegDataConfig despite its variable name. It bundles the application, the
        // loader config and the user agent, and it is the only argument AegData receives.
        val analyticsManager = AegDataConfig(application, loaderConfig, userAgent)
        return AegData(analyticsManager)
    }

    /**
     * Builds the SubRootHolder from a page data source over the driver's measurement database, the
     * refresh notifier, a messaging helper and a new AppSettings.
     */
    private fun Service2(
        container: ServiceLocator
    ): Any {
        val context = container.contextHolder.context
        val aegData = container.aegData.get() as AegData
        val refreshNotifier = container.refreshNotifier.get() as RefreshNotifier
        // A new AppSettings object is created on every call. It is not shared with the ones built
        // in other methods, even where the argument is the same 21.
        val settings = AppSettings(21)
        val measurement = aegData.driver.measurement as Z1_2
        // This PageDataSource is private to the holder. Service26 builds a separate one over the
        // same measurement database.
        val pageDataSource = PageDataSource(measurement)
        val messagingHelper = s_2(context, 1)
        // Argument order matters: the page data source first, then the refresh notifier, the
        // messaging helper and the settings.
        return SubRootHolder(pageDataSource, refreshNotifier, messagingHelper, settings)
    }

    /**
     * RefreshNotifier receives only a new AppSettings and no other dependency from the container.
     */
    private fun Service3(
        container: ServiceLocator
    ): Any {
        val settings = AppSettings(21)
        return RefreshNotifier(settings)
    }

    /**
     * The color palette is derived from the context and the domain settings. Service8, Service12
     * and Service54 read a palette back from the container's colorPalette field.
     */
    private fun Service4(
        container: ServiceLocator
    ): Any {
        val context = container.contextHolder.context
        val appDomainSettings = container.domainManager.get() as AppDomainSettings
        return AegColorPalette(context, appDomainSettings)
    }

    /**
     * DateFormatter depends on the context and the domain settings. Service65 feeds the formatter
     * from the container's dateFormatter field into ScheduleDataSources.
     */
    private fun Service5(
        container: ServiceLocator
    ): Any {
        val context = container.contextHolder.context
        val appDomainSettings = container.domainManager.get() as AppDomainSettings
        return DateFormatter(context, appDomainSettings)
    }

    /**
     * NotificationHelper receives a new ValueMapper(16), which is not shared with the mappers
     * built in Service17 or Service61.
     */
    private fun Service6(
        container: ServiceLocator
    ): Any {
        val context = container.contextHolder.context
        val mapper = ValueMapper(16)
        val appDomainSettings = container.domainManager.get() as AppDomainSettings
        return NotificationHelper(context, mapper, appDomainSettings)
    }

    /**
     * SfmcInitializer takes no dependencies, so this builder never touches the container.
     */
    private fun Service7(
        container: ServiceLocator
    ): Any {
        return SfmcInitializer()
    }

    /**
     * Builds the background image provider. It receives a BindingDelegate created on the spot from
     * fonts, palette and web view styler, along with the shared data, sub-root holder and
     * performance manager.
     */
    private fun Service8(
        container: ServiceLocator
    ): Any {
        val aegData = container.aegData.get() as AegData
        val fontsProvider = container.fontsProvider.get() as FontsProvider
        val colorPalette = container.colorPalette.get() as AegColorPalette
        val webViewStyler = container.webViewStyler.get() as WebViewStyler
        // This delegate is created here and is not fetched from the container, so each call
        // produces its own delegate around the shared fonts, palette and styler.
        val bindingDelegate = BindingDelegate(fontsProvider, colorPalette, webViewStyler)
        val subRootHolder = container.subRootHolder.get() as SubRootHolder
        val performanceManager = container.performanceManager.get() as PerformanceManager
        return BackgroundImageProvider(aegData, bindingDelegate, subRootHolder, performanceManager)
    }

    /**
     * FontsProvider loads fonts through a FontAssetLoader built here on the same context, and uses
     * the JSON parser, the resource repository and the domain settings.
     */
    private fun Service9(
        container: ServiceLocator
    ): Any {
        val context = container.contextHolder.context
        val assetLoader = FontAssetLoader(context)
        val jsonParser = container.jsonParser.get() as JsonParser
        val resourceProvider = container.resourceProvider.get() as ResourceRepository
        val appDomainSettings = container.domainManager.get() as AppDomainSettings
        return FontsProvider(context, assetLoader, jsonParser, resourceProvider, appDomainSettings)
    }

    private fun Service10(
        container: ServiceLocator
    ): Any {
        return JsonParser()
    }

    /**
     * Wraps the driver's page repository with its navRouter. Service52 builds the same repository
     * type with imageRouter instead, so the two repositories differ only in the router they query.
     */
    private fun Service11(
        container: ServiceLocator
    ): Any {
        val aegData = container.aegData.get() as AegData
        val driver = aegData.driver
        val pageRepository = driver.pageRepository
        // pageRepository is used without a cast, but navRouter must be a QueryRouter or the cast
        // throws.
        val navRouter = driver.navRouter as QueryRouter
        return ResourceRepository(pageRepository, navRouter)
    }

    /**
     * The styler depends on palette and fonts, and Service8 passes it into a BindingDelegate
     * together with those same two.
     */
    private fun Service12(
        container: ServiceLocator
    ): Any {
        val colorPalette = container.colorPalette.get() as AegColorPalette
        val fontsProvider = container.fontsProvider.get() as FontsProvider
        return WebViewStyler(colorPalette, fontsProvider)
    }

    private fun Service13(
        container: ServiceLocator
    ): Any {
        return PerformanceManager()
    }

    /**
     * Passes this factory itself to LazyResolver. On this path index is always 14, so the resolver
     * holds a factory whose get() builds another LazyResolver.
     */
    private fun Service14(
        container: ServiceLocator
    ): Any {
        return LazyResolver(this)
    }

    private fun Service15(
        container: ServiceLocator
    ): Any {
        return TimeProvider()
    }

    /**
     * Wires the feature locator from container fields used as providers. No get() is called on
     * features or itemsProvider, so nothing is resolved while the locator is built.
     */
    private fun Service16(
        container: ServiceLocator
    ): Any {
        val features = container.features
        val itemsProvider = container.itemsProvider
        val itemsEmitter = ItemsEmitter()
        // The emitter receives the provider through a property after construction rather than
        // through its constructor, so it holds the provider and not a resolved value.
        itemsEmitter.provider = itemsProvider
        // This reads the same itemsProvider field again. Both variables refer to the object the
        // field holds at this moment.
        val itemsProvider2 = container.itemsProvider
        val observerHolder = MenuSimplifier(itemsProvider2)
        return FeatureLocator(features, itemsProvider, itemsEmitter, observerHolder)
    }

    /**
     * Builds the full set of start-up features. Several collaborators are shared between features:
     * tutorialCheck and appDomainSettings3 go to both the items and the tutorial feature, and
     * appUpdateUseCase provides both an element of the set and its startTask.
     */
    private fun Service17(
        container: ServiceLocator
    ): Any {
        val appUpdateNavigation = container.appUpdateNavigation.get() as AppUpdateNavigator
        val settings = AppSettings(21)
        // get() is called twice on appUpdateInfoUseCase. Whether the use case and the delegate end
        // up with one instance or two depends on how the container holds that provider.
        val appUpdateInfoUseCase = container.appUpdateInfoUseCase.get() as GetAppUpdateInfoUseCase
        val appUpdateInfoUseCase2 = container.appUpdateInfoUseCase.get() as GetAppUpdateInfoUseCase
        val appUpdateStore = container.appUpdateStore.get() as KeyValueStore
        // The update store accessor uses slot 0 of the app update store. Service23 builds its
        // accessor with 2 on a different store.
        val appUpdateAccessor = StoreAccessor(appUpdateStore, 0)
        val appDomainSettings = container.domainManager.get() as AppDomainSettings
        val updateMapper = ValueMapper(16)
        // The update reader is built with 1 and the prompt reader with 0. Otherwise both wrap the
        // domain settings with a new ValueMapper(16).
        val updateSettingsReader = DomainSettingsReader(appDomainSettings, updateMapper, 1)
        val updateDelegate = BindingDelegate(appUpdateInfoUseCase2, appUpdateAccessor, updateSettingsReader)
        val appUpdateUseCase = AppUpdateUseCase(appUpdateNavigation, settings, appUpdateInfoUseCase, updateDelegate, container.navigator.get() as app.navigation.destinations.RequestDispatcher)
        val promptNavigation = container.promptNavigation.get() as PromptNavigation
        val appDomainSettings2 = container.domainManager.get() as AppDomainSettings
        val promptMapper = ValueMapper(16)
        val promptSettingsReader = DomainSettingsReader(appDomainSettings2, promptMapper, 0)
        val promptFeature = PromptStartupFeature(promptNavigation, promptSettingsReader)
        val gvCoreNavigation = container.gvCoreNavigation.get() as GvCoreNavigation
        val gvRepository = container.gvRepository.get() as GvRepository
        val gvFeature = GvStartupFeature(gvCoreNavigation, gvRepository)
        val itemsProvider = container.itemsProvider.get() as EventSource
        val itemsWrapper = QueryWrapper(itemsProvider)
        val appDomainSettings3 = container.domainManager.get() as AppDomainSettings
        val tutorialPrefs = container.tutorialPrefs.get() as TutorialPrefs
        val tutorialCheck = DomainTutorialCheck(appDomainSettings3, tutorialPrefs)
        // The last three arguments are provider fields passed without get(), so the items feature
        // resolves the feature locator, local cache store and palette itself, later.
        val itemsFeature = ItemsStartupFeature(itemsWrapper, tutorialCheck, container.featureLocator, container.localCacheStore, container.colorPalette)
        val tutorialNavigation = container.tutorialNavigation.get() as TutorialNavigation
        // viewModelHolder() is called once for the state reader and once more for the items
        // resolver, so the two may receive different holders.
        val viewModelHolder = container.viewModelHolder()
        val tutorialStateReader = TutorialStateReader(viewModelHolder)
        val itemsProvider2 = container.itemsProvider.get() as EventSource
        val viewModelHolder2 = container.viewModelHolder()
        val itemsResolver = ItemsResolver(itemsProvider2, viewModelHolder2)
        val tutorialFeature = TutorialStartupFeature(tutorialNavigation, tutorialStateReader, itemsResolver, appDomainSettings3, container.navigator.get() as app.navigation.destinations.RequestDispatcher, tutorialCheck)
        val navigator = container.navigator.get() as Navigator
        val localCartRepository = container.localCartRepository.get() as LocalCartRepository
        val merchNavigation = container.merchNavigation.get() as MerchNavigation
        val sessionManager = container.sessionManager()
        // The third argument is true only when container.sessionManager() returns null. For
        // example, a null session manager gives MerchStartupFeature true, and any non-null one
        // gives false.
        val merchFeature = MerchStartupFeature(navigator, localCartRepository, sessionManager == null, merchNavigation)
        val axsManager = container.axsManager.get() as AxsManager
        // The callback wraps the axs manager with 18. A second get() on axsManager then feeds
        // AxsStartupFeature directly.
        val axsCallback = AxsCallback(18, axsManager)
        val axsManager2 = container.axsManager.get() as AxsManager
        val axsFeature = AxsStartupFeature(axsCallback, axsManager2)
        val itemsProvider3 = container.itemsProvider.get() as EventSource
        val navigationFactory = NavigationFactory(itemsProvider3)
        // The six features come first and the axs, tutorial and navigation features come last, in the
        // extra array, so that is the order in which collect receives them. The app's start runs the
        // first start-up task only (AmpApplication): the ticketing SDK's, before the tutorial's.
        return StartupFeatures.of(
            appUpdateUseCase,
            promptFeature,
            gvFeature,
            itemsFeature,
            merchFeature,
            axsFeature,
            *arrayOf<StartupFeature>(tutorialFeature, NavigationProvider(navigationFactory), appUpdateUseCase.startTask)
        )
    }

    /**
     * The navigator is built with no arguments, and Service17 passes the container's
     * appUpdateNavigation to AppUpdateUseCase.
     */
    private fun Service18(
        container: ServiceLocator
    ): Any {
        return AppUpdateNavigator()
    }

    /**
     * The use case gets its source from the static ServiceLocator.appUpdateSource helper and not
     * from a provider field.
     */
    private fun Service19(
        container: ServiceLocator
    ): Any {
        val appUpdateSource = ServiceLocator.appUpdateSource(container)
        return GetAppUpdateInfoUseCase(appUpdateSource)
    }

    /**
     * Assembles a Preferences DataStore over the file that StoreFileProvider selects with 2.
     * Service25, Service28, Service30 and Service74 repeat this recipe with 0, 5, 4 and 1.
     * DataStore allows only one active instance per file in a process, so each of these builders
     * must not produce two live stores for the same file.
     */
    private fun Service20(
        container: ServiceLocator
    ): Any {
        val context = container.contextHolder.context
        val config = DataConfig(18)
        // On a corrupt file, ReplaceFileCorruptionHandler calls this lambda with the
        // CorruptionException and writes the Preferences it returns as the new contents. A result
        // of any other type makes the cast throw inside the handler.
        val corruptionHandler = CorruptionHandler { config(it) as Preferences }
        val ioScheduler = IoScheduler.IO
        val supervisor = SupervisorJob()
        // SupervisorJob keeps a failure in one child coroutine from cancelling this scope, and
        // Dispatchers.IO runs the store's file work off the main thread.
        val scope = CoroutineScope(ioScheduler + supervisor)
        val fileProvider = StoreFileProvider(context, 2)
        val fileSystem = FileSystems.SYSTEM
        // The path is produced lazily by OkioStorage. absoluteFile turns whatever file the
        // provider returns into an absolute path before it is converted to an okio Path.
        val argWrapper = { fileProvider().absoluteFile.toOkioPath() }
        // The storage pairs the system file system with the library's PreferencesSerializer, so
        // the file is read and written in DataStore's preferences format.
        val fileStorage = FileStorage(fileSystem, PreferencesSerializer, producePath = argWrapper)
        // No migration is registered. The empty list and the corruption handler go into the
        // factory that assembles this store.
        val migrations = emptyList<DataMigration<Preferences>>()
        val store = PreferenceDataStoreFactory.create(fileStorage, corruptionHandler, migrations, scope)
        // The factory wraps the assembled store for Preferences, and that wrapper is what the
        // container hands out.
        return store
    }

    /**
     * This navigation object is created with no dependencies, and Service17 reads one from the
     * promptNavigation field to build the prompt start-up feature.
     */
    private fun Service21(
        container: ServiceLocator
    ): Any {
        return PromptNavigation()
    }

    private fun Service22(
        container: ServiceLocator
    ): Any {
        return GvCoreNavigation()
    }

    /**
     * Builds the repository from five parts. The endpoints are fetched by four separate
     * gvEndpoints() calls, and the performance tracer is created here and given the shared
     * performance manager.
     */
    private fun Service23(
        container: ServiceLocator
    ): Any {
        val context = container.contextHolder.context
        val gvEndpoints = container.gvEndpoints()
        val gvCache = container.gvCache.get() as GvCache
        // The value is a GvEventMapper despite its variable name. It combines context, endpoints
        // and the GvDateTimeFormatter from the gvCache field.
        val cacheBundle = AnalyticsManager(context, gvEndpoints, gvCache)
        val gvEndpoints2 = container.gvEndpoints()
        val observerHolder = ObserverHolder(gvEndpoints2)
        val gvStore = container.gvStore.get() as KeyValueStore
        // The accessor reads the gv key-value store with 2, while Service17 builds one with 0 over
        // the app update store.
        val storeAccessor = StoreAccessor(gvStore, 2)
        val gvEndpoints3 = container.gvEndpoints()
        val inputHolder = InputHolder(gvEndpoints3)
        val context2 = container.contextHolder.context
        val gvEndpoints4 = container.gvEndpoints()
        val performanceManager = container.performanceManager.get() as PerformanceManager
        val tracer = tracing.PerformanceTracer()
        // The manager is set through a property after construction, and this happens before the
        // tracer is handed to AxsBotLazy.
        tracer.performanceManager = performanceManager
        val tracedBundle = AxsBotLazy(context2, gvEndpoints4, tracer)
        return GvRepository(cacheBundle, observerHolder, storeAccessor, inputHolder, tracedBundle)
    }

    private fun Service24(
        container: ServiceLocator
    ): Any {
        return GvCache()
    }

    /**
     * Same DataStore recipe as Service20, with DataConfig(6) supplying corruption replacements and
     * StoreFileProvider selecting its file with 0.
     */
    private fun Service25(
        container: ServiceLocator
    ): Any {
        val context = container.contextHolder.context
        val config = DataConfig(6)
        val corruptionHandler = CorruptionHandler { config(it) as Preferences }
        val ioScheduler = IoScheduler.IO
        val supervisor = SupervisorJob()
        val scope = CoroutineScope(ioScheduler + supervisor)
        val fileProvider = StoreFileProvider(context, 0)
        val fileSystem = FileSystems.SYSTEM
        val argWrapper = { fileProvider().absoluteFile.toOkioPath() }
        val fileStorage = FileStorage(fileSystem, PreferencesSerializer, producePath = argWrapper)
        val migrations = emptyList<DataMigration<Preferences>>()
        val store = PreferenceDataStoreFactory.create(fileStorage, corruptionHandler, migrations, scope)
        return store
    }

    /**
     * Builds a PageSource over a new PageDataSource on the measurement database and the shared
     * sub-root holder. This is the same pairing as Service2, with a separate data source.
     */
    private fun Service26(
        container: ServiceLocator
    ): Any {
        val aegData = container.aegData.get() as AegData
        val subRootHolder = container.subRootHolder.get() as SubRootHolder
        val measurement = aegData.driver.measurement as Z1_2
        val pageDataSource = PageDataSource(measurement)
        return PageSource(pageDataSource, subRootHolder)
    }

    /**
     * TutorialPrefs reads through the store from the preferencesStore field, which Service40 and
     * Service48 also read.
     */
    private fun Service27(
        container: ServiceLocator
    ): Any {
        val preferencesStore = container.preferencesStore.get() as KeyValueStore
        return TutorialPrefs(preferencesStore)
    }

    /**
     * Same DataStore recipe, but corruption replacements come from SwitchedFunction1(26) instead
     * of a DataConfig, and the file is selected with 5.
     */
    private fun Service28(
        container: ServiceLocator
    ): Any {
        val context = container.contextHolder.context
        val selector = SwitchedFunction1(26)
        val corruptionHandler = CorruptionHandler { selector(it) as Preferences }
        val ioScheduler = IoScheduler.IO
        val supervisor = SupervisorJob()
        val scope = CoroutineScope(ioScheduler + supervisor)
        val fileProvider = StoreFileProvider(context, 5)
        val fileSystem = FileSystems.SYSTEM
        val argWrapper = { fileProvider().absoluteFile.toOkioPath() }
        val fileStorage = FileStorage(fileSystem, PreferencesSerializer, producePath = argWrapper)
        val migrations = emptyList<DataMigration<Preferences>>()
        val store = PreferenceDataStoreFactory.create(fileStorage, corruptionHandler, migrations, scope)
        return store
    }

    private fun Service29(
        container: ServiceLocator
    ): Any {
        return TutorialNavigation()
    }

    /**
     * Same DataStore recipe with SwitchedFunction1(17) for corruption replacements and file
     * selector 4.
     */
    private fun Service30(
        container: ServiceLocator
    ): Any {
        val context = container.contextHolder.context
        val selector = SwitchedFunction1(17)
        val corruptionHandler = CorruptionHandler { selector(it) as Preferences }
        val ioScheduler = IoScheduler.IO
        val supervisor = SupervisorJob()
        val scope = CoroutineScope(ioScheduler + supervisor)
        val fileProvider = StoreFileProvider(context, 4)
        val fileSystem = FileSystems.SYSTEM
        val argWrapper = { fileProvider().absoluteFile.toOkioPath() }
        val fileStorage = FileStorage(fileSystem, PreferencesSerializer, producePath = argWrapper)
        val migrations = emptyList<DataMigration<Preferences>>()
        val store = PreferenceDataStoreFactory.create(fileStorage, corruptionHandler, migrations, scope)
        return store
    }

    private fun Service31(
        container: ServiceLocator
    ): Any {
        return PresentsRepository()
    }

    /**
     * Hands out the session DAO of the user database. Dagger's checkNotNullFromProvides throws
     * NullPointerException if getSessionDao() returns null, so no null DAO ever leaves this
     * method. Service55, Service57 and Service63 follow the same pattern.
     */
    private fun Service32(
        container: ServiceLocator
    ): Any {
        val userDatabase = container.userDatabase.get() as UserDatabase
        val sessionDao = userDatabase.getSessionDao()
        ProvisionChecks.checkNotNullFromProvides(sessionDao)
        return sessionDao
    }

    /**
     * Opens the user database through Room with migrations and destructive fallback.
     */
    private fun Service33(
        container: ServiceLocator
    ): Any {
        val context = container.contextHolder.context
        val buildNumber = AppInfo.buildNumber
        val applicationContext = context.applicationContext
        // Because the build number is part of the file name, build 412 opens user_412 and build
        // 413 opens user_413. Registered migrations therefore act only on a file created under the
        // same build number.
        val builder = DatabaseBuilder.databaseBuilder(
            applicationContext,
            UserDatabase::class.java,
            "user_$buildNumber"
        )
        // Only the first eight entries of Migrations.MIGRATIONS are registered. If it holds fewer
        // than eight, Arrays.copyOf pads the copy with nulls, which are then passed on as
        // migrations.
        builder.addMigrations(*Arrays.copyOf(Migrations.MIGRATIONS, 8))
        // Queries on this database are not allowed on the main thread (the builder's default), so
        // every DAO handed out from it must be called off the main thread.
        // With destructive fallback on, a schema change that no registered migration covers wipes
        // the user database instead of failing to open. Any session, favorite, offer or card data
        // held in it is lost in that case.
        builder.fallbackToDestructiveMigration()
        // build() creates the Room database object, and the schema is checked when the database is
        // first opened.
        return builder.build() as UserDatabase
    }

    private fun Service34(
        container: ServiceLocator
    ): Any {
        return Navigator()
    }

    /**
     * The cart repository uses the merch DAO read from the merch database, together with merch
     * preferences and domain settings.
     */
    private fun Service35(
        container: ServiceLocator
    ): Any {
        val database = container.merchDatabase.get() as MerchDatabase
        val preferences = container.merchPreferences.get() as MerchPreferences
        val appDomainSettings = container.domainManager.get() as AppDomainSettings
        val cartItemDao = database.getMerchDao()
        return LocalCartRepository(cartItemDao, preferences, appDomainSettings)
    }

    /**
     * The merch database is named merch_ plus the build number, like the user database, but
     * without migrations or destructive fallback. Room then throws when it is first opened with a
     * schema version that needs a migration it does not have.
     */
    private fun Service36(
        container: ServiceLocator
    ): Any {
        val context = container.contextHolder.context
        val buildNumber = AppInfo.buildNumber
        return DatabaseBuilder
            .databaseBuilder(
                context,
                MerchDatabase::class.java,
                "merch_$buildNumber"
            )
            .build() as MerchDatabase
    }

    /**
     * The merch preferences receive the shared TimeProvider, the one Service15 creates, through
     * the container's timeProvider field.
     */
    private fun Service37(
        container: ServiceLocator
    ): Any {
        val context = container.contextHolder.context
        val timeProvider = container.timeProvider.get() as TimeProvider
        return SharedMerchPreferences(context, timeProvider)
    }

    /**
     * noSession follows the same rule as in Service17: it is true exactly when
     * container.sessionManager() returns null.
     */
    private fun Service38(
        container: ServiceLocator
    ): Any {
        val itemsProvider = container.itemsProvider.get() as EventSource
        val sessionManager = container.sessionManager()
        val noSession = sessionManager == null
        return MerchNavigation(itemsProvider, noSession)
    }

    /**
     * Builds AxsManager from nine inputs in fixed order. Some come from provider fields, some from
     * container methods such as sfmcClient(), apiFactory() and userAccount(), and axsConfig comes
     * from a static helper. A new AppSettings(21) is the last argument.
     */
    private fun Service39(
        container: ServiceLocator
    ): Any {
        val aegData = container.aegData.get() as AegData
        val context = container.contextHolder.context
        val sfmcClient = container.sfmcClient()
        val submitRequest = container.submitRequest.get() as SubmitRequest
        val axsConfig = ServiceLocator.axsConfig(container)
        val jsonParser = container.jsonParser.get() as JsonParser
        val apiFactory = container.apiFactory()
        val userAccount = container.userAccount()
        val settings = AppSettings(21)
        return AxsManager(
            aegData,
            context,
            sfmcClient,
            submitRequest,
            axsConfig,
            jsonParser,
            apiFactory,
            userAccount,
            settings
        )
    }

    private fun Service40(
        container: ServiceLocator
    ): Any {
        val preferencesStore = container.preferencesStore.get() as KeyValueStore
        return SubmitRequest(preferencesStore)
    }

    /**
     * Builds the auth API client with its own OkHttp client, separate from the one okHttpClient()
     * returns.
     */
    private fun Service41(
        container: ServiceLocator
    ): Any {
        val loggingInterceptor = container.loggingInterceptor.get() as HttpLoggingInterceptor
        val deviceInfo = container.deviceInfo()
        val adsProvider = container.domainManager.get() as AppDomainSettings
        val authInterceptor = AxsAuthInterceptor(deviceInfo, adsProvider)
        val headersInterceptor = container.headersInterceptor.get() as AegApiHeadersInterceptor
        // OkHttp runs application interceptors in the order added on the request and in reverse on
        // the response. Logging therefore sees the request before the auth and header interceptors
        // have added anything.
        val builder = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .addInterceptor(authInterceptor)
            .addInterceptor(headersInterceptor)
        // The timeouts are applied to the builder before build(), so they are part of the client.
        ClientTimeouts.configureTimeouts(builder)
        val client = builder.build()
        ProvisionChecks.checkNotNullFromProvides(client)
        val adsProvider2 = container.domainManager.get() as AppDomainSettings
        val converterFactory = container.converterFactory()
        // A missing partner auth URL setting stops construction with IllegalArgumentException. A
        // value that is not a well-formed URL makes URL() throw MalformedURLException.
        val authUrl = readSetting(adsProvider2, AxsSettingKey.partnerAuthUrl, null)
            ?: throw IllegalArgumentException("Invalid AXS Domain URL axs_partner_auth_url")
        val url = URL(authUrl)
        val baseUrl = url.protocol + "://" + url.host + "/"
        return ApiFactory(client, converterFactory)
            .build(baseUrl)
            .create(AxsAuthApi::class.java) as AxsAuthApi
    }

    /**
     * The logging interceptor is created with level NONE, so it logs nothing until that level
     * changes.
     */
    private fun Service42(
        container: ServiceLocator
    ): Any {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.NONE
        return interceptor
    }

    /**
     * The header interceptor gets the same ServiceLocator.userAgent value that Service1 passes
     * into AegDataConfig.
     */
    private fun Service43(
        container: ServiceLocator
    ): Any {
        val userAgent = ServiceLocator.userAgent(container)
        return AegApiHeadersInterceptor(userAgent)
    }

    /**
     * Builds the topic subscription API on the shared okHttpClient() and converterFactory(),
     * rooted at the content host base URL plus "/". Service59 uses "/app/" and Service62 uses "/"
     * again.
     */
    private fun Service44(
        container: ServiceLocator
    ): Any {
        val okHttpClient = container.okHttpClient()
        val converterFactory = container.converterFactory()
        return ApiFactory(okHttpClient, converterFactory)
            .build(app.data2.ContentHost.baseUrl(AppInfo.endpoints) + "/")
            .create(TopicSubscriptionApi::class.java) as TopicSubscriptionApi
    }

    /**
     * Builds the push notifier. It is the only builder here that uses AppSettings(28) rather than
     * 21, and it also takes a PinpointEndpointBuilder created on the spot, the analytics config
     * and the notification helper.
     */
    private fun Service45(
        container: ServiceLocator
    ): Any {
        val context = container.contextHolder.context
        val endpointBuilder = PinpointEndpointBuilder()
        val settings = AppSettings(28)
        val analyticsConfig = container.analyticsConfig()
        val notificationHelper = container.notificationHelper.get() as NotificationHelper
        return PinpointInteractor(context, endpointBuilder, settings, analyticsConfig, notificationHelper)
    }

    /**
     * TopicPreferences, OnboardingPreferences in Service73 and ReviewPromptStore in Service75 each
     * take the accessor returned by container.storeAccessor().
     */
    private fun Service46(
        container: ServiceLocator
    ): Any {
        val storeAccessor = container.storeAccessor()
        return TopicPreferences(storeAccessor)
    }

    /**
     * The tracker combines the watched topics store, the JSON parser, the user account and the
     * domain settings, in that order.
     */
    private fun Service47(
        container: ServiceLocator
    ): Any {
        val watchedTopicsStore = container.watchedTopicsStore.get() as WatchedTopicsStore
        val jsonParser = container.jsonParser.get() as JsonParser
        val userAccount = container.userAccount()
        val appDomainSettings = container.domainManager.get() as AppDomainSettings
        return WatchedTopicsTracker(
            watchedTopicsStore,
            jsonParser,
            userAccount,
            appDomainSettings
        )
    }

    private fun Service48(
        container: ServiceLocator
    ): Any {
        val preferencesStore = container.preferencesStore.get() as KeyValueStore
        return WatchedTopicsStore(preferencesStore)
    }

    /**
     * ConfigLoader uses the context and the shared JSON parser, which FontsProvider, AxsManager,
     * the tracker and the notification mapper also read.
     */
    private fun Service49(
        container: ServiceLocator
    ): Any {
        val context = container.contextHolder.context
        val jsonParser = container.jsonParser.get() as JsonParser
        return ConfigLoader(context, jsonParser)
    }

    /**
     * Forms the top of an image chain: the loader uses the local image resolver, which uses a
     * UrlResolver, which in turn wraps a ResourceRepository over the driver's imageRouter.
     */
    private fun Service50(
        container: ServiceLocator
    ): Any {
        val context = container.contextHolder.context
        val localImageResolver = container.localImageResolver.get() as LocalImageResolver
        val okHttpClient = container.okHttpClient()
        return AegImageLoader(
            context,
            localImageResolver,
            okHttpClient
        )
    }

    /**
     * Only context.resources is passed on, so the resolver does not hold the context itself.
     */
    private fun Service51(
        container: ServiceLocator
    ): Any {
        val context = container.contextHolder.context
        val imageProvider = container.imageProvider.get() as UrlResolver
        val resources = context.resources
        return LocalImageResolver(
            resources,
            imageProvider
        )
    }

    /**
     * Builds the URL resolver over a ResourceRepository created here with imageRouter, so it does
     * not share the nav-router repository from Service11.
     */
    private fun Service52(
        container: ServiceLocator
    ): Any {
        val aegData = container.aegData.get() as AegData
        val driver = aegData.driver
        val pageRepository = driver.pageRepository
        val imageRouter = driver.imageRouter as QueryRouter
        val resourceRepository = ResourceRepository(
            pageRepository,
            imageRouter
        )
        return UrlResolver(resourceRepository)
    }

    /**
     * The ads config reads from the domain settings alone.
     */
    private fun Service53(
        container: ServiceLocator
    ): Any {
        val appDomainSettings = container.domainManager.get() as AppDomainSettings
        return AdsConfigProvider(appDomainSettings)
    }

    /**
     * The theme combines the domain settings with the shared color palette.
     */
    private fun Service54(
        container: ServiceLocator
    ): Any {
        val appDomainSettings = container.domainManager.get() as AppDomainSettings
        val colorPalette = container.colorPalette.get() as AegColorPalette
        return ThemeProvider(appDomainSettings, colorPalette)
    }

    private fun Service55(
        container: ServiceLocator
    ): Any {
        val userDatabase = container.userDatabase.get() as UserDatabase
        val favoriteDao = userDatabase.getFavoriteDao()
        ProvisionChecks.checkNotNullFromProvides(favoriteDao)
        return favoriteDao
    }

    /**
     * DomainLinks is derived from the domain settings only.
     */
    private fun Service56(
        container: ServiceLocator
    ): Any {
        val appDomainSettings = container.domainManager.get() as AppDomainSettings
        return DomainLinks(appDomainSettings)
    }

    private fun Service57(
        container: ServiceLocator
    ): Any {
        val userDatabase = container.userDatabase.get() as UserDatabase
        val offerDao = userDatabase.getOfferDao()
        ProvisionChecks.checkNotNullFromProvides(offerDao)
        return offerDao
    }

    /**
     * Builds the item repository from the items and last-update query objects of the driver's
     * database. Both casts must succeed, so the driver's database has to be an AppDatabase.
     */
    private fun Service58(
        container: ServiceLocator
    ): Any {
        val aegData = container.aegData.get() as AegData
        val database = aegData.driver.database as AegDatabase
        val dataProductQueries = database.itemsQueries as DataProductQueries
        val lastUpdateQueries = database.lastUpdateQueries as LastUpdateQueries
        return ItemRepository(
            dataProductQueries,
            lastUpdateQueries
        )
    }

    private fun Service59(
        container: ServiceLocator
    ): Any {
        val okHttpClient = container.okHttpClient()
        val converterFactory = container.converterFactory()
        return ApiFactory(okHttpClient, converterFactory)
            .build(app.data2.ContentHost.baseUrl(AppInfo.endpoints) + "/app/")
            .create(FavoritesApi::class.java) as FavoritesApi
    }

    /**
     * Returns the SharedPreferences file named calPer1 opened with mode 0, which is
     * Context.MODE_PRIVATE.
     */
    private fun Service60(
        container: ServiceLocator
    ): Any {
        return container.contextHolder.context.getSharedPreferences("calPer1", 0)
    }

    /**
     * Builds the local cache store from seven collaborators. Only the notification mapper and the
     * ValueMapper(16) are created here, and the rest come from the container.
     */
    private fun Service61(
        container: ServiceLocator
    ): Any {
        val cacheApi = container.cacheApi.get() as CacheApi
        val deviceInfo = container.deviceInfo()
        val pinpointInteractor = container.pinpointInteractor.get() as PinpointInteractor
        val cardDao = container.cardDao.get() as CardDao
        val itemsResolver = container.itemsResolver()
        val jsonParser = container.jsonParser.get() as JsonParser
        val notificationMapper = NotificationMapper(itemsResolver, jsonParser)
        val sessionDao = container.sessionDao.get() as SessionDao
        val mapper = ValueMapper(16)
        return LocalCacheStore(
            cacheApi,
            deviceInfo,
            pinpointInteractor,
            cardDao,
            notificationMapper,
            sessionDao,
            mapper
        )
    }

    /**
     * Builds the cache API on the same host, path "/" and shared client as the topic subscription
     * API in Service44.
     */
    private fun Service62(
        container: ServiceLocator
    ): Any {
        val okHttpClient = container.okHttpClient()
        val converterFactory = container.converterFactory()
        return ApiFactory(okHttpClient, converterFactory)
            .build(app.data2.ContentHost.baseUrl(AppInfo.endpoints) + "/")
            .create(CacheApi::class.java) as CacheApi
    }

    private fun Service63(
        container: ServiceLocator
    ): Any {
        val userDatabase = container.userDatabase.get() as UserDatabase
        val cardDao = userDatabase.getCardDao()
        ProvisionChecks.checkNotNullFromProvides(cardDao)
        return cardDao
    }

    private fun Service64(
        container: ServiceLocator
    ): Any {
        return MessageStore()
    }

    /**
     * Schedule sources read the domain settings and the shared date formatter.
     */
    private fun Service65(
        container: ServiceLocator
    ): Any {
        val appDomainSettings = container.domainManager.get() as AppDomainSettings
        val dateFormatter = container.dateFormatter.get() as DateFormatter
        return ScheduleDataSources(appDomainSettings, dateFormatter)
    }

    /**
     * The network monitor gets the context and its own AppSettings(21).
     */
    private fun Service66(
        container: ServiceLocator
    ): Any {
        val context = container.contextHolder.context
        val settings = AppSettings(21)
        return NetworkStatus(context, settings)
    }

    private fun Service67(
        container: ServiceLocator
    ): Any {
        val appDomainSettings = container.domainManager.get() as AppDomainSettings
        val resourceProvider = container.resourceProvider.get() as ResourceRepository
        val settings = AppSettings(21)
        val context = container.contextHolder.context
        val contextResources = ContextResources(context, '\u0000')
        return DomainMessages(
            appDomainSettings,
            resourceProvider,
            settings,
            contextResources
        )
    }

    private fun Service68(
        container: ServiceLocator
    ): Any {
        return DefaultConfig()
    }

    private fun Service69(
        container: ServiceLocator
    ): Any {
        val context = container.contextHolder.context
        // Play services' fused location client (the API, no options, default settings).
        val locationClient = LocationServices.getFusedLocationProviderClient(context)
        return LocationProvider(locationClient)
    }

    /**
     * A PageRepository is built directly over the measurement database. It is separate from
     * driver.pageRepository, which Service11 and Service52 use.
     */
    private fun Service70(
        container: ServiceLocator
    ): Any {
        val aegData = container.aegData.get() as AegData
        val measurement = aegData.driver.measurement as Z1_2
        return PageRepository(measurement)
    }

    private fun Service71(
        container: ServiceLocator
    ): Any {
        val context = container.contextHolder.context
        return ToolbarHelper(context)
    }

    /**
     * Builds the favorites subscription manager around a session manager that is created here and
     * filled through four properties.
     */
    private fun Service72(
        container: ServiceLocator
    ): Any {
        val subscriptionClient = container.subscriptionClient()
        val adsProvider = container.domainManager.get() as AppDomainSettings
        val eventsProvider = container.eventsProvider.get() as ItemRepository
        val itemsProvider = container.itemsProvider.get() as EventSource
        val pinpointInteractor = container.pinpointInteractor.get() as PinpointInteractor
        val sessionManager = SessionManager()
        sessionManager.adsProvider = adsProvider
        sessionManager.eventsProvider = eventsProvider
        sessionManager.itemsProvider = itemsProvider
        // All four fields are set before the session manager is passed on, so
        // FavoritesSubscriptionManager never receives it half-filled through this path.
        sessionManager.pinpointInteractor = pinpointInteractor
        return FavoritesSubscriptionManager(subscriptionClient, sessionManager)
    }

    private fun Service73(
        container: ServiceLocator
    ): Any {
        val storeAccessor = container.storeAccessor()
        return OnboardingPreferences(storeAccessor)
    }

    /**
     * Same DataStore recipe as Service20, with DataConfig(7) for corruption replacements and file
     * selector 1.
     */
    private fun Service74(
        container: ServiceLocator
    ): Any {
        val context = container.contextHolder.context
        val config = DataConfig(7)
        val corruptionHandler = CorruptionHandler { config(it) as Preferences }
        val ioScheduler = IoScheduler.IO
        val supervisor = SupervisorJob()
        val scope = CoroutineScope(ioScheduler + supervisor)
        val fileProvider = StoreFileProvider(context, 1)
        val fileSystem = FileSystems.SYSTEM
        val argWrapper = { fileProvider().absoluteFile.toOkioPath() }
        val fileStorage = FileStorage(fileSystem, PreferencesSerializer, producePath = argWrapper)
        val migrations = emptyList<DataMigration<Preferences>>()
        val store = PreferenceDataStoreFactory.create(fileStorage, corruptionHandler, migrations, scope)
        return store
    }

    /**
     * This is the last builder in the dispatch, at index 75, and it wraps the container's store
     * accessor for the review prompt.
     */
    private fun Service75(
        container: ServiceLocator
    ): Any {
        val storeAccessor = container.storeAccessor()
        return ReviewPromptStore(storeAccessor)
    }
}
