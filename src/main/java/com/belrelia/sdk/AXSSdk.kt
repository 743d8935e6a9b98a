package com.belrelia.sdk

import android.app.PendingIntent
import android.content.Context
import com.belrelia.sdk.analytics.ErrorTracker
import com.belrelia.sdk.cache.CacheManager
import com.belrelia.sdk.migrations.MigrationManager
import com.belrelia.sdk.shared.models.AXSEnvironment
import com.belrelia.sdk.shared.models.AXSSocialLoginOption
import kotlin.reflect.KClass
import kotlin.reflect.safeCast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.component.KoinComponent
import org.koin.dsl.koinApplication

/**
 * Entry point of the ticketing SDK. The host app calls [init] once with its [Config] (made with
 * [AXSConfigBuilder]) and the plugins it uses; the SDK then runs its own Koin container, apart
 * from any the app has, holding [AXSModuleBase], the configuration's definitions and every
 * plugin's modules. Plugins reach their parts through [get].
 */
public object AXSSdk : KoinComponent {

    /**
     * The SDK's immutable configuration.
     */
    public data class Config(
        val clientId: String,
        val clientSecret: String,
        val environment: AXSEnvironment,
        val partnerClientId: String,
        val garvaRaSkin: String,
        val socialLoginOption: Set<AXSSocialLoginOption>,
        val orderHistoryTimeout: Long,
        val transferTimeout: Long,
        val notificationsIntent: PendingIntent?,
        val fanclubMembershipEnabled: Boolean,
        val offlineBarcodePopup: Boolean,
    ) {
        /** Whether the offline barcode popup is shown on mobile id screens. */
        val showOfflineMobileId: Boolean
            get() = offlineBarcodePopup
    }

    private var application: KoinApplication? = null

    /** The plugins' running init hooks, children of [scope]; cancelled when their container goes. */
    private var inits: Job? = null

    /** The plugins the SDK was started with, each preceded by its dependencies. */
    public var plugins: List<AxsSdkPlugin> = emptyList()
        private set

    /** Scope the plugins' init hooks run in; lives as long as the process. */
    public val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    public val isInitialized: Boolean
        get() = application != null

    /** The SDK's own Koin application; throws before [init]. */
    public val koinApp: KoinApplication
        get() = application ?: throw IllegalStateException("AXSSdk.init has not been called")

    /** The SDK's Koin container; throws before [init]. */
    @get:JvmName("koin")
    public val koin: Koin
        get() = koinApp.koin

    override fun getKoin(): Koin = koin

    /**
     * Starts the SDK: builds its Koin container from the base module, the configuration and the
     * plugins' modules (dependencies first, each plugin once, higher priority first), runs the cache
     * migrations when the SDK version changed since the last start, hands the container to every
     * plugin and runs their init hooks. A second call replaces the container, cancelling the init
     * hooks still running on the old one.
     */
    @JvmStatic
    public fun init(context: Context, config: Config, plugins: List<AxsSdkPlugin>) {
        val ordered = plugins
            .flatMap { it.plugins }
            .distinctBy { it.javaClass }
            .sortedByDescending { it.priority.ordinal }
        val appContext = context.applicationContext ?: context
        inits?.cancel()
        application?.close()
        application = koinApplication {
            androidContext(appContext)
            allowOverride(true)
            modules(listOf(AXSModuleBase, setupModule(appContext, config)) + ordered.flatMap { it.modules })
        }
        this.plugins = ordered
        runMigrations()
        val hooks = SupervisorJob(scope.coroutineContext.job).also { inits = it }
        ordered.forEach { plugin ->
            plugin.setKoin { koin }
            // a hook cancelled with its container may still fail on it: that ends it quietly
            scope.launch(hooks) { runCatching { plugin.init(this) }.onFailure { if (isActive) throw it } }
        }
    }

    /**
     * Runs the migrations plugin's migrations from the SDK version that last ran (the cache's
     * [CacheManager.lastUsedVersion], empty before any) to this one, then records this version;
     * a failed migration is reported and tried again at the next start.
     */
    private fun runMigrations() {
        val cache = CacheManager(koin.get())
        val previous = cache.lastUsedVersion
        if (previous == SDK_VERSION) return
        runCatching { koin.getOrNull<MigrationManager>()?.runMigrations(previous, SDK_VERSION) }
            .onSuccess { cache.lastUsedVersion = SDK_VERSION }
            .onFailure { koin.get<ErrorTracker>().trackError(it, "Data migration failed") }
    }

    /** Stops the SDK and drops its container. */
    @JvmStatic
    public fun shutdown() {
        inits?.cancel()
        inits = null
        application?.close()
        application = null
        plugins = emptyList()
    }

    /**
     * The SDK's instance of [clazz]: the started plugin of that class, else the container's;
     * throws when neither has one.
     */
    @JvmStatic
    public fun <T : Any> get(clazz: KClass<T>): T =
        plugins.firstNotNullOfOrNull { clazz.safeCast(it) } ?: koin.get(clazz)

    /** The SDK's instance of [T]; throws when no loaded module defines it. */
    public inline fun <reified T : Any> get(): T = get(T::class)
}
