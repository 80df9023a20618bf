/*
 * Mediates between the signed-in ArcGIS portal and the app's mission model, turning portal items,
 * groups, users and feature-layer rows into missions, members, teams, messages, tasks, reports and
 * map areas. Most calls first look up the mission's stored layer and group info in the Room DAO
 * and return an empty result when none is stored. setPortal must run first: it fills portalWrapper
 * and launches access verification and sync jobs. Those jobs publish through the authorized flow,
 * while clearSession resets the shared flows and the network cache. Calls that need the signed-in
 * user throw UnknownHostException when the portal is not loaded.
 */
package app.portal2

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.room.Room
import app.arcgis.await
import app.arcgis.awaitAll
import app.arcgis.awaitLoad
import app.arcgis.awaitValues
import app.arcgis.loadAll
import app.arcgis.loadPackage
import app.crypto.parseColorFromFopsContent
import app.crypto.parseGeometryTypeFromFopsContent
import app.coroutine.AppDispatchers
import app.coroutine.JobScopeHolder
import app.di.koinApplication
import app.geo.ConnectionField
import app.geo.MessageField
import app.entity.data.Attachment
import app.entity.data.Location2
import app.mission.data.MissionArcgisInfoDao
import app.mission.model.LocationTrack
import app.mission.model.Member
import app.mission.model.MemberDetails
import app.mission.model.MemberPresence
import app.mission.model.Message
import app.mission.model.Mission
import app.mission.model.Material
import app.mission.model.OfflineMapArea
import app.mission.model.Report
import app.mission.model.ReportForm
import app.mission.model.Task
import app.mission.model.Team
import app.mission.model.TeamInfo
import app.mission.model.copy
import app.mission.net.ServiceFactory
import connection.ServerListInfo
import app.mission.MemberRole
import app.mission.MissionRole
import app.mission2.LayerInfo
import app.network.NetworkModule
import app.portal.GroupUserList
import app.portal.PortalWrapper
import app.portal.QueryBuilder
import app.portal.buildFeatureId
import app.portal.epochMillisToInstant
import app.portal.getMissionGroup
import app.portal.groupToTeam
import app.portal.optionalAttribute
import app.portal.parseLayerId
import app.portal.parseMemberFromJson
import app.portal.parseReportForm
import app.portal.portalItemToMissionItem
import app.portal.queryAllFeatures
import app.portal.getArcGISAttachments
import app.portal.createAndAddFeatures
import app.portal.required as requireAttribute
import app.portal.resolveReportForm
import app.portal.toAttachment
import app.portal.toFeature
import app.portal.toMapItem
import app.portal.toPreplannedArea
import app.portal.toPresenceStatus
import app.portal.toReport
import app.portal.toTask
import app.portal.toTrack
import app.attachments.getFederatedToken
import app.portal.toLocation
import app.session.PortalSyncManager
import com.esri.arcgisruntime.loadable.LoadStatus
import com.esri.arcgisruntime.mapping.ArcGISMap
import com.esri.arcgisruntime.mapping.MobileMapPackage
import com.esri.arcgisruntime.portal.Portal
import com.esri.arcgisruntime.portal.PortalGroup
import com.esri.arcgisruntime.portal.PortalQueryParameters
import com.esri.arcgisruntime.portal.PortalUser
import com.esri.arcgisruntime.tasks.offlinemap.OfflineMapTask
import com.esri.responder.architecture.network.arcgis.impl.room.PortalDatabase
import com.esri.responder.elevenone.R
import com.google.gson.reflect.TypeToken
import java.net.UnknownHostException
import java.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Maps between the portal and its feature services on one side and the app's mission model on the other.
 */
object PortalNetworkMediator {

    /**
     * Built when the object is first touched, from the Koin-provided Context and a database name
     * taken from resources. Every mission lookup below goes through this DAO.
     */
    val portalDatabase: MissionArcgisInfoDao = Room
        .databaseBuilder(
            koinApplication.koin.get<Context>(),
            PortalDatabase::class.java,
            koinApplication.koin.get<Context>().getString(R.string.responder_portal_database_name)
        )
        .build()
        .portalDao()


