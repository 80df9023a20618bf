/*
 * Declares the mission server's REST calls as Retrofit suspend GET endpoints, each resolved
 * against the service's base URL. The two mission calls put the mission id in the path and send
 * the token both as a query parameter and as an Authorization header; the self and health-check
 * calls send it only as a query parameter.
 */
package app.mission.net

import app.mission2.MissionInfo
import app.entity.data.DataServerInfo
import connection.ServerHealthCheck
import connection.SocketConnectionInfo
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface MissionService {
    @GET("rest/services/{id}/MissionServer?f=json")
    suspend fun getMissionServer(
        @Path("id") missionId: String,
        @Query("token") token: String,
        @Header("Authorization") bearerToken: String
    ): MissionInfo

    @GET("rest/services/{id}/MissionServer/connectionInfo?f=json&appId=arcgisMissionResponder")
    suspend fun getConnectionInfo(
        @Path("id") missionId: String,
        @Query("token") token: String,
        @Header("Authorization") bearerToken: String
    ): SocketConnectionInfo

    @GET("rest/self?f=pjson")
    suspend fun getSelfInfo(
        @Query("token") token: String): DataServerInfo

    @GET("rest/info/healthcheck?f=pjson")
    suspend fun getHealthCheck(
        @Query("token") token: String
    ): ServerHealthCheck
}
