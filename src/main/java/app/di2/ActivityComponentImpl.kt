package app.di2

import android.app.Activity
import android.content.Context
import app.main.MainComponent
import app.dispatch3.PaletteViewPainter
import app.entry.ActivityBindings
import app.entry.ActivityDependencies
import app.entry.ActivityEntryPoint
import app.entry.ActivityInjector
import app.events2.AnalyticsManager
import app.feature.FeatureEntryPoint
import fonts.FontsProvider
import com.google.firebase.analytics.FirebaseAnalytics
import ui.colors.ColorPalette
import app.data2.UrlRewriter

class ActivityComponentImpl(
    val appComponent: ServiceLocator,
    val moduleFactory: RetainedComponentImpl,
    val activity: Activity
) : MainComponent, ActivityEntryPoint, ActivityInjector, ActivityBindings, ActivityDependencies,
    FeatureEntryPoint, Re.a_2, Re.h_2, Se.g_2, Se.k_2, Ue.a_2 {

    /**
     * An alias of this component, handed to every SwitchingProvider.
     */
    val self: ActivityComponentImpl = this

    /**
     * Each lazy wraps a SwitchingProvider whose first integer selects the binding. These ids do
     * not follow field order: crashReporter uses 3 and storage uses 2.
     */
    val analyticsLazy: Ve.d_2 = Ve.b_2.a(
        SwitchingProvider(appComponent, self, 0, 0)
    )

    val remoteConfigLazy: Ve.d_2 = Ve.b_2.a(
        SwitchingProvider(appComponent, self, 1, 0)
    )

    val crashReporterLazy: Ve.d_2 = Ve.b_2.a(
        SwitchingProvider(appComponent, self, 3, 0)
    )

    val storageLazy: Ve.d_2 = Ve.b_2.a(
        SwitchingProvider(appComponent, self, 2, 0)
    )

    /**
     * Builds a new AnalyticsManager on every call. Only FirebaseAnalytics.getInstance returns a
     * shared per-process instance.
     */
    fun createAnalytics(): AnalyticsManager {
        val context: Context = appComponent.contextModule.context
        val deviceInfo = appComponent.createDeviceInfo()
        // If the binding is not a UrlRewriter, this throws ClassCastException.
        val configProvider = appComponent.domainSettingsLazy.get() as UrlRewriter
        val firebaseAnalytics = FirebaseAnalytics.getInstance(
            appComponent.contextModule.context
        )
        return AnalyticsManager(context, deviceInfo, configProvider, firebaseAnalytics)
    }

    // Keys are class names looked up at runtime; each listed class is enabled
    fun buildAllowlist(): Ve.c_2 {
        // The 38 here and below equals the number of entries added. Keep both size arguments in
        // step with the list when entries change.
        Ob.d_2.t(38, "expectedSize")
        val allowlist = D1.d_2(38)
        // Every entry maps to the same value.
        val enabled = true
        allowlist.l("a8.l", enabled)
        allowlist.l("l4.a", enabled)
        allowlist.l("O5.c", enabled)
        allowlist.l("Y5.w", enabled)
        allowlist.l("Y5.U", enabled)
        allowlist.l("S5.l", enabled)
        allowlist.l("Y5.o0", enabled)
        allowlist.l("Z8.e", enabled)
        allowlist.l("t8.b", enabled)
        allowlist.l("Y6.f", enabled)
        allowlist.l("Q8.c", enabled)
        allowlist.l("Q8.h", enabled)
        allowlist.l("Q8.j", enabled)
        allowlist.l("Q8.p", enabled)
        allowlist.l("O7.j", enabled)
        allowlist.l("b7.g", enabled)
        allowlist.l("a7.s", enabled)
        allowlist.l("Q4.d0", enabled)
        allowlist.l("p7.o", enabled)
        allowlist.l("H5.E", enabled)
        allowlist.l("P4.d", enabled)
        allowlist.l("y7.z", enabled)
        allowlist.l("V7.p", enabled)
        allowlist.l("L7.K", enabled)
        allowlist.l("N7.j", enabled)
        allowlist.l("Z8.o", enabled)
        allowlist.l("n8.u", enabled)
        allowlist.l("P7.m", enabled)
        allowlist.l("H4.b", enabled)
        allowlist.l("Y7.j", enabled)
        allowlist.l("Q8.t", enabled)
        allowlist.l("D7.H", enabled)
        allowlist.l("J7.n", enabled)
        allowlist.l("Z7.z", enabled)
        allowlist.l("D6.w", enabled)
        allowlist.l("b8.k", enabled)
        allowlist.l("K7.w", enabled)
        allowlist.l("o9.f", enabled)
        // The returned set is built from the map's entries after all of them are added.
        val keys = allowlist.d()

        return Ve.c_2(keys)
    }

    /**
     * Each binding is cast to the type the painter needs. A binding of another type throws
     * ClassCastException when the painter is created.
     */
    override fun createPalettePainter(): PaletteViewPainter {
        val palette = appComponent.adsProviderLazy.get() as ColorPalette
        val provider = appComponent.httpLazy.get() as FontsProvider
        val configProvider = appComponent.domainSettingsLazy.get() as UrlRewriter
        return PaletteViewPainter(palette, provider, configProvider)
    }
}