    /**
     * Assigned only in setPortal. Any call that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var portalWrapper: PortalWrapper

    /**
     * Holds the jobs launched by setPortal, so the next setPortal can cancel them all with one
     * call.
     */
    val scope = JobScopeHolder()

    /**
     * Nullable, but the code here only ever writes true or false to it, starting from false.
     * verifyPortalAccess sets it and clearSession resets it.
     */
    internal val authorized = MutableStateFlow<Boolean?>(false)
    val authorizedState: StateFlow<Boolean?> = authorized

    /**
     * Only reset to false here, in clearSession; callers read it through loadingState.
     */
    internal val loading = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = loading

    /**
     * Any failure in the chain sets authorized to false, because the catch takes every Throwable.
     * That covers a failed request, a missing server entry, a token error or a failed health
     * check.
     */
    internal suspend fun verifyPortalAccess(portal: Portal) {
        try {
            val uri = "${portal.uri}/sharing/rest/portals/0123456789ABCDEF/servers/?f=json"
            val infoFuture = portal.sendRequestAsync(uri)
            val info = NetworkModule.gson.fromJson(infoFuture.await(), ServerListInfo::class.java)
            // The !! turns a missing server entry into an exception, which the catch below maps to
            // authorized = false.
            val missionHostFull = info.servers.firstOrNull { it.serverType == "MissionServer" }!!
            val imageHostFull = info.servers.firstOrNull { it.serverRole == "HOSTING_SERVER" }!!

            // The federated token is requested for both the mission server and the hosting server
            // found above. Its token string is then sent with the health check.
            val token = getFederatedToken(portal, missionHostFull, imageHostFull)

            val connectionInfo = ServiceFactory
                .createService("${missionHostFull.url}/", portalWrapper.credential)
                .getHealthCheck(token.token)

            // The only path that can set authorized to true: the health check answered and
            // reported success.
            authorized.value = connectionInfo.success
        } catch (t: Throwable) {
            authorized.value = false
        }
    }

    suspend fun createLocationTracks(
        missionId: String,
        tracks: List<LocationTrack>
    ): Map<String, LocationTrack> {
        // The mission lookup runs before the empty check, so an unknown mission and an empty track
        // list both give an empty map.
        val missionInfo = portalDatabase.findByMissionId(missionId) ?: return linkedMapOf()

        if (tracks.isEmpty()) {
            return linkedMapOf()
        }

        return try {
            val edits = tracks.map { it.toFeature() }

            // The tracks are converted to features in input order and sent as one
            // createAndAddFeatures call on the layer info the mission returns for 6.
            val result = createAndAddFeatures(missionInfo.getLayerInfo(6), edits, 500)

            val created = linkedMapOf<String, LocationTrack>()
            // Each result entry pairs a feature with its edit result. Only entries whose edit
            // error is null are turned back into tracks, so failed edits drop out silently. Any
            // thrown exception instead yields an empty map.
            for ((id, edit) in result) {
                if (edit.second.error == null) {
                    created[id] = edit.first.toTrack(missionInfo)
                }
            }
            created
        } catch (e: Exception) {
            Log.e("PortalNetworkImpl", "Failed", e)
            linkedMapOf()
        }
    }

    suspend fun fetchArcGISFeatureItemAttachments(
        missionId: String,
        attachmentSource: Attachment.Source,
        info: LayerInfo
    ): Collection<Attachment> {
        // Only Message, Task and Report sources carry a remote id; every other source type throws.
        // The chosen id goes through parseLayerId and is made a string for the feature-id clause.
        val reportsId: String = when (attachmentSource) {
            is Attachment.Source.Message -> attachmentSource.messageId
            is Attachment.Source.Task -> attachmentSource.taskId
            is Attachment.Source.Report -> attachmentSource.reportId
            else -> throw Exception("Local Source not supported")
        }
            .parseLayerId()
            .toString()

        // queryAllFeatures returns a pair; only its second element, the matching features, is
        // used.
        val features = info.queryAllFeatures(QueryBuilder.featureIdClause(reportsId, info))
            .second

        val attachments = getArcGISAttachments(features)
        // Attachments come back grouped per feature, so the groups are flattened into one list,
        // each tagged with the mission and the source.
        return attachments.flatMap {
            it.value.map {
                it.toAttachment(missionId, attachmentSource)
            }
        }
    }

