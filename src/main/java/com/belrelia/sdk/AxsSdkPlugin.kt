package com.belrelia.sdk

import kotlinx.coroutines.CoroutineScope
import org.koin.core.Koin
import org.koin.core.module.Module

/**
 * A plugin bundles Koin modules with an init hook, a priority and the plugins it depends on.
 */
public open class AxsSdkPlugin(
    public val modules: List<Module>
) {

    /**
     * Convenience for a plugin that has one module.
     */
    public constructor(definition: Module) : this(listOf(definition))

    public enum class Priority {
        Normal, High, Top
    }

    public open val priority: Priority = Priority.Normal

    /**
     * Must be set through setKoin before get() is called, or an
     * UninitializedPropertyAccessException is thrown.
     */
    public lateinit var koinProvider: () -> Koin

    public fun setKoin(koin: () -> Koin) {
        koinProvider = koin
    }

    /**
     * Looks up the dependency from whatever Koin the provider returns when it is called, not when
     * the plugin is created.
     */
    public inline fun <reified T : Any> get(): T {
        return koinProvider().get()
    }


    // This plugin preceded by the plugins of all its dependencies
    public val plugins: List<AxsSdkPlugin>
        get() = dependencies.flatMap { it.plugins } + this


    public open val explicit: Boolean = false

    public open val dependencies: List<AxsSdkPlugin> = emptyList()

    /**
     * Does nothing by default; subclasses override it to run setup in the given scope.
     */
    public open suspend fun init(scope: CoroutineScope) {
    }

    // r12account: the plugin's managers, looked up by type in the SDK's Koin as get() does
    public inline fun <reified T : Any> manager(): T = koinProvider().get()
}
