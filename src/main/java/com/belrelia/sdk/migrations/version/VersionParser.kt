package com.belrelia.sdk.migrations.version

import com.belrelia.sdk.migrations.Version

/**
 * Reads the SDK version strings the migrations compare: a dotted code such as "2.4.1", where a
 * missing or non-numeric part counts as 0 ([Version]).
 */
internal class VersionParser {

    fun parse(version: String): Version = Version(version.trim())
}
