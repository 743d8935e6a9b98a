package config

import android.content.Context
import json.JsonParser

/** The configuration loader of the app's singleton graph, built with the application context and the JSON parser. */
class ConfigLoader(
    val context: Context,
    val jsonParser: JsonParser,
)
