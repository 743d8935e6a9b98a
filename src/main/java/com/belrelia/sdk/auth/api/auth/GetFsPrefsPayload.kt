/*
 * Request body mapping each region key to a list of Long ids.
 */
package com.belrelia.sdk.auth.api.auth

data class GetFsPrefsPayload(
    val regions: Map<String, List<Long>>,
)
