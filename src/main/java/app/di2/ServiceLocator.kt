package app.di2

import android.app.Application
import android.content.Context
import com.synotec.amp.AmpApplication
import aegdata.AegData
import android.os.Build
import androidx.work.Configuration
import app.notifications.NotificationConfig
import app.push.MessageDates
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import ui.colors.ColorPalette
import app.network2.NetworkUtils
import app.presents.AppInfo
import app.sync.headers.ContentSyncApiHeaders
import common.ApiFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory
import app.device.DeviceIdProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import crashlytics.CrashlyticsHelper
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import dispatch.DispatcherProvider
import features.FeatureLocator
import performance.PerformanceManager
import startup.EagerInitializer
import app.favorites.FavoritesDao
import app.favorites.FavoritesRepository
import schedule.FavoritesApi
import topicprefs.TopicPreferences
import config.ApiConfig
import screen.orientation.OrientationService
import aegdata.AppDomainSettings
import app.selleza.SfmcLoggerProvider
import app.selleza.SfmcManager
import app.util.LazyField
import com.belrelia.sdk.AXSConfigBuilder
import com.belrelia.sdk.AXSSdk
import com.synotec.presents.R
import images.AegImageLoader
import store.KeyValueStore
import storeaccess.StoreAccessor

/**
 * The app's singleton component. Each binding is a double-checked provider over the
 * [ServiceFactory] index that builds it, so every binding is created once, on first use.
 */