    suspend fun getMemberDetails(
        missionId: String,
        username: String
    ): MemberDetails {

        // The DAO read runs on the IO dispatcher. The rest of this method awaits portal calls on
        // the caller's context.
        val missionInfo = withContext(AppDispatchers.ioDispatcher) { portalDatabase.findByMissionId(missionId) }

        val groupId = missionInfo?.groupId

        // Role resolution: no stored groupId gives UNKNOWN, and a portal that is not loaded throws
        // UnknownHostException. Otherwise the group is loaded and its owner is checked before its
        // admins, so a user who is both owner and admin gets OWNER. A user who is neither gets
        // MEMBER.
        val role = if (groupId == null) {
            MemberRole.UNKNOWN
        } else if (portalWrapper.portal.loadStatus == LoadStatus.LOADED) {
            val missionGroup = PortalGroup(portalWrapper.portal, groupId).awaitLoad()
            val groupUsers = missionGroup.fetchGroupUsersAsync().await()
            // A null admin list is treated as empty, so such a group yields only OWNER or MEMBER.
            val admins = groupUsers.admins ?: emptyList()
            val owner = missionGroup.owner

            when {
                owner == username -> MemberRole.OWNER
                admins.contains(username) -> MemberRole.LEAD
                else -> MemberRole.MEMBER
            }
        } else {
            throw UnknownHostException()
        }

        // Now get other user information
        val userJson = portalWrapper
            .sendRequest("${portalWrapper.getUri()}/sharing/rest/portals/0123456789ABCDEF/users?f=pjson&username=$username")
            .await()
        // A second lookup of the same user, as a PortalUser, supplies the tags that phone and call
        // sign are read from. The raw JSON above supplies the other fields.
        val userResult = portalWrapper.getUser(username).awaitLoad()

        val userContactInfo = getUserContactInfo(
            userResult
        )

        return parseMemberFromJson(
            userJson,
            username,
            userContactInfo.first,
            userContactInfo.second,
            role
        )
    }

    suspend fun getMemberPresence(missionId: String): Collection<MemberPresence> {
        // Every row of the layer info returned for 2 is read with the "1=1" clause. Presence is
        // built per username in row order.
        val missionInfo = portalDatabase.findByMissionId(missionId) ?: return emptyList()

        val trackingEntries = missionInfo.getLayerInfo(2).queryAllFeatures("1=1")
            .second

        val presences = LinkedHashMap<String, MemberPresence>()
        for (feature in trackingEntries) {
            // Rows without a username attribute are skipped. The casts for status and app id,
            // however, throw if those attributes are missing or of another type.
            if (!feature.attributes.containsKey(ConnectionField.USERNAME.key)) {
                continue
            }
            val username = feature.attributes[ConnectionField.USERNAME.key] as String
            val status = feature.attributes[ConnectionField.STATUS.key] as Int
            // Status 1, 2 and 0 are the known tracking states, anything else counts as invalid (4)
            val statusCode = when (status) {
                1 -> 1
                2 -> 2
                0 -> 3
                else -> 4
            }
            val presenceStatus = statusCode.toPresenceStatus()
            val isValid = statusCode != 4

            val appId = feature.attributes[ConnectionField.APP_ID.key] as String
            // An app id that matches no MissionRole key falls back to UNKNOWN. That role is
            // neither responder nor manager, so it yields MemberType NONE.
            val app = MissionRole.values().firstOrNull { it.key == appId } ?: MissionRole.UNKNOWN
            val isResponder = app == MissionRole.RESPONDER
            val isManager = app == MissionRole.MANAGER

            // Connection type follows the ordinal of the mapped presence status: ordinals 0 and 1
            // mean SERVER, 2 means DISCONNECTED. Any higher ordinal throws and ends the whole
            // call.
            val connection = when (presenceStatus.ordinal) {
                0, 1 -> MemberPresence.MemberConnectionType.SERVER
                2 -> MemberPresence.MemberConnectionType.DISCONNECTED
                else -> throw NoWhenBranchMatchedException()
            }

            // A later row for the same username replaces state and connection and may widen the
            // member type. Example: a valid manager row gives MANAGER, then a valid responder row
            // gives BOTH, then an invalid row of either app gives NONE.
            presences[username] = if (presences.containsKey(username)) {
                val existing = presences.getValue(username)
                val wasResponder = existing.memberType == MemberPresence.MemberType.RESPONDER
                val wasManager = existing.memberType == MemberPresence.MemberType.MANAGER
                // A member seen in both apps is reported as using both
                val appType = when {
                    isValid && (existing.memberType == MemberPresence.MemberType.BOTH ||
                            isResponder && wasManager || isManager && wasResponder) -> MemberPresence.MemberType.BOTH
                    isValid && isResponder -> MemberPresence.MemberType.RESPONDER
                    isValid && isManager -> MemberPresence.MemberType.MANAGER
                    else -> MemberPresence.MemberType.NONE
                }
                existing.copy(memberType = appType, memberState = presenceStatus, memberConnectionType = connection)
            } else {
                val appType = when {
                    isValid && isResponder -> MemberPresence.MemberType.RESPONDER
                    isValid && isManager -> MemberPresence.MemberType.MANAGER
                    else -> MemberPresence.MemberType.NONE
                }
                MemberPresence.empty().copy(
                    memberUserName = username,
                    memberType = appType,
                    memberState = presenceStatus,
                    memberConnectionType = connection
                )
            }
        }
        // toSet drops equal presence values before the result is returned as a list.
        return presences.values.toSet().toList()
    }

