package app.push.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Api with pinpoint actions
 */
public interface PinpointApi {

    /**
     * Register a new endpoint by ID to retreive amp messages corresponding to the pinpoint ID
     */
    @POST("app/{appId}/device/{deviceId}/endpoint")
    public suspend fun registerEndpoint(
        @Path("appId") appId: Int,
        @Path("deviceId") deviceId: String,
        @Body body: EndpointIdRequestBody,
    )

    /**
     * Fetches list of amp messages based on the pinpoint endpoint id
     */
    @GET("app/{appId}/messaging/pinpoint/history/android")
    public suspend fun fetchMessageHistory(
        @Path("appId") appId: Int,
        @Query("endpointid") endpointId: String,
    ): AmpMessagesResponseBody
}