class ServiceLocator(application: Application) :
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint /* inbox */ {

    /** The application context every binding is built with. */
    class ContextHolder(@JvmField val context: Context)

    @JvmField val contextHolder = ContextHolder(application)
    @JvmField val contextModule = contextHolder

    private fun single(index: Int): Provider<Any> = DoubleCheck.provider<Any>(ServiceFactory(this, index))

    @JvmField val subRootSource = single(0)
    @JvmField val aegData = single(1)
    @JvmField val subRootHolder = single(2)
    @JvmField val refreshNotifier = single(3)
    @JvmField val colorPalette = single(4)
    @JvmField val dateFormatter = single(5)
    @JvmField val notificationHelper = single(6)
    @JvmField val sfmcInitializer = single(7)
    @JvmField val backgroundImageProvider = single(8)
    @JvmField val fontsProvider = single(9)
    @JvmField val jsonParser = single(10)
    @JvmField val resourceProvider = single(11)
    @JvmField val webViewStyler = single(12)
    @JvmField val performanceManager = single(13)
    @JvmField val lazyResolver = single(14)
    @JvmField val timeProvider = single(15)
    @JvmField val featureLocator = single(16)
    @JvmField val features = single(17)
    @JvmField val appUpdateNavigation = single(18)
    @JvmField val appUpdateInfoUseCase = single(19)
    @JvmField val appUpdateStore = single(20)
    @JvmField val promptNavigation = single(21)
    @JvmField val gvCoreNavigation = single(22)
    @JvmField val gvRepository = single(23)
    @JvmField val gvCache = single(24)
    @JvmField val gvStore = single(25)
    @JvmField val itemsProvider = single(26)
    @JvmField val tutorialPrefs = single(27)
    @JvmField val preferencesStore = single(28)
    @JvmField val tutorialNavigation = single(29)
    @JvmField val settingsStore = single(30)
    @JvmField val presentsRepository = single(31)
    @JvmField val sessionDao = single(32)
    @JvmField val userDatabase = single(33)
    @JvmField val navigator = single(34)
    @JvmField val localCartRepository = single(35)
    @JvmField val merchDatabase = single(36)
    @JvmField val merchPreferences = single(37)
    @JvmField val merchNavigation = single(38)
    @JvmField val axsManager = single(39)
    @JvmField val submitRequest = single(40)
    @JvmField val axsAuthApi = single(41)
    @JvmField val loggingInterceptor = single(42)
    @JvmField val headersInterceptor = single(43)
    @JvmField val topicSubscriptionApi = single(44)
    @JvmField val pinpointInteractor = single(45)
    @JvmField val topicPreferences = single(46)
    @JvmField val watchedTopicsTracker = single(47)
    @JvmField val watchedTopicsStore = single(48)
    @JvmField val configLoader = single(49)
    @JvmField val imageLoader = single(50)
    @JvmField val localImageResolver = single(51)
    @JvmField val imageProvider = single(52)
    @JvmField val adsConfigProvider = single(53)
    @JvmField val themeProvider = single(54)
    @JvmField val favoriteDao = single(55)
    @JvmField val domainLinks = single(56)
    @JvmField val offerDao = single(57)
    @JvmField val eventsProvider = single(58)
    @JvmField val favoritesApi = single(59)
    @JvmField val calendarPreferences = single(60)
    @JvmField val localCacheStore = single(61)
    @JvmField val cacheApi = single(62)
    @JvmField val cardDao = single(63)
    @JvmField val messageStore = single(64)
    @JvmField val scheduleDataSources = single(65)
    @JvmField val networkStatus = single(66)
    @JvmField val domainMessages = single(67)
    @JvmField val defaultConfig = single(68)
    @JvmField val locationProvider = single(69)
    @JvmField val pageRepository = single(70)
    @JvmField val toolbarHelper = single(71)
    @JvmField val favoritesSubscriptionManager = single(72)
    @JvmField val onboardingPreferences = single(73)
    @JvmField val onboardingStore = single(74)
    @JvmField val reviewPromptStore = single(75)

    /** The screen orientation the screens ask for; the main and start view models share it. */
    val orientationService: OrientationService by lazy { OrientationService() }

    /** The content's domain settings, read by key. */
    @JvmField val domainManager: Provider<Any> = DoubleCheck.provider<Any>(Provider<Any> { (aegData.get() as AegData).domainSettings })

    val deviceIdProvider: DeviceIdProvider by lazy { DeviceIdProvider(contextHolder.context) }

    fun deviceInfo(): DeviceIdProvider = deviceIdProvider

    /** The client of the app's own APIs: logging, then the app's headers. */
    fun okHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor.get() as HttpLoggingInterceptor)
            .addInterceptor(headersInterceptor.get() as Interceptor)
        NetworkUtils.configureTimeouts(builder)
        return builder.build()
    }

    fun converterFactory(): Converter.Factory = GsonConverterFactory.create()

    fun apiFactory(): ApiFactory = ApiFactory(okHttpClient(), converterFactory())

    /** The push notifications' look: the app's palette. */
    fun analyticsConfig(): NotificationConfig = NotificationConfig(colorPalette.get() as ColorPalette)

    /** The date formats push messages are read and written with. */
    fun itemsResolver(): MessageDates = MessageDates()

    /** The preference store the topic, onboarding and review-prompt settings share (store 4). */
    fun storeAccessor(): StoreAccessor = StoreAccessor(settingsStore.get() as KeyValueStore, 1)

    /** What the tutorial feature reads its state from: the tutorial preferences. */
    fun viewModelHolder(): Any? = tutorialPrefs.get()

    /** The marketing-cloud push manager. */
    val sfmcManager: SfmcManager by lazy {
        val context = contextHolder.context
        val settings = domainManager.get() as AppDomainSettings
        SfmcManager(
            context,
            DispatcherProvider(),
            deviceIdProvider,
            LazyField({ analyticsConfig() }, { notificationHelper.get() }),
            SfmcLoggerProvider(),
            settings,
        )
    }

    fun sfmcClient(): SfmcManager = sfmcManager

    /**
     * The shop's session: the Storefront client (the SDK's stand-in) of the shop the resources name
     * (`shop_domain`, `shop_storefront_token`); none when no shop domain is set, and the merch
     * navigation then stays off.
     */
    private val shopClient: com.shopify.buy3.GraphClient? by lazy {
        val context = contextHolder.context
        val domain = context.getString(com.synotec.amp.R.string.shop_domain)
        if (domain.isBlank()) null else com.shopify.buy3.GraphClient.build(context, domain, context.getString(com.synotec.amp.R.string.shop_storefront_token))
    }

    fun sessionManager(): com.shopify.buy3.GraphClient? = shopClient

    /** The favourites the user keeps, synced with the server. */
    fun subscriptionClient(): FavoritesRepository =
        FavoritesRepository(favoriteDao.get() as FavoritesDao, favoritesApi.get() as FavoritesApi, deviceInfo())

    /** The user's topic choices. */
    fun userAccount(): TopicPreferences = topicPreferences.get() as TopicPreferences

    /** The gv catalogue's settings, read from the domain settings. */
    fun gvEndpoints(): ApiConfig = ApiConfig(domainManager.get() as AppDomainSettings)

    /** No module turns Hilt's fragment getContext fix off. */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = RetainedComponentImpl.Builder(this)

    /** The component exists once it can be called; kept for the injectors that check it first. */
    fun ensureInitialized() = Unit

    fun injectAmpApplication(application: AmpApplication) {
        application.appComponent = sfmcManager
        application.imageLoaderFactory = imageLoader.get() as AegImageLoader
        application.crashlyticsHelper = CrashlyticsHelper { FirebaseCrashlytics.getInstance() }
        application.workManagerConfiguration = Configuration.Builder().build()
        application.deviceIdProvider = deviceIdProvider
        application.eagerInitializer = EagerInitializer()
        application.featureLocator = featureLocator.get() as FeatureLocator
        application.dispatchersProvider = DispatcherProvider()
        application.performanceManager = performanceManager.get() as PerformanceManager
    }

    companion object {
        /**
         * The ticketing SDK's configuration: the app's client id and secret, and (tickets) the
         * event-day notification, which opens the app.
         */
        @JvmStatic
        fun axsConfig(container: ServiceLocator): AXSSdk.Config {
            val context = container.contextHolder.context
            val openApp = android.app.PendingIntent.getActivity(context, 0,
                android.content.Intent(context, com.synotec.source.MainActivity::class.java), android.app.PendingIntent.FLAG_IMMUTABLE)
            return AXSConfigBuilder(context.getString(R.string.axs_app_client_id), context.getString(R.string.axs_app_client_secret))
                .setDayOfEventPushNotificationEnabled(openApp).build()
        }

        /**
         * Google Play's update information for this app; without the Play Store on the device, Play's
         * own fake manager (no update until one is made available on it).
         */
        @JvmStatic
        fun appUpdateSource(container: ServiceLocator): AppUpdateManager =
            if (hasPlayStore(container.contextHolder.context)) AppUpdateManagerFactory.create(container.contextHolder.context)
            else container.fakeAppUpdateManager

        // settings: Play's in-app review; without the Play Store, Play's fake review manager.
        @JvmStatic
        fun reviewManager(container: ServiceLocator): com.google.android.play.core.review.ReviewManager =
            if (hasPlayStore(container.contextHolder.context)) com.google.android.play.core.review.ReviewManagerFactory.create(container.contextHolder.context)
            else com.google.android.play.core.review.testing.FakeReviewManager(container.contextHolder.context)

        // settings: whether Google Play's store app is installed, which Play's real managers talk to.
        @JvmStatic
        fun hasPlayStore(context: android.content.Context): Boolean =
            runCatching { context.packageManager.getPackageInfo("com.android.vending", 0) }.isSuccess

        /** The headers the app's requests carry: device id, platform and User-Agent. */
        @JvmStatic
        fun userAgent(container: ServiceLocator): ContentSyncApiHeaders = ContentSyncApiHeaders(
            deviceId = container.deviceIdProvider.deviceId,
            userAgent = "${AppInfo.appName}/${AppInfo.versionName} (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})",
        )
    }

    // inbox: the top bars' scroll follower the list screens share
    @JvmField val topBarsScrollManager: Provider<Any> = DoubleCheck.provider<Any>(Provider<Any> { topbars.TopBarsScrollManager() })
    // topics: the topic filter the item lists hide items by (the user's topic subscriptions)
    fun topicFilter(): app.presents.PresentsTopicFilter = app.presents.PresentsTopicFilter(
        userAccount(),
        jsonParser.get() as json.JsonParser2,
        (userDatabase.get() as com.synotec.source.core.db.user.UserDatabase).getTopicSubscriptionDao(),
    )
    // mixed2: the mixed menu's entries, read from the content database
    fun mixedMenuRepository(): itemdetail.MixedMenuRepository =
        itemdetail.ContentMixedMenuRepository((aegData.get() as AegData).driver.content, colorPalette.get() as ui.colors.ColorPalette)
    // settings: the fake update manager handed in without the Play Store, one for the app's run
    val fakeAppUpdateManager by lazy { com.google.android.play.core.appupdate.testing.FakeAppUpdateManager(contextHolder.context) }
    // inbox: the push service's component, and the content sync a silent push asks for
    override fun serviceComponentBuilder(): dagger.hilt.android.internal.builders.ServiceComponentBuilder = di.ServiceComponentImpl.Builder(this)
    val silentSyncManager: silentsync.SilentSyncManager by lazy {
        val refreshNotifier = refreshNotifier.get() as refresh.RefreshNotifier
        silentsync.SilentSyncManager(app.data2.DataSyncCoroutine((aegData.get() as AegData).driver.holder, 1, AppInfo.apiEndpoint, { _, _ -> refreshNotifier.refresh() }))
    }
}
