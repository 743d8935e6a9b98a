package ads

import aegdata.AppDomainSettings

/** The ads configuration, read from the content's domain [settings]. */
class AdsConfigProvider(@JvmField val settings: AppDomainSettings)
