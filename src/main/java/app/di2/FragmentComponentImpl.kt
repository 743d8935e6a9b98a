/*
 * Gives each fragment its dependencies. Its inject methods assign fields on the fragment from
 * app-wide bindings, which are reached through [singletonComponent] and cast from Any to the type
 * each field expects, and from the activity component. Its view-model methods build a new view
 * model on every call, and the Hilt_* base classes call them from their view-model factories. The
 * Hilt base classes call the inject methods once, when the fragment is first attached. [Builder]
 * must receive the fragment before build(). The only state of its own is the lazily made web
 * client factory.
 */
package app.di2

import androidx.fragment.app.Fragment
import androidx.lifecycle.createSavedStateHandle
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponent
import appstart.PermissionsFragmentInjector
import appstart.SplashFragmentInjector
import com.synotec.source.feature.navigation.AegNavHostFragment
import com.synotec.source.feature.navigation.Hilt_AegNavHostFragment
import subroot.SubRootHolder

/** A fragment's component: injects its fields from the activity's and the app's components. */
class FragmentComponentImpl(
    @JvmField val activityComponent: ActivityComponentImpl,
    @JvmField val fragment: Fragment,
) : FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent,
    SplashFragmentInjector, PermissionsFragmentInjector, Hilt_AegNavHostFragment.Injector,
    com.synotec.maps.interactive.ui.Hilt_InteractiveMapFragment.Injector, // map
    com.synotec.source.merch.ui.cart.Hilt_CartFragment.Injector, // shop
    // fragbase: the entry points app.fragment.HiltFragmentBase casts this component to, one per fragment
    app.fragment.TileMenuComponent, menu.toggle.bridge.ToggleMenuComponent, ui.eventlist.PageComponent,
    map.MapComponent, schedule.ScheduleComponent, app.schedule2.MyScheduleComponent,
    app.verification.AxsCodeVerificationComponent, verification.AxsEmailVerificationComponent,
    verification.AxsTicketLandingComponent, feature.event.EventComponent, settings.SettingsComponent,
    app.diagnostics.TokenDetailComponent, inbox.InboxComponent, inboxdetail.InboxDetailComponent,
    topics.TopicSubscriptionComponent, app.internalurl.InternalUrlComponent, pulse.PulseRegistrationComponent,
    app.lineup.LineupListComponent, app.pulse.PulseCongratsComponent, itemdetail.MixedMenuComponent,
    // r10sched: the entry points app.schedule.HiltScheduleFragment casts this component to
    app.schedule.ScheduleGridComponent, schedulelist.ScheduleListComponent, app.schedule2.MyScheduleGridComponent, app.schedule2.MyScheduleListComponent,
    // feed: the gv screens' bases (Hilt_GV*Fragment)
    com.synotec.source.gvcore.ui.events.Hilt_GVEventsFragment.Injector,
    com.synotec.source.gvcore.ui.eventdetails.Hilt_GVEventDetailsFragment.Injector,
    com.synotec.source.gvcore.ui.venues.Hilt_GVVenuesFragment.Injector, // feed: the venues list
    com.synotec.source.gvcore.ui.venuedetails.Hilt_GVVenueDetailsFragment.Injector, // feed: a venue's details
    pagingtutorial.PagingTutorialFragmentInjector, // settings: the paged tutorial
    com.synotec.source.axs.garvara.Hilt_AxsGarvaRaIntroFragment.Injector, // wristband: the fan-account intro
    popuptutorial.PopupTutorialFragmentInjector, // settings: the popup tip
    com.synotec.diagnostics.sdk.ui.Hilt_SdkVersionsFragment.Injector, // settings: the SDK versions screen
    app.items.Hilt_ItemsFragment.Injector, // items: the item screen
    itemdetail.Hilt_ItemDetailFragment.Injector { // items: the item detail screen

    // Read once at construction. Each get() on its double-checked providers returns the one
    // instance built for that index, so every fragment component shares those objects.
    @JvmField val singletonComponent: ServiceLocator = activityComponent.appComponent

    // Both casts throw ClassCastException if the binding at that index was built as another type.
    override fun injectAegNavHostFragment(fragment: AegNavHostFragment) {
        fragment.subRootHolder = singletonComponent.subRootHolder.get() as SubRootHolder
        fragment.features = singletonComponent.featureLocator.get() as features.FeatureLocator
    }

    // Delegates to the activity component, so fragment view models are made with the same Hilt
    // factory setup as the activity's.
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        activityComponent.getHiltInternalFactoryFactory()

    // Hilt calls fragment() and then build(). Each builder makes one component for one fragment.
    class Builder(private val activityComponent: ActivityComponentImpl) : FragmentComponentBuilder {
        // Stays null until fragment() is called.
        private var fragment: Fragment? = null

        override fun fragment(fragment: Fragment): FragmentComponentBuilder = apply { this.fragment = fragment }

        // Calling build() before fragment() throws NullPointerException through the !!.
        override fun build(): FragmentComponent = FragmentComponentImpl(activityComponent, fragment!!)
    }

    // tilemenu2: the fragment's web client factory (one per fragment), for its web content's links
    private val webClientFactory by lazy { reminder.calendar.ReminderController() }
    // The lazy value is created on the first call, and that same instance is returned afterwards.
    // The map fragment and any other caller on this component therefore share it.
    fun localWebClientFactory(): reminder.calendar.ReminderController = webClientFactory

    // lineup: the favourites of the line-up's entries, read and written through the favourites table
    fun favoritesManager(): reminders.MenuTopBarsManager =
        reminders.MenuTopBarsManager(singletonComponent.favoriteDao.get() as app.favorites.FavoritesDao)

    // feed: the events feed, its view model built over the gv repository
    override fun injectGVEventsFragment(fragment: com.synotec.source.gvcore.ui.events.GVEventsFragment) {
        // The painter, settings and navigator trio assigned here is the same one that is given to
        // the other gv, cart and map screens.
        fragment.painter = activityComponent.createPalettePainter()
        fragment.viewModelFactory = singletonComponent.domainManager.get() as app.data2.UrlRewriter
        fragment.navigator = singletonComponent.navigator.get() as app.navigation.destinations.RequestDispatcher
        // The controller is built directly by feedViewModel(). It does not come through a
        // ViewModelProvider, so each injection of this fragment gets a new one.
        fragment.eventsController = feedViewModel()
    }

    // Builds a new view model graph on each call. The repository and formatter are app-wide
    // singletons, while the region and the topics loader are new for each call.
    fun feedViewModel(): app.feed.ui.FeedViewModel {
        val repository = singletonComponent.gvRepository.get() as app.axs.event.AxsEventRepository
        val formatter = singletonComponent.gvCache.get() as app.gv.datetime.GvDateTimeFormatter
        // the region the feed shows, chosen on the feed's region chips
        val region = app.ui.menu.MenuPopupHelper()
        // The same region instance goes to the topics loader here and to the view model below, so
        // both read one region object.
        val topics = app.gv.topics.GvTopicsLoader(repository, region, singletonComponent.timeProvider.get() as app.datetime.format.TimeProvider, formatter)
        // The arguments are positional and must follow FeedViewModel's constructor order.
        // FeedPreferences is built over the same repository, formatter and topics that are passed
        // on their own.
        return app.feed.ui.FeedViewModel(
            singletonComponent.refreshNotifier.get() as refresh.RefreshNotifier,
            activityComponent.createAnalytics(),
            app.feed.domain.FeedPreferences(repository, formatter, topics),
            singletonComponent.networkStatus.get() as app.network2.NetworkMonitor,
            repository,
            singletonComponent.navigator.get() as app.navigation.destinations.RequestDispatcher,
            dispatch.DispatcherProvider(),
            topics,
            region,
        )
    }

    // feed: an event's details, its view model built over the gv repository
    override fun injectGVEventDetailsFragment(fragment: com.synotec.source.gvcore.ui.eventdetails.GVEventDetailsFragment) {
        // No controller is set here. The screen's view model comes from detailViewModel(), through
        // the base class's view-model factory.
        fragment.painter = activityComponent.createPalettePainter()
        fragment.viewModelFactory = singletonComponent.domainManager.get() as app.data2.UrlRewriter
        fragment.navigator = singletonComponent.navigator.get() as app.navigation.destinations.RequestDispatcher
    }

    // Called by Hilt_GVEventDetailsFragment's factory only when the fragment's ViewModelProvider
    // has no stored DetailViewModel. It makes a new instance each time.
    override fun detailViewModel(): app.feed.ui.DetailViewModel = app.feed.ui.DetailViewModel(
        singletonComponent.gvRepository.get() as app.axs.event.AxsEventRepository,
        singletonComponent.navigator.get() as app.navigation.destinations.RequestDispatcher,
        activityComponent.createAnalytics(),
        dispatch.DispatcherProvider(),
    )

    // feed: the venues list, its view model built over the gv repository
    override fun injectGVVenuesFragment(fragment: com.synotec.source.gvcore.ui.venues.GVVenuesFragment) {
        // These are the same three bindings as the events screen, assigned to this fragment's own
        // field names.
        fragment.paletteViewPainter = activityComponent.createPalettePainter()
        fragment.urlRewriter = singletonComponent.domainManager.get() as app.data2.UrlRewriter
        fragment.requestDispatcher = singletonComponent.navigator.get() as app.navigation.destinations.RequestDispatcher
    }

    // Called from Hilt_GVVenuesFragment's view-model factory. It builds a new VenuesViewModel on
    // each call, with no analytics or dispatcher.
    override fun venuesViewModel(): app.feed.ui.VenuesViewModel = app.feed.ui.VenuesViewModel(
        singletonComponent.gvRepository.get() as app.axs.event.AxsEventRepository,
        singletonComponent.networkStatus.get() as app.network2.NetworkMonitor,
        singletonComponent.navigator.get() as app.navigation.destinations.RequestDispatcher,
    )

    // feed: a venue's details, its view model built over the gv repository
    override fun injectGVVenueDetailsFragment(fragment: com.synotec.source.gvcore.ui.venuedetails.GVVenueDetailsFragment) {
        // The same trio again, this time for the venue details screen.
        fragment.paletteViewPainter = activityComponent.createPalettePainter()
        fragment.urlRewriter = singletonComponent.domainManager.get() as app.data2.UrlRewriter
        fragment.requestDispatcher = singletonComponent.navigator.get() as app.navigation.destinations.RequestDispatcher
    }

    // Used by the venue details screen through Hilt_GVVenueDetailsFragment's factory. It takes the
    // same four dependencies, in the same order, as detailViewModel().
    override fun itemViewModel(): app.feed.ui.ItemViewModel = app.feed.ui.ItemViewModel(
        singletonComponent.gvRepository.get() as app.axs.event.AxsEventRepository,
        singletonComponent.navigator.get() as app.navigation.destinations.RequestDispatcher,
        activityComponent.createAnalytics(),
        dispatch.DispatcherProvider(),
    )

    // map: the interactive map's fields
    override fun injectInteractiveMapFragment(fragment: com.synotec.maps.interactive.ui.InteractiveMapFragment) {
        // The map receives the painter and navigator, plus this component's shared web client
        // factory.
        fragment.viewPainter = activityComponent.createPalettePainter()
        fragment.navigator = singletonComponent.navigator.get() as app.navigation.destinations.RequestDispatcher
        // Goes through localWebClientFactory(), so the map gets the lazily kept instance and not a
        // new one.
        fragment.localWebClientFactory = localWebClientFactory()
    }

    // shop: the cart screen's palette, settings and navigator
    override fun injectCartFragment(fragment: com.synotec.source.merch.ui.cart.CartFragment) {
        // The cart screen takes the same three bindings as the venue screens.
        fragment.paletteViewPainter = activityComponent.createPalettePainter()
        fragment.urlRewriter = singletonComponent.domainManager.get() as app.data2.UrlRewriter
        fragment.requestDispatcher = singletonComponent.navigator.get() as app.navigation.destinations.RequestDispatcher
    }

    // settings: the SDK versions screen
    override fun injectSdkVersionsFragment(fragment: com.synotec.diagnostics.sdk.ui.SdkVersionsFragment) {
        // The same painter, settings binding and navigator are assigned, under this fragment's
        // field names.
        fragment.viewPainter = activityComponent.createPalettePainter()
        fragment.adsProvider = singletonComponent.domainManager.get() as app.data2.UrlRewriter
        fragment.navigator = singletonComponent.navigator.get() as app.navigation.destinations.RequestDispatcher
    }

    // wristband: the fan-account intro's view model
    override fun garvaRaIntroViewModel(): garvara.GarvaRaIntroViewModel = garvara.GarvaRaIntroViewModel(
        singletonComponent.navigator.get() as app.navigation.destinations.RequestDispatcher,
        singletonComponent.axsManager.get() as axs.AxsManager,
    )

    // items: the item screen's view model, over the content and the topic choices
    override fun injectItemsFragment(fragment: app.items.ItemsFragment) {
        // The factory knows only ItemsViewModel. Its initializer runs when a ViewModelProvider
        // first asks for that class, so the bindings below are resolved then rather than at attach
        // time.
        fragment.viewModelFactory = androidx.lifecycle.viewmodel.viewModelFactory {
            addInitializer(app.items.ItemsViewModel::class) {
                // The content database handle is taken from AegData's driver and shared by both
                // data sources below.
                val content = (singletonComponent.aegData.get() as aegdata.AegData).driver.content
                // This is the refresh notifier's event stream, so the data sources can react to
                // content refreshes.
                val changes = (singletonComponent.refreshNotifier.get() as refresh.RefreshNotifier).events
                // The arguments are positional. The two DataSource arguments are separate objects
                // built from the same content and change stream.
                app.items.ItemsViewModel(
                    singletonComponent.itemsProvider.get() as app.data2.EventSource,
                    core.DetailsRepository(),
                    topics.TitlesStore((singletonComponent.userDatabase.get() as com.synotec.source.core.db.user.UserDatabase).getTopicSubscriptionDao()),
                    sources.DataSource(content, changes),
                    sources.DataSource(content, changes),
                    dispatch.DispatcherProvider(),
                )
            }
        }
    }

    // items: the item detail screen's view model, over the content, the topic filter and the navigator
    override fun injectItemDetailFragment(fragment: itemdetail.ItemDetailFragment) {
        // Uses the same deferred pattern as the items screen. Here fragment.args.item is read only
        // when the view model is created, so the arguments must be set by then.
        fragment.viewModelFactory = androidx.lifecycle.viewmodel.viewModelFactory {
            addInitializer(itemdetail.ItemDetailViewModel::class) {
                // Fetched once and passed in twice: to the view model and to the header storage.
                val items = singletonComponent.itemsProvider.get() as app.data2.EventSource
                // The one navigator instance is passed in three places: inside ViewModelHolder and
                // as two direct arguments.
                val navigator = singletonComponent.navigator.get() as app.navigation.destinations.RequestDispatcher
                // createSavedStateHandle() reads the CreationExtras that this initializer
                // receives. It therefore works only inside the initializer, and only with extras
                // that carry the saved-state and store owners, as a fragment's default extras do.
                itemdetail.ItemDetailViewModel(
                    items,
                    singletonComponent.topicFilter(),
                    app.holder.ViewModelHolder(navigator),
                    activityComponent.createAnalytics(),
                    navigator,
                    singletonComponent.featureLocator.get() as features.FeatureLocator,
                    app.header.HeaderItemStorage(fragment.args.item, items),
                    navigator,
                    dispatch.DispatcherProvider(),
                    singletonComponent.refreshNotifier.get() as refresh.RefreshNotifier,
                    createSavedStateHandle(),
                )
            }
        }
    }
}
