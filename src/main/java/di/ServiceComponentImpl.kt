/*
 * Hilt service component: its Builder collects the Service and builds a component that shares the
 * singleton locator it was given.
 */
package di

import android.app.Service
import app.di2.ServiceLocator
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.internal.GeneratedComponent
import pushhandling.PushNotificationServiceInjector

/** A service's component: the push service takes its dependencies from [singletonComponent]. */
class ServiceComponentImpl(
    @JvmField val singletonComponent: ServiceLocator,
    @JvmField val service: Service,
) : ServiceComponent, GeneratedComponent, PushNotificationServiceInjector {

    class Builder(private val singletonComponent: ServiceLocator) : ServiceComponentBuilder {
        private var service: Service? = null

        /**
         * Returns the same builder so calls chain; a later call replaces the stored service.
         */
        override fun service(service: Service): ServiceComponentBuilder = apply { this.service = service }

        /**
         * service(...) must be called before build(); otherwise service!! throws
         * NullPointerException.
         */
        override fun build(): ServiceComponent = ServiceComponentImpl(singletonComponent, service!!)
    }
}
