package com.belrelia.sdk.utils

import android.content.SharedPreferences
import com.google.gson.Gson
import java.lang.reflect.Type
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property stored in [prefs] under [key]: [read] gets the value back (called whether or not the
 * key is set), [write] stores it. Writes are applied asynchronously unless [commit] is set.
 */
public class SharedPrefsDelegate<T>(
    private val prefs: SharedPreferences,
    private val key: String,
    private val commit: Boolean,
    private val read: SharedPreferences.(String) -> T,
    private val write: SharedPreferences.Editor.(String, T) -> Unit,
) : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = prefs.read(key)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val editor = prefs.edit()
        editor.write(key, value)
        if (commit) editor.commit() else editor.apply()
    }

    public companion object {
        /** A string, [default] while unset. */
        @JvmStatic
        public fun ofString(prefs: SharedPreferences, key: String, default: String, commit: Boolean = false) =
            SharedPrefsDelegate(prefs, key, commit, { getString(it, default) ?: default }, { k, v -> putString(k, v) })

        /** A boolean, [default] while unset. */
        @JvmStatic
        public fun ofBool(prefs: SharedPreferences, key: String, default: Boolean, commit: Boolean = false) =
            SharedPrefsDelegate(prefs, key, commit, { getBoolean(it, default) }, { k, v -> putBoolean(k, v) })

        /**
         * An object stored as text: [serialize] writes it, [deserialize] reads it back, and
         * [default] gives the value while unset.
         */
        @JvmStatic
        public fun <T> ofObj(
            prefs: SharedPreferences,
            key: String,
            serialize: (T) -> String,
            deserialize: (String) -> T,
            default: () -> T,
            commit: Boolean = false,
        ) = SharedPrefsDelegate(
            prefs, key, commit,
            { k -> getString(k, null)?.let(deserialize) ?: default() },
            { k, v -> putString(k, serialize(v)) },
        )

        /** An object stored as JSON by [gson]; null while unset or unreadable, and null removes it. */
        @JvmStatic
        public fun <T> ofGson(prefs: SharedPreferences, key: String, gson: Gson, clazz: Class<T>, commit: Boolean = false) =
            SharedPrefsDelegate<T?>(
                prefs, key, commit,
                { k -> getString(k, null)?.let { runCatching { gson.fromJson(it, clazz) }.getOrNull() } },
                { k, v -> if (v == null) remove(k) else putString(k, gson.toJson(v)) },
            )

        /** [json] read as [clazz], or [default] when it can't be read. */
        @JvmStatic
        public fun <T> fromJsonOrDefault(gson: Gson, json: String, clazz: Class<T>, default: () -> T): T =
            runCatching { gson.fromJson(json, clazz) }.getOrNull() ?: default()

        /** [json] read as [type] (e.g. a generic list type), or [default] when it can't be read. */
        @JvmStatic
        public fun <T> fromJsonOrDefault(gson: Gson, json: String, type: Type, default: () -> T): T =
            runCatching { gson.fromJson<T>(json, type) }.getOrNull() ?: default()
    }
}
