/*
 * Declares Retrofit endpoints for an event registration service, each a suspend function that must
 * be called from a coroutine. authenticate sends the client id, email and password as query
 * parameters and yields an auth code response. fetchAccessToken takes a client id, secret and auth
 * grant and yields an access token response. Both event endpoints take the event id as a path
 * segment and an access token as a query parameter.
 */
package app.registrant

import app.registrant.Registrant as AttendeeRequest
import pulse.GetAccessTokenResponse as AccessTokenResponse
import pulse.RegistrationResponse as AttendeeResponse
import pulse.GetAuthCodeResponse as AuthenticateResponse
import pulse.GetReportsRegistrantsResponse as RegistrantsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface EventRegistrantApi {

    @GET("oauth2/authenticate")
    suspend fun authenticate(
        @Query("client_id") clientId: String,
        @Query("email") username: String,
        @Query("password") password: String
    ): AuthenticateResponse

    @GET("oauth2/access_token")
    suspend fun fetchAccessToken(
        @Query("client_id") clientId: String,
        @Query("client_secret") clientSecret: String,
        @Query("auth_grant") authGrant: String
    ): AccessTokenResponse

    /**
     * Only this call returns a Response wrapper, so a non-2xx status comes back for the caller to
     * inspect. The body-returning calls here throw an HttpException instead.
     */
    @POST("events/{event_id}/registrants")
    suspend fun registerAttendee(
        @Path("event_id") evenId: String,
        @Query("access_token") accessToken: String,
        @Body body: AttendeeRequest
    ): Response<AttendeeResponse>

    @GET("events/{event_id}/reports/registrants")
    suspend fun getRegistrants(
        @Path("event_id") eventId: String,
        @Query("registration_code") registrationCode: String,
        @Query("access_token") accessToken: String
    ): RegistrantsResponse
}