    /**
     * Download and parse the messages into objects
     */
    suspend fun getMessages(
        missionId: String,
        start: Instant,
        end: Instant,
        includeStale: Boolean
    ): Collection<Message> {
        // An unknown mission returns empty before the portal is checked. A known mission with an
        // unloaded portal throws UnknownHostException.
        val missionInfo = portalDatabase.findByMissionId(missionId) ?: return emptyList()

        val messageLayer = missionInfo.getLayerInfo(4)
        if (portalWrapper.portal.loadStatus != LoadStatus.LOADED) {
            throw UnknownHostException()
        }
        val authName = portalWrapper.portal.user.username
        // The query is built from the signed-in username and the start and end instants by
        // QueryBuilder.editedBetween.
        val features = messageLayer.queryAllFeatures(QueryBuilder.editedBetween(authName, start, end))
            .second

        // Taken once, before any rows are mapped, so every message is compared against the same
        // instant, 60 seconds after the call began.
        val staleCutoff = Instant.now().plusSeconds(60L)
        val messages = features.map { feature ->
            val attachments = getArcGISAttachments(feature)
            val attributes = feature.attributes

            // Missing required attributes throw from requireAttribute. A single malformed row, or
            // a type code other than 0 or 1, fails the whole call rather than skipping that row.
            val typeCode = attributes.requireAttribute<Number>(MessageField.MSG_TYPE).toInt()
            val type = when (typeCode) {
                0 -> Message.MessageType.CHAT
                1 -> Message.MessageType.GEOMESSAGE
                else -> throw Exception("No message type available for type code: $typeCode")
            }
            // Only geomessages carry a sketch
            val sketch = when (type) {
                Message.MessageType.CHAT -> null
                // Only geomessages read the sketch as a required attribute. That is why the
                // sketch!! uses below, which all sit in GEOMESSAGE branches, never see null.
                Message.MessageType.GEOMESSAGE -> attributes.requireAttribute<String>(MessageField.MSG_SKETCH)
            }
            val id = buildFeatureId(
                attributes.requireAttribute<Number>(MessageField.ID).toLong(),
                missionInfo.getLayerInfo(4).serviceUrl
            )
            val messageMissionId = attributes.requireAttribute<String>(MessageField.MISSION_ID)
            val messageId = attributes.requireAttribute<String>(MessageField.MSG_ID)
            val appId = attributes.requireAttribute<String>(MessageField.APP_ID)
            val app = MissionRole.values().firstOrNull { it.key == appId } ?: MissionRole.UNKNOWN
            val sender = attributes.requireAttribute<String>(MessageField.MSG_SENDER)
            // Members are stored as one comma-separated string. For example, "a,b,a" becomes the
            // set {a, b}, and a missing value becomes an empty set.
            val members = attributes.optionalAttribute<String>(MessageField.MSG_MEMBERS)
                ?.split(",")
                ?.toSet()
                ?: emptySet()
            val teamsJson = attributes.optionalAttribute<String>(MessageField.MSG_TEAMS)
            // Teams are stored as a JSON array of ids. A missing attribute, or JSON that parses to
            // null, gives an empty set. Each id becomes a TeamInfo with an empty name and no
            // members.
            val teams = if (teamsJson != null) {
                NetworkModule.gson.fromJson<Set<String>>(teamsJson, object : TypeToken<Set<String>>() {}.type)
                    ?: emptySet()
            } else {
                emptySet()
            }
            val timestamp = Instant.ofEpochMilli(
                attributes.requireAttribute<Number>(MessageField.MSG_TIMESTAMP).toLong()
            )
            val content = attributes.optionalAttribute<String>(MessageField.MSG_CONTENT)
            val threadId = attributes.requireAttribute<String>(MessageField.MSG_THREAD_ID)
            val sketchText = when (type) {
                Message.MessageType.CHAT -> null
                Message.MessageType.GEOMESSAGE -> sketch!!
            }
            val sketchStyle = when (type) {
                Message.MessageType.CHAT -> null
                Message.MessageType.GEOMESSAGE -> sketch!!.parseGeometryTypeFromFopsContent()
            }
            val sketchGeometry = when (type) {
                Message.MessageType.CHAT -> null
                Message.MessageType.GEOMESSAGE -> sketch!!.parseColorFromFopsContent()
            }
            val staleTime = Instant.ofEpochMilli(
                attributes.requireAttribute<Number>(MessageField.MSG_STALE).toLong()
            )
            val createdUser = attributes.requireAttribute<String>(MessageField.CREATED_USER)
            val createdDate = Instant.ofEpochMilli(
                attributes.requireAttribute<Number>(MessageField.CREATED_DATE).toLong()
            )
            val lastEditedUser = attributes.requireAttribute<String>(MessageField.LAST_EDITED_USER)
            val lastEditedDate = epochMillisToInstant(
                attributes.requireAttribute<Number>(MessageField.LAST_EDITED_DATE).toLong()
            )
            val geometry = feature.geometry
            // Rows without geometry get a fixed 0.0, 0.0 location with null extras instead of
            // failing.
            val location = if (geometry != null) {
                geometry.toLocation(attributes.optionalAttribute<String>(MessageField.DATA_SOURCE))
            } else {
                Location2(0.0, 0.0, null, null)
            }
            val attachmentIds = attachments.map { it.id.toString() }.toSet()

            // includeStale is passed inverted as one of the trailing flags; the stale filter below
            // is applied either way.
            Message(
                id, messageMissionId, messageId, app, type, sender, members, teams.map { TeamInfo(it, "", emptySet()) }.toSet(), timestamp, content,
                threadId, null, null, sketchText, sketchStyle, sketchGeometry, staleTime, createdUser, createdDate,
                lastEditedUser, lastEditedDate, location, attachmentIds,
                !includeStale, true, true
            )
        }

        // Keep only messages that stay valid for at least another minute
        return messages.filter { it.staleTime >= staleCutoff }.toSet()
    }

