package com.synotec.amp.appstartup

import android.content.Context
import app.presents.AppInfo
import com.synotec.amp.R
import com.synotec.source.feature.startup.BaseAppInitializer
import app.data2.ApiEndpoint

/**
 * Fills [AppInfo] from resources and build values before the base startup work runs.
 */
class AppInitializer : BaseAppInitializer() {
    /**
     * Returns no dependencies, so this initializer has nothing it must wait for.
     */
    override fun dependencies(): List<Nothing> {
        return emptyList()
    }

    override fun create(context: Context): Unit {
        initialize(context)
    }

    /**
     * AppInfo has to be completely filled before super.initialize, because the base logging setup
     * and the application read these values.
     */
    override fun initialize(context: Context) {
        AppInfo.apply {
            domainId = context.resources.getInteger(R.integer.domain_id)
            appName = context.getString(R.string.app_name)
            buildEnvironment = context.resources.getString(R.string.build_environment)
            // Application id and version values are fixed literals, not read from the build
            // configuration.
            applicationId = "com.example.concerts"
            versionName = "1.0.5"
            versionCode = 19
            apiEndpoint = ApiEndpoint(context.resources.getString(R.string.api_host))
            cmsAccessToken = context.resources.getString(R.string.cms_access_token)
            mvpVersion = context.getString(R.string.mvp_version)
            crashlyticsCollectionEnabled = context.resources.getBoolean(R.bool.crashlytics_collection_enabled)
        }

        super.initialize(context)
    }
}
