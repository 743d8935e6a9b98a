/*
 * Reads a JSON resource of feature flags once, at construction, and answers feature queries from
 * it. Gson is built with custom deserializers. The top-level one passes each nested object back
 * through the deserialization context, which sends client entries and feature maps to the other
 * two. The client entry whose clientId and package match this app supplies the client features,
 * and the file's default_features supplies the fallback. isFeatureEnabled checks the client map
 * first, then the defaults, and otherwise treats a feature as enabled.
 */
package com.belrelia.sdk.config

import android.content.Context
import androidx.annotation.RawRes
import com.belrelia.sdk.utils.tryOrNull
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.io.InputStreamReader
import java.lang.reflect.Type

internal class JsonClientConfigManager(
    context: Context,
    @RawRes configFileRes: Int,
    clientId: Int
) : ClientConfigManager {

    /**
     * Null when the resource could not be read or parsed, or when no client entry matches;
     * isFeatureEnabled then falls through to the defaults.
     */
    private val clientFeatures: Map<AXSSDKFeature, Boolean>?

    private val defaultFeatures: Map<AXSSDKFeature, Boolean>?

    init {
        val gson = GsonBuilder().apply {
            registerTypeAdapter(Config::class.java, ConfigDeserializer())
            registerTypeAdapter(ClientConfig::class.java, ClientConfigDeserializer())
            registerTypeAdapter(FeaturesConfig::class.java, FeaturesConfigDeserializer())
        }.create()

        // Parsing failures leave both feature maps empty, so defaults apply
        val config: Config? = tryOrNull {
            context.resources.openRawResource(configFileRes).use { stream ->
                gson.fromJson(InputStreamReader(stream), Config::class.java)
            }
        }

        // find takes the first entry that matches both the id and the package name, so any later
        // duplicate entry is ignored.
        clientFeatures = config
            ?.clientConfigs
            ?.find { it.clientId == clientId && it.packageName == context.packageName }
            ?.features

        defaultFeatures = config?.defaultFeatures
    }

    data class Config(val defaultFeatures: Map<AXSSDKFeature, Boolean>, val clientConfigs: List<ClientConfig>)

    data class ClientConfig(val clientId: Int, val packageName: String, val features: Map<AXSSDKFeature, Boolean>)

    /**
     * As a HashMap subtype, this gives Gson a distinct type to bind FeaturesConfigDeserializer to,
     * while still serving as the plain Map that the config classes hold.
     */
    class FeaturesConfig(initial: Map<AXSSDKFeature, Boolean>) :
        HashMap<AXSSDKFeature, Boolean>(initial)

    internal class ConfigDeserializer : JsonDeserializer<Config> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): Config {
            val jsonObject = json.asJsonObject

            return Config(
                defaultFeatures = context.deserialize(
                    jsonObject["default_features"],
                    FeaturesConfig::class.java
                ),
                clientConfigs = jsonObject["clients"].asJsonArray.map {
                    context.deserialize(it, ClientConfig::class.java)
                }
            )
        }
    }

    inner class ClientConfigDeserializer : JsonDeserializer<ClientConfig> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): ClientConfig {
            val jsonObject = json.asJsonObject

            return ClientConfig(
                clientId = jsonObject["clientId"].asInt,
                packageName = jsonObject["package"].asString,
                features = context.deserialize(
                    jsonObject["features"],
                    FeaturesConfig::class.java
                )
            )
        }
    }

    private fun getFeatureByKey(key: String): AXSSDKFeature? = when (key) {
        "otpSignIn" -> AXSSDKFeature.OtpSignIn
        else -> null
    }

    inner class FeaturesConfigDeserializer : JsonDeserializer<FeaturesConfig> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): FeaturesConfig {
            val jsonObject = json.asJsonObject

            // Keys with no known feature are dropped, so unknown flags in the JSON never reach the
            // map; for example, {"otpSignIn": false, "x": true} yields only OtpSignIn mapped to
            // false.
            return FeaturesConfig(jsonObject.keySet().mapNotNull {
                getFeatureByKey(it)?.let { f -> f to jsonObject[it].asBoolean }
            }.toMap())
        }
    }

    companion object {
        private const val DEFAULT_FEATURE_AVAILABILITY = true
    }

    override fun isFeatureEnabled(feature: AXSSDKFeature): Boolean {
        // Example: a client map of {OtpSignIn=false} gives false even if the defaults say true;
        // with OtpSignIn absent from both maps, the result is true.
        return clientFeatures?.get(feature) ?: defaultFeatures?.get(feature)
        ?: DEFAULT_FEATURE_AVAILABILITY
    }
}
