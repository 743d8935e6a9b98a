package com.synotec.amp.appstartup

import android.app.Application
import app.presents.AppInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import com.synotec.amp.R
import androidx.startup.InitializationProvider
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J2: the manifest's start-up provider runs the initializers; AppInitializer fills AppInfo from resources. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppInitializerTest {

    @Test
    fun appInfoIsFilledFromResourcesAtStart() {
        // Robolectric does not create the manifest's providers itself; the platform does before onCreate.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.synotec.amp.androidx-startup")
        assertEquals(1, AppInfo.domainId)
        val context = RuntimeEnvironment.getApplication()
        assertEquals(context.getString(R.string.api_host), AppInfo.apiEndpoint.appName)
        assertFalse(AppInfo.crashlyticsCollectionEnabled)
    }
}
