/*
 * Retrofit declarations for one device's topic events. Both calls use the same path, with appId
 * and deviceId substituted: one posts an event, and the other sends a since query value and
 * returns a list of GetTopicsResponseItem.
 */
package app.topics

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TopicSubscriptionApi {

    @POST("app/{appId}/devices/{deviceId}/topics/events")
    suspend fun postTopicEvent(
        @Path("appId") appId: Int,
        @Path("deviceId") deviceId: String,
        @Body body: TopicSubscriptionRequest
    ): TopicSubscriptionResponse

    @GET("app/{appId}/devices/{deviceId}/topics/events")
    suspend fun getTopicEvents(
        @Path("appId") appId: Int,
        @Path("deviceId") deviceId: String,
        @Query("since") since: String
    ): List<GetTopicsResponseItem>
}
