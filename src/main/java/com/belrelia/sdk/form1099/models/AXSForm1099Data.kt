/*
 * Cached 1099 requirement flag, stamped with its fetch time in milliseconds.
 */
package com.belrelia.sdk.form1099.models

data class AXSForm1099Data(
    val lastUpdated: Long,
    val isRequired: Boolean,
    val tooltipsShown: Int = 0
)
