/*
 * Maps view model class names to factories and builds each view model only when asked. Each view
 * model gets its dependencies from the app-level ServiceLocator's providers, and some also get the
 * SavedStateHandle this component was built with. Hilt's view model factory looks up the requested
 * class in getHiltViewModelMap. Its entries are lambdas, so nothing is constructed until a
 * provider's get() runs. Provider values arrive as Any and are cast at each use. Helpers such as
 * DispatcherProvider, MenuTopBarsManager and AnalyticsManager are created anew for each view model
 * that takes them. The Builder must get a saved state handle before build(), and it drops the
 * lifecycle it is given.
 */
package app.di2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.internal.LazyClassKeyMap
import javax.inject.Provider
import dagger.hilt.internal.GeneratedComponent
import aegdata.AegData
import app.analytics.AnalyticsManager
import app.data2.ItemRepository
import app.fragment.FavoritesSource
import app.fragment.TileMenuViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.synotec.presents.data.model.InsensitiveCaseMap
import fonts.FontsProvider
import items.ItemFieldReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import ui.colors.AegColorPalette
import app.data2.DataSyncCoroutine
import app.data2.UrlRewriter
import app.favorites.FavoritesSubscriptionManager
import app.main.MainViewModel
import app.navigation.BottomMenuItems
import app.navigation.StartIntentRoutes
import app.navigation.StartNavViewModel
import app.navigation.destinations.RequestDispatcher
import app.presents.AppInfo
import app.push.LocalCacheStore
import appstart.StartupViewModel
import appupdate.AppUpdateViewModel
import dispatch.DispatcherProvider
import features.FeatureLocator
import performance.PerformanceManager
import refresh.RefreshNotifier
import subroot.SubRootHolder
import app.flow.ManagerViewModel
import banners.BannerManager
import banners.BannerRepository
import menu.toggle.bridge.ToggleMenuViewModel

/**
 * A view model's component: builds the view models the activity component's key set names, each
 * with its saved state handle.
 */
