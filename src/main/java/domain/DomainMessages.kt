package domain

import aegdata.AppDomainSettings
import app.data2.ResourceRepository
import contextutil.ContextResources
import dispatch.DispatcherProvider

/**
 * The messages of the content's domain: from its [settings], with linked resources resolved by
 * [resourceRepository], on [dispatchers], and the app's own strings from [contextResources].
 */
class DomainMessages(
    @JvmField val settings: AppDomainSettings,
    @JvmField val resourceRepository: ResourceRepository,
    @JvmField val dispatchers: DispatcherProvider,
    @JvmField val contextResources: ContextResources,
)
