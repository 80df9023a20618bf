/*
 * Implements MissionDataSource on top of PortalNetworkMediator. Sign-in goes through the ArcGIS
 * AuthenticationManager and the inner ResponderChallengeHandler, and the load methods fetch
 * mission data from the mediator. loadSummary and loadDetail each install a fresh challenge
 * handler and OAuth configuration before any portal loads. loadAndCheckPortal then validates the
 * portal, publishes it to the mediator and writes the SessionInfo page. Later, handleChallenge
 * reuses the stored credential to refresh expired tokens. Each load method rethrows the unwrapped
 * cause of a mediator failure and, when asked, writes results to the DataCache in coroutines it
 * does not wait for.
 */
package app.filedownload

import android.app.Activity
import android.util.Log
import android.webkit.URLUtil
import app.attachments.getSelfInfo
import app.attachments.formatDurationSinceNow
import app.attachments.syncMessages
import app.attachments.syncReports
import app.attachments.syncTasks
import app.attachments.unwrapCause
import app.arcgis.awaitLoad
import app.entity.data.Attachment as Attachment2
import app.mission.common.DataCache
import app.mission.common.KeyValueStore
import app.mission.common.Pageable
import app.mission.model.LocationTrack
import app.mission.model.Material
import app.mission.model.Member
import app.mission.model.MemberDetails
import app.mission.model.MemberPresence
import app.mission.model.Message
import app.mission.model.Mission
import app.mission.model.OfflineMapArea
import app.mission.model.Report
import app.mission.model.ReportForm
import app.mission.model.SessionInfo
import app.mission.model.Task
import app.mission.model.Team
import app.mission.model.copy
import app.mission5.MissionDataSource
import app.mission5.MissionDataSource.MissionException
import app.portal.Portals
import app.portal.parseUserName
import app.portal2.PortalNetworkMediator
import app.context.ActivityHolder.getActivity
import com.esri.arcgisruntime.loadable.LoadStatus
import com.esri.arcgisruntime.portal.Portal
import com.esri.arcgisruntime.security.AuthenticationChallenge
import com.esri.arcgisruntime.security.AuthenticationChallengeHandler
import com.esri.arcgisruntime.security.AuthenticationChallengeResponse
import com.esri.arcgisruntime.security.AuthenticationManager
import com.esri.arcgisruntime.security.CertificateCredential
import com.esri.arcgisruntime.security.Credential
import com.esri.arcgisruntime.security.CredentialChangedListener
import com.esri.arcgisruntime.security.DefaultAuthenticationChallengeHandler
import com.esri.arcgisruntime.security.OAuthConfiguration
import com.esri.arcgisruntime.security.OAuthTokenCredential
import com.esri.arcgisruntime.security.UserCredential
import com.esri.responder.elevenone.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.IOException
import java.net.UnknownHostException
import java.time.Instant
import java.util.Locale
import java.util.concurrent.CancellationException

