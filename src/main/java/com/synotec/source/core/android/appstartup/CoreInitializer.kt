/*
 * An App Startup initializer that starts the Maps SDK with the latest renderer on the application
 * context, and it depends on no other initializer.
 */
package com.synotec.source.core.android.appstartup

import android.content.Context
import androidx.startup.Initializer
import com.google.android.gms.maps.MapsInitializer

class CoreInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        MapsInitializer.initialize(context.applicationContext, MapsInitializer.Renderer.LATEST, null)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
