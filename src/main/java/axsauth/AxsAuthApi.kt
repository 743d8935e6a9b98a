package axsauth

/**
 * The ticketing partner's auth API (base URL from the domain setting `axs_partner_auth_url`),
 * built by Retrofit over the client that carries [AxsAuthInterceptor]. It declares only the calls
 * the app makes.
 */
interface AxsAuthApi
