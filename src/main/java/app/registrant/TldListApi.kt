/*
 * Fetches the top-level domain list file as raw text inside a Response.
 */
package app.registrant

import retrofit2.Response
import retrofit2.http.GET

interface TldListApi {

    @GET("tlds-alpha-by-domain.txt")
    suspend fun fetchTldList(): Response<String>
}
