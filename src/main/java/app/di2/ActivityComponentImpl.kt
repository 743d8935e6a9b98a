/*
 * Supplies one activity's dependencies for Hilt. It fills the fields of MainActivity and the
 * ticketing activities, hands out builders for the ViewModel, fragment and view components, and
 * gives Hilt's default ViewModel factories a map of allowed ViewModel classes. Most objects come
 * from the app-level appComponent. The four lazy providers and scheduleDataSourceProvider are
 * memoized with DoubleCheck, so each is built at most once per component instance and then shared
 * by every injection made through it.
 */
package app.di2

import android.app.Activity
import android.content.Context
import app.main.MainComponent
import app.dispatch3.PaletteViewPainter
import app.entry.ActivityBindings
import app.entry.ActivityDependencies
import app.entry.ActivityEntryPoint
import app.entry.ActivityInjector
import app.analytics.AnalyticsManager
import app.feature.FeatureEntryPoint
import fonts.FontsProvider
import com.google.firebase.analytics.FirebaseAnalytics
import ui.colors.ColorPalette
import app.data2.UrlRewriter
import app.dialog.AlertDialogHelper
import app.setup.PermissionRequester
import refresh.NavigationRouter
import ui.colors.AegColorPalette
import com.google.common.collect.ImmutableMap
import com.synotec.source.MainActivity
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.LazyClassKeyMap
import dagger.internal.Provider
import androidx.fragment.app.Fragment
import android.view.View

/**
 * One instance is tied to the given activity. appComponent supplies app-wide bindings, and
 * moduleFactory is passed on to ViewModel component builders.
 */