class ViewModelComponentImpl(
    @JvmField val appComponent: ServiceLocator,
    @JvmField val retainedComponent: RetainedComponentImpl,
    @JvmField val savedStateHandle: SavedStateHandle,
) : ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

    /**
     * LazyClassKeyMap takes keys as class-name strings and matches a requested Class by its name.
     * The inline map and the branch maps are joined with +, so if two maps use the same name, the
     * later map's entry wins. Each lambda calls a constructor, so every get() returns a new view
     * model instance.
     */
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = LazyClassKeyMap.of(
        mapOf<String, Provider<ViewModel>>(
            MainViewModel::class.java.name to Provider { mainViewModel() },
            AppUpdateViewModel::class.java.name to Provider { appUpdateViewModel() },
            StartNavViewModel::class.java.name to Provider { startNavViewModel() },
            StartupViewModel::class.java.name to Provider { StartupViewModel(appComponent.featureLocator.get() as FeatureLocator, DispatcherProvider()) },
            TileMenuViewModel::class.java.name to Provider { tileMenuViewModel() },
            inbox.InboxViewModel::class.java.name to Provider { inboxViewModel() },
            inboxdetail.InboxDetailViewModel::class.java.name to Provider { inboxDetailViewModel() },
            app.verification.CodeVerificationViewModel::class.java.name to Provider { codeVerificationViewModel() },
            app.pulse.PulseCongratsViewModel::class.java.name to Provider { pulseCongratsViewModel() },
            ManagerViewModel::class.java.name to Provider { managerViewModel() },
            ToggleMenuViewModel::class.java.name to Provider { toggleMenuViewModel() },
            subscription.SubscriptionViewModel::class.java.name to Provider { subscriptionViewModel() }, // topicsub
            com.synotec.source.feature.page.PageViewModel::class.java.name to Provider { pageViewModel() }, // branch page2
            itemdetail.MixedMenuViewModel::class.java.name to Provider { mixedMenuViewModel() }, // branch mixed2
            schedule.MyScheduleViewModel::class.java.name to Provider { myScheduleViewModel() }, // branch sched3
            app.lineup.LineupListViewModel::class.java.name to Provider { lineupListViewModel() }, // branch lineup
            schedule.ScheduleViewModel::class.java.name to Provider { scheduleViewModel() }, // branch r10sched
            app.map.model.MapViewModel::class.java.name to Provider { mapViewModel() }, // map
            feature.event.EventFragmentViewModel::class.java.name to Provider { eventFragmentViewModel() }, // menus
            app.cart2.CartViewModel2::class.java.name to Provider { cartViewModel2() }, // shop
            app.cart2.CartViewModel::class.java.name to Provider { cartViewModel() }, // shop
            app.cart2.CheckoutEventViewModel::class.java.name to Provider { app.cart2.CheckoutEventViewModel(appComponent.localCartRepository.get() as cart.remote.LocalCartRepository) }, // shop
        ) + scheduleBranchViewModels() + pulseRegBranchViewModels() + verifyBranchViewModels() + settingsBranchViewModels()
    )

    /**
     * orientationService is read as a plain property, not through get(). Every other dependency
     * except the new DispatcherProvider comes from a provider and is cast.
     */
    fun mainViewModel(): MainViewModel = MainViewModel(
        DispatcherProvider(),
        appComponent.domainManager.get() as UrlRewriter,
        appComponent.featureLocator.get() as FeatureLocator,
        appComponent.navigator.get() as RequestDispatcher,
        appComponent.orientationService,
        appComponent.refreshNotifier.get() as RefreshNotifier,
        appComponent.favoritesSubscriptionManager.get() as FavoritesSubscriptionManager,
        appComponent.localCacheStore.get() as LocalCacheStore,
    )

    /** The content update: a sync of the app's content into its database; screens reload after it. */
    fun appUpdateViewModel(): AppUpdateViewModel {
        // aegData and refreshNotifier are fetched once here, so the sync and its callback keep
        // these instances for the view model's lifetime.
        val aegData = appComponent.aegData.get() as AegData
        val refreshNotifier = appComponent.refreshNotifier.get() as RefreshNotifier
        // The completion lambda ignores both of its arguments and only calls
        // refreshNotifier.refresh(). The holder comes from aegData's driver, and the endpoint
        // comes from AppInfo.
        return AppUpdateViewModel(DataSyncCoroutine(aegData.driver.holder, 0, AppInfo.apiEndpoint, { _, _ -> refreshNotifier.refresh() }))
    }

    /**
     * The start navigation. The routes a start intent carries (an inbox message, an internal item
     * URL, ticket events) are read by app.navigation2.TaggedHolder kind 26; the app names no source
     * of ticket events. The view model reads no topic filter.
     */
    fun startNavViewModel(): StartNavViewModel {
        val aegData = appComponent.aegData.get() as AegData
        // subRootHolder and features are each fetched once and passed both to BottomMenuItems and
        // to the view model, so both use the same objects.
        val subRootHolder = appComponent.subRootHolder.get() as SubRootHolder
        val features = appComponent.featureLocator.get() as FeatureLocator
        // The IntentEventSource lambda returns an empty list on every call, so this holder's
        // source supplies no events of its own.
        val intentEvents = app.navigation2.TaggedHolder(26, intents.IntentEventSource { emptyList() })
        // One holder fills two arguments. The view model gets intentEvents directly, and the
        // StartIntentRoutes lambda calls collectEvents on it for each intent and drops the null
        // results.
        return StartNavViewModel(
            savedStateHandle,
            appComponent.navigator.get() as RequestDispatcher,
            subRootHolder,
            appComponent.orientationService,
            features,
            BottomMenuItems(aegData.driver.content, subRootHolder, features),
            null,
            intentEvents,
            StartIntentRoutes { intent -> intentEvents.collectEvents(intent).filterNotNull() },
            DispatcherProvider(),
            appComponent.performanceManager.get() as PerformanceManager,
        )
    }

    /** The tile menu's state: the content's tiles, with the user's favourites and topic filter. */
    fun tileMenuViewModel(): TileMenuViewModel {
        val aegData = appComponent.aegData.get() as AegData
        val context = appComponent.contextHolder.context
        // favorites is a lazy provider that calls subscriptionClient() on each get(). The same
        // provider object fills two separate parameters of the view model.
        val favorites = Provider<FavoritesSource> { appComponent.subscriptionClient() }
        // This AnalyticsManager is built for this view model from the context, device info, the
        // UrlRewriter and FirebaseAnalytics, rather than taken from a provider.
        val analytics = AnalyticsManager(context, appComponent.deviceInfo(), appComponent.domainManager.get() as UrlRewriter, FirebaseAnalytics.getInstance(context))
        // The CoroutineScope pairs a SupervisorJob with Dispatchers.IO, so one failing child
        // coroutine does not cancel its siblings. The domain settings entries are wrapped in an
        // InsensitiveCaseMap.
        return TileMenuViewModel(
            aegData.driver.content,
            appComponent.domainManager.get() as UrlRewriter,
            context,
            analytics,
            ItemFieldReader,
            favorites,
            appComponent.topicFilter(),
            CoroutineScope(SupervisorJob() + Dispatchers.IO),
            favorites,
            appComponent.storeAccessor(),
            appComponent.eventsProvider.get() as ItemRepository,
            InsensitiveCaseMap(aegData.domainSettings.store.entries),
            appComponent.colorPalette.get() as AegColorPalette,
            appComponent.fontsProvider.get() as FontsProvider,
            DispatcherProvider(),
            appComponent.refreshNotifier.get() as RefreshNotifier,
        )
    }

    /**
     * No assisted factories are registered here, so a lookup in this map finds nothing.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    /**
     * Hilt gives this builder a saved state handle for each view model and then calls build(). The
     * app and retained components are fixed when the builder is created.
     */
    class Builder(
        private val appComponent: ServiceLocator,
        private val retainedComponent: RetainedComponentImpl,
    ) : ViewModelComponentBuilder {
        private var savedStateHandle: SavedStateHandle? = null

        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder =
            apply { savedStateHandle = handle }

        // The lifecycle is accepted and discarded, and the same builder is returned. Nothing in
        // this component registers on it.
        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

        // savedStateHandle() must be called before build(); otherwise savedStateHandle!! throws a
        // NullPointerException.
        override fun build(): ViewModelComponent = ViewModelComponentImpl(appComponent, retainedComponent, savedStateHandle!!)
    }

    // inbox: the inbox, inbox detail and ticket landing screens' view models
    fun inboxViewModel(): inbox.InboxViewModel = inbox.InboxViewModel(
        appComponent.localCacheStore.get() as LocalCacheStore,
        appComponent.colorPalette.get() as ui.colors.ColorPalette,
        appComponent.navigator.get() as RequestDispatcher,
    )

    /**
     * contextHolder's context is cast straight to Application, so this succeeds only when the held
     * context is the Application itself; any other Context throws ClassCastException.
     */
    fun inboxDetailViewModel(): inboxdetail.InboxDetailViewModel = inboxdetail.InboxDetailViewModel(
        appComponent.contextHolder.context as android.app.Application,
        appComponent.localCacheStore.get() as LocalCacheStore,
    )

    /**
     * Passes this component's savedStateHandle, the one given to the Builder, together with the
     * AxsManager from its provider.
     */
    fun codeVerificationViewModel(): app.verification.CodeVerificationViewModel =
        app.verification.CodeVerificationViewModel(savedStateHandle, appComponent.axsManager.get() as axs.AxsManager)

    fun pulseCongratsViewModel(): app.pulse.PulseCongratsViewModel =
        app.pulse.PulseCongratsViewModel(DispatcherProvider(), appComponent.domainManager.get() as UrlRewriter)
    // branch schedule: the settings and token screens' view models
    fun scheduleBranchViewModels(): Map<String, Provider<ViewModel>> {
        // This method first takes applicationContext and then casts it. It runs once, when
        // getHiltViewModelMap builds the map, so both entries use this one Application value.
        val application = appComponent.contextHolder.context.applicationContext as android.app.Application
        return mapOf(
            settings.SettingsViewModel::class.java.name to Provider {
                // The settings view model receives the same savedStateHandle as the other view
                // models built by this component.
                settings.SettingsViewModel(
                    application,
                    savedStateHandle,
                    appComponent.domainManager.get() as UrlRewriter,
                    appComponent.navigator.get() as RequestDispatcher,
                )
            },
            app.diagnostics.TokenDetailViewModel::class.java.name to Provider {
                // sfmcClient() is called each time this provider runs, not fetched through get().
                app.diagnostics.TokenDetailViewModel(
                    application,
                    appComponent.sfmcClient(),
                    appComponent.domainManager.get() as UrlRewriter,
                    appComponent.navigator.get() as RequestDispatcher,
                )
            },
        )
    }
    // menus: the view models of the menu screens and their top bar
    fun managerViewModel(): ManagerViewModel {
        // content, settings and palette are fetched once. The view model and the BannerManager
        // built here therefore share the same objects. BannerRepository is created new from
        // contextHolder's context.
        val content = (appComponent.aegData.get() as AegData).driver.content
        val settings = appComponent.domainManager.get() as UrlRewriter
        val palette = appComponent.colorPalette.get() as AegColorPalette
        return ManagerViewModel(
            DispatcherProvider(),
            settings,
            palette,
            appComponent.subRootHolder.get() as SubRootHolder,
            content,
            BannerManager(content, BannerRepository(appComponent.contextHolder.context), palette, settings),
        )
    }

    /**
     * Only the content from aegData's driver and a new DispatcherProvider are needed.
     */
    fun toggleMenuViewModel(): ToggleMenuViewModel =
        ToggleMenuViewModel((appComponent.aegData.get() as AegData).driver.content, DispatcherProvider())
    // topicsub: the topic subscription screen's view model
    fun subscriptionViewModel(): subscription.SubscriptionViewModel = subscription.SubscriptionViewModel(
        DispatcherProvider(),
        (appComponent.aegData.get() as AegData).driver.content,
        (appComponent.userDatabase.get() as com.synotec.source.core.db.user.UserDatabase).getTopicSubscriptionDao(),
        appComponent.userAccount(),
        appComponent.topicSubscriptionApi.get() as app.topics.TopicSubscriptionApi,
        appComponent.deviceInfo(),
    )
    // branch page2: the page screen's view model
    fun pageViewModel(): com.synotec.source.feature.page.PageViewModel =
        com.synotec.source.feature.page.PageViewModel((appComponent.aegData.get() as AegData).driver.content, DispatcherProvider())
    // branch pulsereg: the wristband registration screen's view model
    fun pulseRegBranchViewModels(): Map<String, Provider<ViewModel>> = mapOf(
        registration.RegistrationViewModel::class.java.name to Provider {
            // The context is read inside the lambda, so it is taken from contextHolder each time a
            // RegistrationViewModel is built. That also happens for the new AnalyticsManager and
            // the okHttpClient() call.
            val context = appComponent.contextHolder.context
            registration.RegistrationViewModel(
                context.applicationContext as android.app.Application,
                app.analytics.AnalyticsManager(
                    context,
                    appComponent.deviceInfo(),
                    appComponent.domainManager.get() as UrlRewriter,
                    com.google.firebase.analytics.FirebaseAnalytics.getInstance(context),
                ),
                appComponent.okHttpClient(),
                appComponent.watchedTopicsStore.get() as pulse.PulseRegistrationDataStore,
                appComponent.watchedTopicsTracker.get() as settings.domain.PulseSettingsUpdater,
            )
        },
    )

    // mixed2: the mixed menu's view model
    fun mixedMenuViewModel(): itemdetail.MixedMenuViewModel =
        itemdetail.MixedMenuViewModel(appComponent.mixedMenuRepository(), DispatcherProvider())

    // branch sched3: the user's own schedule (favourited events of a schedule item)
    fun myScheduleViewModel(): schedule.MyScheduleViewModel = schedule.MyScheduleViewModel(
        (appComponent.aegData.get() as AegData).driver.content,
        appComponent.subscriptionClient(),
        reminders.MenuTopBarsManager(appComponent.favoriteDao.get() as app.favorites.FavoritesDao),
        appComponent.navigator.get() as RequestDispatcher,
    )
    // menus: the event page's view model (its HTML with its linked events and reminders)
    fun eventFragmentViewModel(): feature.event.EventFragmentViewModel = feature.event.EventFragmentViewModel(
        (appComponent.aegData.get() as AegData).driver.content,
        appComponent.eventsProvider.get() as ItemRepository,
        appComponent.itemsProvider.get() as app.data2.EventSource,
        appComponent.domainManager.get() as UrlRewriter,
        appComponent.dateFormatter.get() as app.datetime.format.DateFormatter,
        reminders.MenuTopBarsManager(appComponent.favoriteDao.get() as app.favorites.FavoritesDao),
        DispatcherProvider(),
        appComponent.refreshNotifier.get() as RefreshNotifier,
    )
    // lineup: the line-up list's view model
    fun lineupListViewModel(): app.lineup.LineupListViewModel =
        app.lineup.LineupListViewModel((appComponent.aegData.get() as AegData).driver.content, appComponent.subscriptionClient(), appComponent.refreshNotifier.get() as RefreshNotifier)
    // branch r10verify: the ticket email and code verification screens' view models, the topic switch header's
    fun verifyBranchViewModels(): Map<String, Provider<ViewModel>> {
        // Both values are lambdas, not objects. Each view model creation calls them, so every
        // EmailApi, AuthRepository and ListLoader is new, and the auth API is fetched from its
        // provider again.
        val authApi = { appComponent.axsAuthApi.get() as axsauth.AxsAuthApi }
        val domainsLoader = { core.ListLoader(appComponent.domainManager.get() as UrlRewriter) }
        return mapOf(
            app.verification.EmailViewModel::class.java.name to Provider {
                // The email screen wraps the auth API in EmailApi, while the verification screen
                // on the next entry wraps it in AuthRepository. Both take the AxsManager and a
                // fresh domains loader.
                app.verification.EmailViewModel(DispatcherProvider(), api.EmailApi(authApi()), appComponent.axsManager.get() as axs.AxsManager, domainsLoader())
            },
            app.verification.EmailVerificationViewModel2::class.java.name to Provider {
                app.verification.EmailVerificationViewModel2(DispatcherProvider(), auth.AuthRepository(authApi()), appComponent.axsManager.get() as axs.AxsManager, domainsLoader())
            },
            app.ui.header.TopicSwitchViewModel::class.java.name to Provider {
                // Takes the same dependencies as subscriptionViewModel(), in the same order,
                // except that it has no content argument.
                app.ui.header.TopicSwitchViewModel(
                    DispatcherProvider(),
                    (appComponent.userDatabase.get() as com.synotec.source.core.db.user.UserDatabase).getTopicSubscriptionDao(),
                    appComponent.userAccount(),
                    appComponent.topicSubscriptionApi.get() as app.topics.TopicSubscriptionApi,
                    appComponent.deviceInfo(),
                )
            },
        )
    }
    // r10sched: the schedule screen's view model (its events from the content database)
    fun scheduleViewModel(): schedule.ScheduleViewModel = schedule.ScheduleViewModel(
        appComponent.itemsProvider.get() as app.data2.EventSource,
        appComponent.domainManager.get() as app.data2.UrlRewriter,
        appComponent.fontsProvider.get() as FontsProvider,
        appComponent.eventsProvider.get() as ItemRepository,
        (appComponent.aegData.get() as AegData).driver.content,
        cache.CacheOptions(30_000L),
        reminders.MenuTopBarsManager(appComponent.favoriteDao.get() as app.favorites.FavoritesDao),
        appComponent.favoriteDao.get() as app.favorites.FavoritesDao,
        appComponent.navigator.get() as RequestDispatcher,
        DispatcherProvider(),
        appComponent.refreshNotifier.get() as refresh.NavigationRouter,
        savedStateHandle,
    )

    // map: the interactive map's view model (the blocked words of pin names from the content host)
    fun mapViewModel(): app.map.model.MapViewModel {
        val context = appComponent.contextHolder.context
        // The API host string resource is read and wrapped in ApiEndpoint each time a map view
        // model is built. The blocked-words URL is formed only when BlockedWordsApi calls its
        // lambda.
        val host = app.data2.ApiEndpoint(context.resources.getString(com.synotec.amp.R.string.api_host))
        // Like inboxDetailViewModel, this casts contextHolder's context to Application directly,
        // without going through applicationContext.
        return app.map.model.MapViewModel(
            context as android.app.Application,
            savedStateHandle,
            appComponent.itemsProvider.get() as app.data2.EventSource,
            appComponent.locationProvider.get() as app.location.LocationTracker,
            AnalyticsManager(context, appComponent.deviceInfo(), appComponent.domainManager.get() as UrlRewriter, FirebaseAnalytics.getInstance(context)),
            profanity.ProfanityChecker(profanity.BlockedWordsApi { app.data2.ContentHost.baseUrl(host) + "/files/map/blocked-words.json" }),
        )
    }

    // settings: the in-app review's view model (the review prompt's store) and the update dialog's
    fun settingsBranchViewModels(): Map<String, Provider<ViewModel>> = mapOf(
        app.review.InAppReviewViewModel::class.java.name to Provider {
            app.review.InAppReviewViewModel(appComponent.reviewPromptStore.get() as rating.ReviewPromptStore, appComponent.reviewPromptStore.get() as rating.ReviewPromptStore)
        },
        app.update2.UpdateViewModel::class.java.name to Provider {
            // appUpdateSource is a static call on ServiceLocator that takes the app component. A
            // new UpdateInfoStore and a new AdSettingsChecker are built for each view model.
            app.update2.UpdateViewModel(
                ServiceLocator.appUpdateSource(appComponent),
                app.ads.config.AdSettingsChecker(appComponent.domainManager.get() as UrlRewriter),
                app.update2.UpdateInfoStore(),
                appComponent.appUpdateInfoUseCase.get() as usecase.GetAppUpdateInfoUseCase,
            )
        },
        viewmodel.TutorialViewModel::class.java.name to Provider {
            // TutorialHelper is created new around the TutorialPrefs taken from its provider.
            viewmodel.TutorialViewModel(tutorialhelper.TutorialHelper(appComponent.tutorialPrefs.get() as app.settings.TutorialPrefs))
        },
        // settings: the SDK versions screen; its configuration is the SDKs' versions
        app.diagnostics.SdkStatusViewModel::class.java.name to Provider {
            app.diagnostics.SdkStatusViewModel(
                app.diagnostics.ConfigRepository {
                    // linkedMapOf keeps insertion order, so the two SDK names appear in the order
                    // written here. The map is rebuilt each time the repository's lambda is
                    // called.
                    linkedMapOf(
                        "Pinpoint SDK" to com.amazonaws.util.VersionInfoUtils.getVersion(),
                        "Ticketing SDK" to com.belrelia.sdk.features.BuildConfig.VERSION_NAME,
                    )
                },
                appComponent.pinpointInteractor.get() as app.core2.PushNotifier,
                appComponent.sfmcClient(),
                appComponent.featureLocator.get() as features.FeatureLocator,
                DispatcherProvider(),
            )
        },
    )

    // shop: the product screen's view model (the shop's carts through the Storefront client, the cart on the device)
    fun cartViewModel2(): app.cart2.CartViewModel2 = app.cart2.CartViewModel2(
        cart.remote.RemoteCartRepository(app.cart.CartQueryBuilder(appComponent.sessionManager())),
        appComponent.localCartRepository.get() as cart.remote.LocalCartRepository,
        reminders.MenuTopBarsManager(appComponent.favoriteDao.get() as app.favorites.FavoritesDao),
        productinfo.ProductService(appComponent.itemsProvider.get() as app.data2.EventSource),
        appComponent.navigator.get() as RequestDispatcher,
        DispatcherProvider(),
    )

    // shop: the cart screen's view model
    fun cartViewModel(): app.cart2.CartViewModel = app.cart2.CartViewModel(
        cart.remote.RemoteCartRepository(app.cart.CartQueryBuilder(appComponent.sessionManager())),
        appComponent.localCartRepository.get() as cart.remote.LocalCartRepository,
    )
}
