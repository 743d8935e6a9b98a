/*
 * Bundles the regions cache, API and manager Koin modules into one SDK plugin.
 */
package com.belrelia.sdk.regions

import com.belrelia.sdk.AxsSdkPlugin

class AXSRegions : AxsSdkPlugin(cache + api + managers)
