/*
 * Keeps each mission's chosen map type and lists the maps and basemaps a portal offers. A
 * mission's map list comes from the PortalNetworkMediator database, either once through a blocking
 * lookup or as a flow. Each mission entry becomes one Online map per map id. Basemaps are read
 * from the portal's gallery group, loaded with their thumbnails and cached in memory. The chosen
 * map type is stored as JSON in the key-value store under a per-mission key.
 */
package app.files

import android.util.Log
import app.crypto.await
import app.crypto.awaitLoad
import app.entity.data.EncodedPayload
import app.entity.data.MapType
import app.mission.MapState
import app.mission.common.KeyValueStore
import app.mission.common.Repository
import app.mission2.MissionInfo
import app.portal2.PortalNetworkMediator
import com.esri.arcgisruntime.mapping.Basemap
import com.esri.arcgisruntime.portal.PortalQueryParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class MapRepositoryImpl(
    private val sharedPref: KeyValueStore
) : Repository {

    /**
     * A mission's key is this prefix plus its id, so mission "42" is stored under
     * "CURRENT_MAP_TYPE_42". getRecord, getRecordFlow and setRecord must all build the key the
     * same way.
     */
    private val keyPrefix = "CURRENT_MAP_TYPE_"
    /**
     * Empty means not fetched yet. An empty fetch result also leaves it empty, so the next call
     * fetches again.
     */
    private var cachedBasemaps: Collection<EncodedPayload> = emptyList()

    /**
     * Blocks the calling thread until the lookup on the IO dispatcher finishes. A mission with no
     * entry gives an empty list.
     */
    override fun getFileList(missionId: String): Collection<MapType.Online> = runBlocking(Dispatchers.IO) {
        PortalNetworkMediator.portalDatabase
            .findByMissionId(missionId)
            .toMapItems()
    }

    suspend fun getBaseMaps(): Collection<EncodedPayload> {
        val error = Throwable("Failed to fetch basemaps")
        // Chooses the vector or the raster gallery query from the portal info. If the chosen query
        // is null, the method throws before any network call.
        val groupQuery = (if (PortalNetworkMediator.portalWrapper.portal.portalInfo.useVectorBasemaps()) {
            PortalNetworkMediator.portalWrapper.portal.portalInfo.vectorBasemapGalleryGroupQuery
        } else {
            PortalNetworkMediator.portalWrapper.portal.portalInfo.basemapGalleryGroupQuery
        }) ?: throw error

        // Runs two queries. The first finds the gallery group. The second asks for up to 20 web
        // maps from the first group found, sorted by title. If no group is found, the !! throws
        // inside mapCatching and the result becomes a failure.
        val result = runCatching {
            PortalNetworkMediator.portalWrapper.portal.findGroupsAsync(PortalQueryParameters(groupQuery)).await()
        }.mapCatching { resultSet ->
            resultSet.results.firstOrNull()?.let { basemapGroup ->
                val portalQueryParams = PortalQueryParameters().apply {
                    sortField = "title"
                    sortOrder = PortalQueryParameters.SortOrder.ASCENDING
                    query =
                        "group:\"${basemapGroup.groupId}\"" + " AND (" + "type:\"${"Web Map"}\"" + " AND" + " -type:\"${"Web Mapping Application"}\")"
                    limit = 20
                }
                PortalNetworkMediator.portalWrapper.portal.findItemsAsync(portalQueryParams).await()
            }!!
        }.mapCatching { resultSet ->
            val basemaps = LinkedHashSet<EncodedPayload>()
            for (portalItem in resultSet.results) {
                // Items that fail to load or have no thumbnail are skipped
                runCatching { portalItem.awaitLoad() }
                    .mapCatching { loadedItem -> loadedItem to portalItem.fetchThumbnailAsync().await() }
                    .onSuccess { (loadedItem, thumbnail) ->
                        if (thumbnail != null) {
                            val title = loadedItem.title
                            basemaps.add(
                                EncodedPayload(
                                    title,
                                    MapState.Loaded(Basemap(loadedItem)),
                                    thumbnail
                                )
                            )
                        }
                    }
            }
            basemaps
        }

        // Any failure in the chain is logged, then replaced by the single generic error.
        val failure = result.exceptionOrNull()
        if (failure != null) {
            Log.e(javaClass.name, failure.toString())
            throw error
        }
        return result.getOrNull() ?: throw error
    }

    override suspend fun getBasemaps(): Collection<EncodedPayload> {
        // Only the first non-empty result is cached, and it is never refreshed afterwards.
        if (cachedBasemaps.isEmpty()) {
            cachedBasemaps = getBaseMaps()
        }
        return cachedBasemaps
    }

    override fun getRecord(missionId: String): MapType? {
        // A missing key gives null. Malformed JSON makes decodeFromString throw.
        return (sharedPref.get("$keyPrefix$missionId") as String?)
            ?.let { json -> Json.decodeFromString(MapType.Companion.serializer(), json) }
    }

    // The observed flow emits the key; the stored value is read back for it.
    override fun getRecordFlow(missionId: String): Flow<MapType?> =
        sharedPref.observe("$keyPrefix$missionId").map { key ->
            val json = sharedPref.get(key) as String?
            if (json != null) {
                Json.decodeFromString(MapType.Companion.serializer(), json)
            } else {
                null
            }
        }

    override fun setRecord(missionId: String, currentMap: MapType) {
        sharedPref.put("$keyPrefix$missionId", Json.encodeToString(MapType.Companion.serializer(), currentMap))
    }

    override fun observeOnlineMaps(missionId: String): Flow<Collection<MapType.Online>> =
        PortalNetworkMediator.portalDatabase
            .observeByMissionId(missionId)
            .map { it.toMapItems() }

    private fun MissionInfo?.toMapItems(): Collection<MapType.Online> =
        this?.let { entry ->
            val showIndices = entry.mapIds.size > 1
            entry.mapIds.mapIndexed { index, portalItemId ->
                val title = if (showIndices && index > 0) {
                    "${entry.title} ($index)"
                } else {
                    entry.title
                }
                MapType.Online(
                    entry.missionId,
                    portalItemId,
                    title
                )
            }
        } ?: emptyList()
}