class ResponderNetworkImpl(
    private val db: DataCache,
    private val sessionInfoRepo: Pageable,
    private val sharedPrefRepo: KeyValueStore
) : MissionDataSource {

    /**
     * Scope for the fire-and-forget cache writes in saveToDatabase and saveItemToDatabase; it runs
     * on the main dispatcher, and callers return before those writes finish.
     */
    private val coroutineScope = MainScope()
    val database: DataCache get() = db
    /**
     * Both flows come straight from the mediator; observeSyncing and observeOffline only hand them
     * out.
     */
    private val authStateFlow = PortalNetworkMediator.loadingState
    private val reachableFlow = PortalNetworkMediator.authorizedState

    //region Portal & Session
    override suspend fun loadSummary(portalUrl: String) {
        // Rejecting a malformed URL here keeps the global AuthenticationManager state below
        // untouched.
        if (!URLUtil.isValidUrl(portalUrl)) {
            throw MissionException.InvalidException.INSTANCE
        }

        val challengeHandler = ResponderChallengeHandler(getActivity(), portalUrl)

        // Order matters: cached credentials and previous OAuth configurations are cleared before
        // the new handler and configuration are installed, so no earlier sign-in can answer this
        // portal's challenge.
        AuthenticationManager.CredentialCache.clear()
        AuthenticationManager.setAuthenticationChallengeHandler(challengeHandler)
        AuthenticationManager.clearOAuthConfigurations()

        val oAuthConfig = OAuthConfiguration(
            portalUrl,
            getActivity().resources.getString(R.string.framework_client_id),
            null
        )

        val darkModeKey =
            getActivity().getString(R.string.settings_dark_mode_key)
        // A missing preference counts as light mode.
        val isDarkMode = sharedPrefRepo.get(darkModeKey) as Boolean? ?: false
        val languageCode = Locale.getDefault().language

        // The dark style rides along in the culture value, so with language "en" and dark mode on,
        // the value becomes "en&style=dark".
        oAuthConfig.culture = if (isDarkMode) "$languageCode&style=dark" else languageCode
        AuthenticationManager.addOAuthConfiguration(oAuthConfig)

        // Authenticate Portal
        challengeHandler.loadAndCheckPortal(Portal(challengeHandler.oauthUrl, true))
    }

    /**
     * Restores a saved sign-in from a credential JSON on the IO dispatcher. Unlike loadSummary, it
     * does not clear existing OAuth configurations before adding one.
     */
    override suspend fun loadDetail(portalUrl: String, credentialJson: String) {
        withContext(Dispatchers.IO) {
            val challengeHandler = ResponderChallengeHandler(getActivity(), portalUrl)
            // Failures in this setup block also reach onFailure below and so also fall back to a
            // full sign-in.
            runCatching {
                AuthenticationManager.CredentialCache.clear()
                AuthenticationManager.setAuthenticationChallengeHandler(challengeHandler)
                AuthenticationManager.addOAuthConfiguration(
                    OAuthConfiguration(
                        portalUrl,
                        getActivity().resources.getString(R.string.framework_client_id),
                        null
                    )
                )
            }.mapCatching {
                // A malformed JSON fails here. An expired OAuth token makes authenticate throw
                // ExpiredException. Both cases end in loadSummary.
                val credential = Credential.fromJson(credentialJson)
                challengeHandler.authenticate(credential)
            }.onFailure { error ->
                if (error is MissionException.OfflineException) {
                    // Offline: keep the stored credential on an unloaded portal
                    val portal = Portal(portalUrl, false)
                    // The portal is never loaded here; the mediator gets it only so the stored
                    // credential stays available while offline.
                    portal.credential = Credential.fromJson(credentialJson)
                    PortalNetworkMediator.setPortal(portal)
                } else {
                    // Any other failure, including an expired token, restarts the interactive
                    // sign-in from scratch.
                    loadSummary(portalUrl)
                }
            }
        }
    }

    /**
     * Inner class so it can reach sessionInfoRepo and db of the enclosing instance. oauthUrl is
     * the portal URL it was created for.
     */
    inner class ResponderChallengeHandler(activity: Activity?, val oauthUrl: String) :
        AuthenticationChallengeHandler {

        /**
         * Set only after loadAndCheckPortal succeeds; until then handleChallenge always delegates
         * to defaultHandler.
         */
        private var credential: Credential? = null
        private val defaultHandler =
            DefaultAuthenticationChallengeHandler(activity)
        /**
         * The same listener instance is removed and re-added in loadAndCheckPortal, so a reused
         * credential does not collect duplicates.
         */
        private val credentialChangedListener = CredentialChangedListener {
            Log.d("ResponderChallengeHandler", "Credential changed")
        }

        suspend fun authenticate(credential: Credential) {
            // An expired OAuth token ends the session before any network call: the stored session
            // page is cleared and ExpiredException is thrown.
            if (credential is OAuthTokenCredential && credential.isAccessTokenExpired) {
                sessionInfoRepo.clear()
                throw MissionException.ExpiredException.INSTANCE
            }

            // Built with login not required, unlike the Portal that loadSummary creates, so
            // loading it uses the given credential.
            val portal = Portal(oauthUrl, false)
            portal.setCredential(credential)
            loadAndCheckPortal(portal)
        }

        /**
         * Loads the portal and turns every rejection into a MissionException. Order: load, version
         * check, role check, credential-type check, then publish the portal and update the
         * session. Any throw leaves the mediator and session untouched.
         */
        suspend fun loadAndCheckPortal(portal: Portal) {
            portal.credential?.removeCredentialChangedListener(credentialChangedListener)
            portal.awaitLoad()

            if (portal.loadStatus != LoadStatus.LOADED) {
                val loadError = portal.loadError
                var error: Exception = loadError

                // A MissionException from loading is rethrown unchanged; only other errors are
                // mapped below.
                if (error !is MissionException) {
                    // Mapping by cause: an IOException whose message contains
                    // insufficient_user_level becomes Forbidden; any other cause that is not a
                    // cancellation becomes Offline when the unwrapped error is an
                    // UnknownHostException, else Unknown; a cancellation clears the session page
                    // and becomes Expired.
                    error = when {
                        loadError.cause is IOException
                                && loadError.cause?.message?.contains("insufficient_user_level") == true ->
                            MissionException.ForbiddenException.INSTANCE

                        loadError.cause !is CancellationException -> {
                            val exception = error.unwrapCause()
                            if (exception is UnknownHostException) MissionException.OfflineException.INSTANCE
                            else MissionException.UnknownException()
                        }

                        else -> {
                            sessionInfoRepo.clear()
                            MissionException.ExpiredException.INSTANCE
                        }
                    }
                }

                throw error
            }

            // optString yields an empty string when currentVersion is absent, and that value is
            // then checked against the supported list like any other.
            val info = JSONObject(portal.portalInfo.toJson()).run { optString("currentVersion") }
            if (info !in Portals.supportedVersions) {
                throw MissionException.ConflictException.INSTANCE
            }

            val user = portal.user
            // Users whose roleId holds this exact value are refused as Forbidden even though the
            // portal loaded.
            if (user.unsupportedJson["roleId"] == "iAAAAAAAAAAAAAAA") {
                throw MissionException.ForbiddenException.INSTANCE
            }

            // Only OAuth token, certificate and user credentials are accepted; any other
            // credential type, or none, is rejected as Invalid.
            if (portal.credential !is OAuthTokenCredential &&
                portal.credential !is CertificateCredential &&
                portal.credential !is UserCredential
            ) {
                throw MissionException.InvalidException.INSTANCE
            }

            // From here the portal is accepted: it is marked as not needing login, watched for
            // credential changes and published to the mediator before the session page is
            // rewritten.
            portal.isLoginRequired = false
            portal.credential.addCredentialChangedListener(credentialChangedListener)
            PortalNetworkMediator.setPortal(portal)

            updateSessionInfo(portal)
            // Stored so handleChallenge can refresh this credential's token later.
            credential = portal.credential
            val tokenCredential = credential
            if (tokenCredential is OAuthTokenCredential) {
                val user = portal.user.username
                // Logging only: shows how long the token still has before it expires.
                val expiry = Instant.ofEpochMilli(tokenCredential.expiration.timeInMillis)
                Log.d("ResponderChallengeHandler", "($user) Token Expires -> ${expiry.formatDurationSinceNow()}")
            }
        }

        suspend fun updateSessionInfo(portal: Portal) {
            // A failure from getSelfInfo is rethrown as is and stops the session update before
            // anything is written.
            val serverInfo = runCatching { getSelfInfo(portal) }.getOrThrow()
            val session = sessionInfoRepo.page
            val user = portal.user
            if (user.loadStatus != LoadStatus.LOADED) {
                throw Exception("Extension only for LOADED items, please make sure the item is loaded")
            }
            // The id built from the full name and username becomes the key compared below and
            // saved as the current user.
            val responderId = parseUserName(user.fullName, user.username)

            // A different user signed in: drop the cached data of the previous one
            if (session != null && session.currentUser.userName != responderId.userName) {
                db.clear()
            }

            // An existing session is copied with the new user, portal URI, credential JSON and
            // server info, keeping its remaining fields. A first sign-in builds a new SessionInfo
            // with an empty set.
            sessionInfoRepo.page = (
                if (session != null) {
                    SessionInfo.copy(
                        session,
                        responderId.userName,
                        responderId,
                        portal.uri,
                        portal.credential.toJson(),
                        serverInfo,
                        null, null, 0x60
                    )
                } else {
                    SessionInfo(
                        responderId.userName,
                        responderId,
                        portal.uri,
                        portal.credential.toJson(),
                        serverInfo,
                        null,
                        emptySet()
                    )
                }
            )
        }

        /**
         * Called by the ArcGIS runtime for each authentication challenge. Only an expired OAuth
         * token on the stored credential is handled here.
         */
        override fun handleChallenge(challenge: AuthenticationChallenge?): AuthenticationChallengeResponse {
            Log.d("ResponderChallengeHandler", "Challenge -> ${challenge?.type}}")

            val portalCredential = credential
            if (portalCredential is OAuthTokenCredential && portalCredential.isAccessTokenExpired) {
                // Any exception from the refresh is swallowed into null, so a failed refresh falls
                // through to the default handler rather than failing the request.
                val handlerResult = runCatching {
                    portalCredential.exchangeRefreshToken()
                }.getOrNull()

                // Only an explicit true continues with the refreshed credential; false or null
                // goes to the default handler.
                if (handlerResult == true) {
                    val expiry = Instant.ofEpochMilli(
                        portalCredential.expiration.timeInMillis
                    )

                    Log.d("ResponderChallengeHandler", "Refreshed Token, now Expires -> ${expiry.formatDurationSinceNow()}")
                    return AuthenticationChallengeResponse(
                        AuthenticationChallengeResponse.Action.CONTINUE_WITH_CREDENTIAL,
                        portalCredential
                    )
                }
            }

            Log.d("ResponderChallengeHandler", "DefaultHandler -> handle Challenge")
            // The default handler also covers challenges that arrive before any credential is
            // stored.
            return defaultHandler.handleChallenge(challenge)
        }
    }
    //endregion

    //region Missions
    override suspend fun loadMissions(refresh: Boolean): Collection<Mission> {
        // Each load below follows this pattern: a mediator failure is rethrown as its unwrapped
        // cause, so callers see the underlying MissionException or network error, not a wrapper.
        val missions = runCatching { PortalNetworkMediator.getMissions() }
            .getOrElse { throw it.unwrapCause() }
        // The cache write is launched, not awaited, so the returned list can be ahead of the cache
        // for a moment.
        if (refresh) {
            saveToDatabase(missions.toList())
        }
        return missions
    }

    override suspend fun loadMission(missionId: String, force: Boolean): Mission? {
        val externalMission = runCatching { PortalNetworkMediator.getMission(missionId) }
            .getOrElse { throw it.unwrapCause() }
        if (externalMission != null) {
            // With force, the cache mirrors the server: a found mission is stored, and a mission
            // the server no longer returns is removed locally.
            if (force) {
                saveItemToDatabase(externalMission)
            }
        } else if (force) {
            db.missions.remove(missionId)
        }
        return externalMission
    }
    //endregion

    //region Summary
    override suspend fun loadTeamsSummary(missionId: String, force: Boolean): Collection<Team> {
        val externalTeamList = runCatching { PortalNetworkMediator.getMissionTeams(missionId) }
            .getOrElse { throw it.unwrapCause() }
        // missionId is required here because saveToDatabase passes it with !! for Team lists.
        if (force) {
            saveToDatabase(externalTeamList.toList(), missionId)
        }
        return externalTeamList
    }

    override suspend fun loadMembers(missionId: String, force: Boolean): Collection<Member> {
        val externalMemberList = runCatching { PortalNetworkMediator.getMissionMembers(missionId) }
            .getOrElse { throw it.unwrapCause() }
        if (force) {
            saveToDatabase(externalMemberList.toList(), missionId)
        }
        return externalMemberList
    }

    /**
     * Despite the name, this loads tasks. Each server task is flagged unread when its id is absent
     * locally or it differs from the stored copy.
     */
    override suspend fun loadTeams(missionId: String, force: Boolean): Collection<Task> {
        val externalTaskList = runCatching { PortalNetworkMediator.getTasks(missionId) }
            .getOrElse { throw it.unwrapCause() }
        val localTaskList = db.tasks.getList(missionId)

        val unsyncedTaskList = localTaskList.map { it.taskId }
        // Tasks that are new or differ from the local copy are flagged
        val externalTasks = externalTaskList.map { externalTask ->
            val localTask = db.tasks.get(externalTask.taskId)
            // Example: local tasks A and B, server returns A unchanged, B edited and new C; A is
            // returned as is, B and C get isUnread = true.
            if (externalTask.taskId !in unsyncedTaskList || externalTask != localTask) {
                externalTask.copy(isUnread = true)
            } else {
                externalTask
            }
        }

        // Without force the flagged list is returned without syncing; with force the result comes
        // from syncTasks.
        if (!force) return externalTasks
        return syncTasks(externalTasks)
    }

    override suspend fun fetchEntry(missionId: String, userName: String): MemberDetails {
        return runCatching { PortalNetworkMediator.getMemberDetails(missionId, userName) }
            .getOrElse { throw it.unwrapCause() }
    }

    override suspend fun saveAttachment(missionId: String, source: Attachment2.Source): Collection<Attachment2> {
        // This constant false means the list is only fetched and returned, never cached.
        val force = false
        val attachmentList = runCatching { PortalNetworkMediator.getAttachments(missionId, source) }
            .getOrElse { throw it.unwrapCause() }
        if (force) {
            saveToDatabase(attachmentList.toList())
        }
        return attachmentList
    }

    override suspend fun loadFields(portalUrl: String): Collection<MemberPresence> {
        // Passes the portal URL straight to the mediator; nothing is cached.
        return runCatching { PortalNetworkMediator.getMemberPresence(portalUrl) }
            .getOrElse { throw it.unwrapCause() }
    }

    override suspend fun loadMessages(
        missionId: String,
        startDate: Instant,
        endDate: Instant,
        isGPSMessage: Boolean,
        force: Boolean
    ): Collection<Message> {
        val externalMessageList = runCatching {
            PortalNetworkMediator.getMessages(missionId, startDate, endDate, isGPSMessage)
        }.getOrElse { throw it.unwrapCause() }
        // With force, the returned collection is whatever syncMessages yields, not the raw server
        // list.
        if (!force) return externalMessageList
        return syncMessages(externalMessageList)
    }

    override suspend fun loadMaterials(missionId: String, force: Boolean): Collection<Material> {
        // Materials are fetched from the mediator under this method name and stored per mission
        // when forced.
        val externalMaterialList = runCatching { PortalNetworkMediator.getTorsaTia(missionId) }
            .getOrElse { throw it.unwrapCause() }
        if (force) {
            saveToDatabase(externalMaterialList.toList(), missionId)
        }
        return externalMaterialList
    }

    override suspend fun loadObroNor(missionId: String, force: Boolean): Collection<OfflineMapArea> {
        // Offline map areas are stored per mission when forced, the same way as materials.
        val externalMapAreaList = runCatching { PortalNetworkMediator.getNorneToAreas(missionId) }
            .getOrElse { throw it.unwrapCause() }
        if (force) {
            saveToDatabase(externalMapAreaList.toList(), missionId)
        }
        return externalMapAreaList
    }

    /**
     * Report forms are cached per mission when forced and are the filter input that updateReports
     * expects.
     */
    override suspend fun loadReportForms(missionId: String, force: Boolean): Collection<ReportForm> {
        val externalReportFormList = runCatching { PortalNetworkMediator.getReportForms(missionId) }
            .getOrElse { throw it.unwrapCause() }
        if (force) {
            saveToDatabase(externalReportFormList.toList(), missionId)
        }
        return externalReportFormList
    }

    /**
     * Hands out the mediator's loadingState flow as is.
     */
    override fun observeSyncing(): StateFlow<Boolean> {
        return authStateFlow
    }

    /**
     * Combines server reports of the given forms with local drafts of the same forms.
     */
    override suspend fun updateReports(missionId: String, filterReportForms: Collection<ReportForm>, force: Boolean): Collection<Report> {
        val externalReportList = runCatching { PortalNetworkMediator.getReports(missionId, filterReportForms) }
            .getOrElse { throw it.unwrapCause() }
            .toMutableSet()
        // Only form ids are compared; a draft whose form is not in the filter is left out.
        val reportFormList = filterReportForms.map { it.id }.toSet()

        // Keep local drafts of the requested report forms
        val localDraftReports = db.reports
            .getList(missionId)
            .filter {
                it.draft != null && it.reportFormId in reportFormList
            }

        // The set drops drafts equal to a server report. Example: server returns R1 and R2 and a
        // local draft D of a requested form exists, so three reports are returned.
        externalReportList.addAll(localDraftReports)
        // Without force the merged set is returned; with force syncReports decides the result.
        if (!force) return externalReportList
        return syncReports(externalReportList)
    }

    /**
     * Sends the LocationTrack items of trackData to the mediator and returns its map keyed by
     * track id.
     */
    override suspend fun deleteEntries(
        missionId: String,
        trackData: List<Any?>
    ): Map<String, LocationTrack> {
        val force = false
        // filterIsInstance drops nulls and every element that is not a LocationTrack before
        // upload.
        val externalTrackList = runCatching { PortalNetworkMediator.createLocationTracks(missionId, trackData.filterIsInstance<LocationTrack>()) }
            .getOrElse { throw it.unwrapCause() }
        if (force && externalTrackList.isNotEmpty()) {
            db.locationTracks.removeAll(externalTrackList.keys)

            val uploadedTrackList = externalTrackList.values
                .map { track ->
                    track.copy(
                        isStoredOnServer = true
                    )
                }

            saveToDatabase(uploadedTrackList)
        }
        return externalTrackList
    }

    @Suppress("UNCHECKED_CAST")
    override fun observeOffline(): StateFlow<Boolean> {
        // Unchecked cast of the mediator's authorizedState flow; a wrong element type would
        // surface only when a value is read.
        return reachableFlow as StateFlow<Boolean>
    }

    // Stores fetched lists in the background, chosen by element type
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T : Any> saveToDatabase(data: List<T>, missionId: String? = null) {
        // Dispatch is on the reified element type, so callers never name a type. A type not listed
        // throws at once, before any coroutine starts.
        when (T::class) {
            Mission::class -> coroutineScope.launch { db.missions.insertAll(data as List<Mission>) }
            // Member and Team writes need a missionId: a null one throws inside the launched
            // coroutine, not to the caller.
            Member::class -> coroutineScope.launch { saveMissionMembersToDatabase(this@ResponderNetworkImpl, missionId!!, data as List<Member>) }
            Team::class -> coroutineScope.launch { saveMissionTeamsToDatabase(this@ResponderNetworkImpl, missionId!!, data as List<Team>) }
            OfflineMapArea::class -> coroutineScope.launch {
                // The per-mission lists are replaced through setList; Mission, Message and
                // Attachment lists are inserted without a mission key.
                db.offlineObroNor.setList(missionId, data as List<OfflineMapArea>)
            }
            Material::class -> coroutineScope.launch { db.materials.setList(missionId, data as List<Material>) }
            Message::class -> coroutineScope.launch { db.messages.insertAll(data as List<Message>) }
            Task::class -> coroutineScope.launch { db.tasks.setList(missionId, data as List<Task>) }
            ReportForm::class -> coroutineScope.launch {
                db.reportForms.setList(missionId, data as List<ReportForm>)
            }
            Report::class -> coroutineScope.launch { db.reports.setList(missionId, data as List<Report>) }
            Attachment2::class -> coroutineScope.launch { db.attachments.insertAll(data as List<Attachment2>) }
            else -> throw IllegalArgumentException("Unknown data type")
        }
    }

    // Stores a single fetched item in the background, chosen by its type
    private inline fun <reified T : Any> saveItemToDatabase(item: T) {
        // Only these four types can be saved one at a time; loadMission uses the Mission branch.
        when (T::class) {
            Mission::class -> coroutineScope.launch { db.missions.insert(item as Mission) }
            Message::class -> coroutineScope.launch { db.messages.insert(item as Message) }
            Task::class -> coroutineScope.launch { db.tasks.insert(item as Task) }
            // As with saveToDatabase, the insert is launched and not awaited, and any other type
            // throws before launching.
            Report::class -> coroutineScope.launch { db.reports.insert(item as Report) }
            else -> throw IllegalArgumentException("Unknown data type")
        }
    }
    //endregion
}
