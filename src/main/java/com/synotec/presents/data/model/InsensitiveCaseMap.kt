/*
 * Wraps a case-insensitive TreeMap behind the read-only Map interface and makes it Parcelable by
 * writing its entries out and rebuilding the map from them.
 */
package com.synotec.presents.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.TreeMap

/**
 * A read-only map whose key lookups ignore case ("MapUrl" and "mapurl" find the same entry).
 * When two source keys differ only in case, the later one wins.
 */
class InsensitiveCaseMap(source: Map<String, Any?>) :
    Map<String, Any?> by TreeMap<String, Any?>(String.CASE_INSENSITIVE_ORDER).apply({ putAll(source) }),
    Parcelable {

    // Equality and hash follow the entry sets, so this map can be compared with any Map.
    override fun equals(other: Any?): Boolean = other is Map<*, *> && entries == other.entries

    override fun hashCode(): Int = entries.hashCode()

    override fun toString(): String = entries.joinToString(prefix = "{", postfix = "}") { "${it.key}=${it.value}" }

    override fun describeContents(): Int = 0

    // Writes the count first, then each key and value in the TreeMap's case-insensitive key order;
    // createFromParcel reads them back in that same order.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(size)
        for ((key, value) in entries) {
            dest.writeString(key)
            dest.writeValue(value)
        }
    }

    companion object CREATOR : Parcelable.Creator<InsensitiveCaseMap> {
        override fun createFromParcel(source: Parcel): InsensitiveCaseMap {
            val size = source.readInt()
            val map = LinkedHashMap<String, Any?>(size)
            repeat(size) {
                // A null key read back is stored as an empty key.
                val key = source.readString() ?: ""
                map[key] = source.readValue(InsensitiveCaseMap::class.java.classLoader)
            }
            return InsensitiveCaseMap(map)
        }

        override fun newArray(size: Int): Array<InsensitiveCaseMap?> = arrayOfNulls(size)
    }
}
