package com.belrelia.sdk.shared.models

/**
 * A venue safety badge: its id, its key (e.g. "MasksEncouraged"), the label shown under it and the
 * icon's image url. Read from the API's JSON by field name, so every field may be absent.
 */
data class AXSSafetyIcon(
    val id: String? = null,
    val key: String? = null,
    val label: String? = null,
    val url: String? = null,
) {
    /** The kind of safety measure, read from the key; null for a key this SDK does not know. */
    val category: Category?
        get() = Category.values().firstOrNull { it.name == key }

    enum class Category {
        MasksEncouraged,
        VaccinationRequired,
        NegativeTestRequired,
    }
}
