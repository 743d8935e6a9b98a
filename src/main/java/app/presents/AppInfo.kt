package app.presents

import app.data2.ApiEndpoint

/**
 * Facts about the running app build, filled once at start-up (AppInitializer) from resources and
 * build values, then read everywhere. Reading a value before it is filled throws.
 */
object AppInfo {
    /** CMS domain the content comes from. */
    var domainId: Int = 0

    /** Build environment name, e.g. the CMS environment the content is taken from. */
    lateinit var buildEnvironment: String

    lateinit var applicationId: String

    /** The app's display name. */
    lateinit var appName: String

    lateinit var versionName: String

    var versionCode: Int = 0

    /** Where the content JSON is fetched from. */
    lateinit var apiEndpoint: ApiEndpoint

    lateinit var cmsAccessToken: String

    lateinit var mvpVersion: String

    var crashlyticsCollectionEnabled: Boolean = false

    val name: String
        get() = appName

    val version: String
        get() = versionName

    /** The build number is the version code; per-build files (databases) are named with it. */
    val buildNumber: Int
        get() = versionCode

    val build: Int
        get() = versionCode

    val domain: Int
        get() = domainId

    val endpoints: ApiEndpoint
        get() = apiEndpoint
}
