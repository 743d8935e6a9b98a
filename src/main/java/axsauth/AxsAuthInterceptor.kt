package axsauth

import aegdata.AppDomainSettings
import app.device.DeviceIdProvider
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The interceptor of the ticketing partner's auth client ([AxsAuthApi]), built with this
 * installation's device id and the domain settings. Requests pass on as they are.
 */
class AxsAuthInterceptor(
    val deviceIdProvider: DeviceIdProvider,
    val domainSettings: AppDomainSettings,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