    suspend fun getMission(missionId: String): Mission? {

        // The item id, the Mission type and the StatusActive keyword are combined in one query,
        // limited to a single result.
        val query = "id:$missionId AND type:Mission AND typekeywords:StatusActive"
        val query1 = PortalQueryParameters(query, 1)

        val portalItems = portalWrapper.findItems(query1).await()


        // The loaded check comes after the item search, so the search is already sent even when
        // this call then throws UnknownHostException.
        if (portalWrapper.portal.loadStatus != LoadStatus.LOADED) {
            throw UnknownHostException()
        }
        val username = portalWrapper.portal.user.username
        val selfUser = portalWrapper.getUser(username).awaitLoad()
        if (selfUser.loadStatus != LoadStatus.LOADED) {
            throw Exception("Unable to load user")
        }
        // Filter out results which are not part of user's missions
        val userMissions = selfUser.groups.map { it.groupId }
        // A found item whose mission group is not among the user's groups yields null, the same
        // result as no item at all.
        return portalItems.results.firstOrNull()
            ?.takeIf { it.getMissionGroup() in userMissions }
            ?.toMapItem()
    }

    suspend fun getNorneToAreas(missionId: String): Collection<OfflineMapArea> {

        val missionInfo = portalDatabase.findByMissionId(missionId) ?: return emptyList()

        // Only the first stored map id is used; a mission without map ids returns empty.
        val mapId = missionInfo.mapIds.firstOrNull() ?: return emptyList()

        val item = portalWrapper.getItem(mapId)

        val offlineMapTask = OfflineMapTask(item)
        // Each area is keyed to its package items, so the area size below is the sum of those
        // items' sizes.
        val obroNor = offlineMapTask
            .preplannedObroNorAsync
            .await()
            .associateWith { it.packageItems }

        // Compute area sizes
        return obroNor.map { (mapArea, portalItems) ->
            mapArea.awaitLoad().toPreplannedArea(
                missionId,
                mapId,
                portalItems.sumOf { it.size }
            )
        }
    }