class ActivityComponentImpl(
    val appComponent: ServiceLocator,
    val moduleFactory: RetainedComponentImpl,
    val activity: Activity
) : MainComponent, ActivityEntryPoint, ActivityInjector, ActivityBindings, ActivityDependencies,
    FeatureEntryPoint, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent,
    ActivityComponent {

    val self: ActivityComponentImpl = this

    /**
     * DoubleCheck makes the first get() run SwitchingProvider case 0 and every later get() return
     * that same object. The id chooses the case and does not follow field order: storageLazy uses
     * 2 and crashReporterLazy uses 3.
     */
    val analyticsLazy: Provider<Any> = DoubleCheck.provider<Any>(
        SwitchingProvider(appComponent, self, 0, 0)
    )

    val remoteConfigLazy: Provider<Any> = DoubleCheck.provider<Any>(
        SwitchingProvider(appComponent, self, 1, 0)
    )

    val crashReporterLazy: Provider<Any> = DoubleCheck.provider<Any>(
        SwitchingProvider(appComponent, self, 3, 0)
    )

    val storageLazy: Provider<Any> = DoubleCheck.provider<Any>(
        SwitchingProvider(appComponent, self, 2, 0)
    )

    /**
     * Builds a new AnalyticsManager on every call, since nothing here caches it. The app context,
     * device info and URL rewriter all come from appComponent.
     */
    fun createAnalytics(): AnalyticsManager {
        val context: Context = appComponent.contextModule.context
        val deviceInfo = appComponent.deviceInfo()
        // The cast throws ClassCastException if the domainManager binding is not a UrlRewriter.
        // The same cast appears in createPalettePainter and injectMainActivity.
        val configProvider = appComponent.domainManager.get() as UrlRewriter
        // getInstance returns Firebase's shared analytics object for the app, so repeated calls do
        // not create new Firebase clients.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(
            appComponent.contextModule.context
        )
        return AnalyticsManager(context, deviceInfo, configProvider, firebaseAnalytics)
    }

    // Keys are class names looked up at runtime; each listed class is enabled
    fun buildAllowlist(): Map<Class<*>, Boolean> {
        // The 23 here equals the number of entries added. Keep it in step with the list when
        // entries change.
        val allowlist = ImmutableMap.builderWithExpectedSize<String, Boolean>(23)
        // Every entry maps to this same true value, so the map works as a set of allowed names.
        val enabled = true
        allowlist.put("app.main.MainViewModel", enabled)
        allowlist.put("appupdate.AppUpdateViewModel", enabled)
        allowlist.put("app.navigation.StartNavViewModel", enabled)
        allowlist.put("appstart.StartupViewModel", enabled)
        allowlist.put("app.fragment.TileMenuViewModel", enabled)
        allowlist.put("inbox.InboxViewModel", enabled)
        allowlist.put("inboxdetail.InboxDetailViewModel", enabled)
        allowlist.put("app.verification.CodeVerificationViewModel", enabled)
        allowlist.put("app.pulse.PulseCongratsViewModel", enabled)
        allowlist.put("settings.SettingsViewModel", enabled) // branch schedule
        allowlist.put("app.diagnostics.TokenDetailViewModel", enabled) // branch schedule
        allowlist.put("app.flow.ManagerViewModel", enabled)
        allowlist.put("menu.toggle.bridge.ToggleMenuViewModel", enabled)
        allowlist.put("subscription.SubscriptionViewModel", enabled) // branch topicsub
        allowlist.put("com.synotec.source.feature.page.PageViewModel", enabled) // branch page2
        allowlist.put("registration.RegistrationViewModel", enabled) // branch pulsereg
        allowlist.put("itemdetail.MixedMenuViewModel", enabled) // branch mixed2
        allowlist.put("schedule.MyScheduleViewModel", enabled) // branch sched3
        allowlist.put("app.lineup.LineupListViewModel", enabled) // branch lineup
        allowlist.put("app.verification.EmailViewModel", enabled) // branch r10verify
        allowlist.put("app.verification.EmailVerificationViewModel2", enabled) // branch r10verify
        allowlist.put("app.ui.header.TopicSwitchViewModel", enabled) // branch r10verify
        allowlist.put("schedule.ScheduleViewModel", enabled) // branch r10sched
        allowlist.put("app.map.model.MapViewModel", enabled) // map
        allowlist.put("app.review.InAppReviewViewModel", enabled) // branch settings
        allowlist.put("app.cart2.CartViewModel2", enabled) // shop
        allowlist.put("app.cart2.CartViewModel", enabled) // shop
        allowlist.put("app.cart2.CheckoutEventViewModel", enabled) // shop
        allowlist.put("app.update2.UpdateViewModel", enabled) // branch settings
        allowlist.put("viewmodel.TutorialViewModel", enabled) // settings: the paged tutorial
        allowlist.put("app.diagnostics.SdkStatusViewModel", enabled) // settings: the SDK versions screen
        allowlist.put("feature.event.EventFragmentViewModel", enabled) // menus: the event page
        // buildOrThrow throws IllegalArgumentException if any class name was put twice, so each
        // name must appear only once. The size given to the builder is only a capacity hint.
        val keys = allowlist.buildOrThrow()

        // LazyClassKeyMap lets callers look entries up by Class while the map holds only names, so
        // building it loads none of the listed classes. A fresh map is built on every call.
        return LazyClassKeyMap.of(keys)
    }

    /**
     * Builds a new PaletteViewPainter per call from the app-wide palette, fonts provider and URL
     * rewriter.
     */
    fun createPalettePainter(): PaletteViewPainter {
        val palette = appComponent.colorPalette.get() as ColorPalette
        val provider = appComponent.fontsProvider.get() as FontsProvider
        val configProvider = appComponent.domainManager.get() as UrlRewriter
        return PaletteViewPainter(palette, provider, configProvider)
    }

    /**
     * analyticsManager comes from analyticsLazy, so every activity injected through this component
     * shares one AnalyticsManager.
     */
    override fun injectMainActivity(activity: MainActivity) {
        activity.analyticsManager = analyticsLazy.get() as AnalyticsManager
        activity.urlRewriter = appComponent.domainManager.get() as UrlRewriter
        // The colorPalette binding is cast to AegColorPalette here but to ColorPalette in
        // createPalettePainter, so the bound object must pass both casts.
        activity.colorPalette = appComponent.colorPalette.get() as AegColorPalette
        activity.paletteViewPainter = createPalettePainter()
        // This must follow the colorPalette assignment above, because AlertDialogHelper is built
        // from that field. Moved earlier, it would read the field before this method sets it.
        activity.alertDialogHelper = AlertDialogHelper(activity, activity.colorPalette)
        // A new PermissionRequester is made for each injection, bound to this activity.
        activity.permissionObserver = PermissionRequester(activity)
        activity.refreshNotifier = appComponent.refreshNotifier.get() as NavigationRouter
    }

    /** The ticketing account screen's fields (what Hilt's AxsActivity injector does). */
    fun injectAxsActivity(activity: com.synotec.source.axs.AxsActivity) {
        activity.analyticsManager = analyticsLazy.get() as AnalyticsManager
        activity.axsManager = appComponent.axsManager.get() as axs.AxsManager
    }

    // shop: the other ticketing activities' fields (what Hilt's injectors for them do)
    fun injectAxsAccountSignInActivity(activity: com.synotec.source.axs.AxsAccountSignInActivity) {
        // Only axsManager is set here. Unlike AxsActivity, this activity gets no analytics
        // manager.
        activity.axsManager = appComponent.axsManager.get() as axs.AxsManager
    }

    fun injectAxsGarvaRaActivity(activity: com.synotec.source.axs.AxsGarvaRaActivity) {
        activity.axsManager = appComponent.axsManager.get() as axs.AxsManager
    }

    /**
     * Each call builds a fresh allowlist map and a fresh ViewModel component builder for Hilt's
     * default factory.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(buildAllowlist(), getViewModelComponentBuilder())

    override fun getViewModelKeys(): Map<Class<*>, Boolean> = buildAllowlist()

    /**
     * Each call returns a new builder, given appComponent and moduleFactory rather than this
     * component.
     */
    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder =
        ViewModelComponentImpl.Builder(appComponent, moduleFactory)

    /**
     * Fragment and view builders are given this component as their parent.
     */
    override fun fragmentComponentBuilder(): FragmentComponentBuilder = FragmentComponentImpl.Builder(this)

    override fun viewComponentBuilder(): ViewComponentBuilder = ViewComponentImpl.Builder(this)
    // r10sched: the schedule screens' share feature, one per activity
    @JvmField val scheduleDataSourceProvider: Provider<Any> = DoubleCheck.provider<Any>(Provider<Any> {
        // Runs once, on the first get(), and DoubleCheck keeps the resulting ScheduleDataSource
        // for this component's life. It reads the aegData driver content and the subscription
        // client from appComponent. It takes the memoized AnalyticsManager from analyticsLazy, so
        // it shares that instance with injected activities.
        app.schedule.share.ScheduleDataSource(
            (appComponent.aegData.get() as aegdata.AegData).driver.content,
            appComponent.subscriptionClient(),
            analyticsLazy.get() as AnalyticsManager,
        )
    })
}
