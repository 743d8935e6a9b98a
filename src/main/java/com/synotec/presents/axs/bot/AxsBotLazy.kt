package com.synotec.presents.axs.bot

import android.content.Context
import config.ApiConfig
import tracing.PerformanceTracer

/**
 * The catalogue client, built on first read with the loads traced by [tracer]; null while the
 * domain settings hold no catalogue URL.
 */
class AxsBotLazy(
    private val context: Context,
    private val config: ApiConfig,
    private val tracer: PerformanceTracer,
) : Lazy<AxsBot?> {
    private val bot = lazy { AxsBot.create(context, config, tracer) }

    override val value: AxsBot?
        get() = bot.value

    override fun isInitialized(): Boolean = bot.isInitialized()
}
