package links

import aegdata.AppDomainSettings

/** The links the content's domain [settings] name. */
class DomainLinks(@JvmField val settings: AppDomainSettings)
