/*
 * Retrofit suspend calls that add or remove one item in a device's favorites for an app, by HTTP
 * PUT and DELETE on one shared path.
 */
package schedule

import retrofit2.http.DELETE as b_2
import retrofit2.http.PUT as p_2
import retrofit2.http.Path as s_2

interface FavoritesApi {
    @p_2("{appId}/devices/{deviceId}/favorites/{itemId}")
    suspend fun addFavorite(
        @s_2("appId") appId: Int,
        @s_2("deviceId") deviceId: String,
        @s_2("itemId") itemId: Int
    )

    /**
     * Same path as the add call, so removal takes the same three ids.
     */
    @b_2("{appId}/devices/{deviceId}/favorites/{itemId}")
    suspend fun removeFavorite(
        @s_2("appId") appId: Int,
        @s_2("deviceId") deviceId: String,
        @s_2("itemId") itemId: Int
    )
}