    suspend fun getTorsaTia(missionId: String): Collection<Material> {

        val missionInfo = portalDatabase.findByMissionId(missionId) ?: return emptyList()

        val queryParams = PortalQueryParameters()
        queryParams.sortField = "modified"
        queryParams.sortOrder = PortalQueryParameters.SortOrder.DESCENDING
        // Searches items in the mission's group within the portal's organization, newest modified
        // first. A portal info without an organization id throws instead of searching.
        queryParams.query = portalWrapper
            .portalInfo
            .organizationId
            .run {
                this ?: throw RuntimeException("No Org Id?")
            }.let { org ->
                QueryBuilder.groupQuery(missionInfo.groupId, org)
            }

        // At most 1000 items are requested; the code here fetches no further pages.
        queryParams.setLimit(1000)

        // All returned items are loaded first. Any item with a tag containing
        // "Non-Additional-Material" is then dropped before conversion.
        return portalWrapper.findItems(queryParams)
            .await()
            .results
            .loadAll()
            .mapNotNull { item ->
                val include = item.tags.none { it.contains("Non-Additional-Material") }
                item.takeIf { include }?.portalItemToMissionItem(missionId)
            }
    }

    suspend fun getMissionMembers(missionId: String): Collection<Member> {
        val dao = portalDatabase
        // The mission is looked up twice: the first read only decides whether to return an empty
        // list early, the second supplies the group id.
        if (withContext(AppDispatchers.ioDispatcher) { dao.findByMissionId(missionId) } == null) {
            return emptyList()
        }
        val missionInfo = withContext(AppDispatchers.ioDispatcher) { dao.findByMissionId(missionId) }
        val missionGroup = missionInfo?.groupId ?: throw Exception("MissionInfo not found in DB")


        val url =
            "${
            portalWrapper.getUri()
            }/sharing/rest/community/groups/$missionGroup/userList?f=json&num=100"
        val resultText =
            portalWrapper.sendRequest(Uri.parse(url).buildUpon().toString()).await()
        val result = NetworkModule.gson.fromJson(resultText, GroupUserList::class.java)

        // A negative nextStart means the first page already holds every member
        val users = if (result.nextStart < 0) {
            result.users
        } else {
            (0..result.total step result.num)
                .map {
                    val newUrl = Uri.parse(
                        "${portalWrapper.getUri()}" +
                                "/sharing/rest/community/groups/$missionGroup/userList?f=json&num=100"
                    )
                        .buildUpon().appendQueryParameter("start", it.toString()).toString()
                    val gson = NetworkModule.gson
                    gson.fromJson(portalWrapper.sendRequest(newUrl).await(), GroupUserList::class.java)
                }
                .flatMap { it.users }
        }

        return users.map { it.toMember() }
    }

    suspend fun getMissionTeams(missionId: String): Collection<Team> {
        // An unknown mission returns empty before the mission item is fetched.
        val missionInfo = withContext(AppDispatchers.ioDispatcher) { portalDatabase.findByMissionId(missionId) } ?: return emptyList()

        val missionItem = portalWrapper.getItem(missionId)

        // The item's data is read fully as text and closed by use. It must hold a "teams" array,
        // because getJSONArray throws when the key is absent.
        val data = missionItem.fetchDataAsync().await().bufferedReader().use { it.readText() }

        val teamIDs = mutableListOf<String>()
        val jsonObject = JSONObject(data)
        val teamsJson = jsonObject.getJSONArray("teams")
        (0 until teamsJson.length()).forEach { index ->
            val teamJson = teamsJson.getJSONObject(index)
            val id = teamJson.getString("id")
            teamIDs += id
        }

        // One group query per team id, limit 1, all awaited together. A team id with no matching
        // group makes results.first() throw and fails the call.
        return teamIDs.map {
            val queryTeam = PortalQueryParameters()
            queryTeam.query = "id:$it"
            queryTeam.setLimit(1)
            portalWrapper.groupQuery(queryTeam)
        }
            .awaitAll()
            .map { it.results.first() to it.results.first().fetchGroupUsersAsync() }
            .toMap()
            .awaitValues()
            .mapValues { it.value.users.toMutableSet().apply { this += it.key.owner } }
            .map { (team, users) -> team.groupToTeam(missionInfo, users) }
    }

    suspend fun getMissions(): Collection<Mission> {
        // Up to 1000 active mission items are fetched, then kept only when their mission group is
        // one of the signed-in user's groups.
        val queryParam2 = PortalQueryParameters("type:Mission AND typekeywords:StatusActive", 1000)
        val portalResultSet = portalWrapper.findItems(queryParam2).await()

        if (portalWrapper.portal.loadStatus != LoadStatus.LOADED) {
            throw UnknownHostException()
        }
        val username = portalWrapper.portal.user.username
        val selfUser = portalWrapper.getUser(username).awaitLoad()
        if (selfUser.loadStatus != LoadStatus.LOADED) {
            throw Exception("Unable to load user")
        }
        // Filter out results which are not part of user's missions
        val userMissions = selfUser.groups.map { it.groupId }

        return portalResultSet.results
            .filter { it.getMissionGroup() in userMissions }
            .map { it.toMapItem() }
    }

    /**
     * Returns phone first and call sign second, both null for a user that is not loaded. Example:
     * tag "mission:phone:555" gives phone "555". Only the first tag with each prefix counts, and a
     * missing tag gives null.
     */
    fun getUserContactInfo(user: PortalUser): Pair<String?, String?> {
        if (user.loadStatus != LoadStatus.LOADED) {
            return null to null
        }

        val phone = user.tags.firstOrNull { it.startsWith("mission:phone:") }?.replace(
            "mission:phone:", ""
        )
        val callSign = user.tags.firstOrNull { it.startsWith("mission:callSign:") }?.replace(
            "mission:callSign:", ""
        )
        return phone to callSign
    }

    suspend fun getReportForms(missionId: String): Collection<ReportForm> {
        val missionInfo = portalDatabase.findByMissionId(missionId) ?: return emptyList()

        // One portal item is fetched per stored layer info, and each is loaded and its data
        // fetched in turn.
        val formItems = missionInfo.layerInfos
            .map { formMeta -> portalWrapper.getItem(formMeta.itemId) }

        val formDefs = formItems
            .map { item -> item.awaitLoad() to item.fetchDataAsync().await() }
            .map { (item, data) ->
                item.loadError?.let { data.close(); throw it }
                item to data.bufferedReader().use { it.readText() }
            }

        // Each form's text is parsed for the mission, then resolved against the stored mission
        // info.
        return formDefs.map { missionInfo.resolveReportForm(parseReportForm(it.second, missionId)) }
    }

    suspend fun getReports(missionId: String, forms: Collection<ReportForm>): Collection<Report> {

        val missionInfo = portalDatabase.findByMissionId(missionId) ?: return emptyList()
        // Layer infos are keyed by item id; if two share an id, the last one wins.
        val map = missionInfo.layerInfos
            .associateBy { it.itemId }
        return GetReportsCoroutine(forms, missionInfo).invoke(map).toSet()
    }

    suspend fun getTasks(missionId: String): Collection<Task> {
        val missionInfo = portalDatabase.findByMissionId(missionId) ?: return listOf()

        val taskFl = missionInfo.getLayerInfo(3)
        // Tasks are read only with a loaded portal, filtered to the signed-in user by
        // QueryBuilder.assignedActiveFilter. Attachments are fetched per task feature, one after
        // another.
        if (portalWrapper.portal.loadStatus == LoadStatus.LOADED) {
            val username = portalWrapper.portal.user.username

            val query = QueryBuilder.assignedActiveFilter(username)

            val collectionTasks = taskFl.queryAllFeatures(query).second

            return collectionTasks
                .map {
                    getArcGISAttachments(it).let { attachmentIds ->
                        it.toTask(missionInfo, attachmentIds)
                    }
                }
                .toSet()
        } else {
            throw UnknownHostException()
        }
    }

    fun setPortal(portal: Portal) {
        // Everything is done under one lock so concurrent calls can't interleave. Old jobs are
        // cancelled first so work for the previous portal can't write authorized later. The
        // wrapper is assigned before launching because verifyPortalAccess reads
        // portalWrapper.credential.
        synchronized(PortalNetworkMediator) {
            scope.cancelJob()
            portalWrapper = PortalWrapper(portal)
            // Cleared inside the lock so no cached response from the previous portal outlives the
            // switch.
            NetworkModule.cache.clear()
            // Resolved before the launches, so the two sync jobs share one manager instance.
            val syncManager = koinApplication.koin.get<PortalSyncManager>()
            scope.getCoroutineScope(AppDispatchers.dispatcher).launch { verifyPortalAccess(portal) }
            scope.getCoroutineScope(AppDispatchers.dispatcher).launch { setPortalCoroutine(portal) }
            scope.getCoroutineScope(AppDispatchers.ioDispatcher).launch { syncManager.syncUser() }
            scope.getCoroutineScope(AppDispatchers.ioDispatcher).launch { syncManager.syncMissions() }
        }
    }

    /**
     * Sign-out: what setPortal built for the signed-in portal goes (the caller cancels the scope's
     * jobs); the next setPortal starts afresh.
     */
    fun clearSession() {
        // Sign-out leaves authorized at false rather than null, the same state as before any
        // portal was set.
        NetworkModule.cache.clear()
        authorized.value = false
        loading.value = false
    }

    suspend fun getAttachments(
        missionId: String,
        source: Attachment.Source
    ): Collection<Attachment> {
        val missionInfo = portalDatabase.findByMissionId(missionId) ?: return emptyList()
        // Messages and tasks use the fixed layer infos for 4 and 3. Reports use the layer info
        // found for the report's form id. Any other source returns an empty list.
        val info = when (source) {
            is Attachment.Source.Message ->
                missionInfo.getLayerInfo(4)
            is Attachment.Source.Task ->
                missionInfo.getLayerInfo(3)
            is Attachment.Source.Report ->
                missionInfo.findLayerInfo(source.reportFormId)
                    .run {
                        // checkNotNull is inline, so the return inside its message lambda leaves
                        // getAttachments with an empty list when no layer info matches, before any
                        // exception is built.
                        checkNotNull(this) { return emptyList() }
                    }
            else ->
                return emptyList()
        }

        return fetchArcGISFeatureItemAttachments(missionId, source, info)
    }

    suspend fun getPortalMap(mobileMapPackage: MobileMapPackage): ArcGISMap =
        runCatching {
            mobileMapPackage.loadPackage()
            mobileMapPackage
        }.fold(
            onSuccess = { it.maps.first() },
            onFailure = { throw it }
        )

    /**
     * The map is built from the portal item with the given id and returned only once its load has
     * been awaited.
     */
    suspend fun getPortalMap(itemId: String): ArcGISMap =
        ArcGISMap(portalWrapper.getItem(itemId)).awaitLoad()
}
