/*
 * Runs the mission sync against a loopback portal server. A Koin graph wires an in-memory Room
 * cache, the session repository, ResponderNetworkImpl and PortalSyncManager as singles, and each
 * test signs a Portal in as responder1. The tests check that only the user's active missions are
 * stored, that a forced load drops a cached mission the portal lacks, that a failed load keeps
 * stored missions, and how material and member lists are saved. until idles the main looper and
 * sleeps between checks for up to 15 seconds.
 */
package app.filedownload

import android.app.Activity
import android.os.Looper
import androidx.room.Room
import app.cache.ui.RoomResponderDatabase
import app.context.ActivityHolder
import app.cache.ui.SessionInfoRepository
import app.di.KoinHolder
import app.files.SharedPreferencesRepository
import app.mission.common.DataCache
import app.mission.common.Pageable
import app.mission.model.Material
import app.mission.model.Member
import app.mission.model.Mission
import app.mission.model.copy
import app.mission.ExportFileType
import app.mission5.MissionDataSource
import app.portal.PortalWrapper
import app.portal2.PortalNetworkMediator
import app.session.PortalSyncManager
import com.esri.arcgisruntime.loadable.LoadStatus
import com.esri.arcgisruntime.portal.Portal
import com.esri.arcgisruntime.security.UserCredential
import com.esri.responder.AppStartHarness
import com.esri.responder.architecture.database.impl.room.AppDatabase
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import loopback.LoopbackServer
import loopback.LoopbackStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import runtimecore.ShadowCoreItem
import runtimecore.ShadowCorePortalItem
import java.time.Instant

/**
 * The sync job as the app joins it: a portal set on PortalNetworkMediator starts PortalSyncManager,
 * which loads the user's active missions from the (loopback) portal through ResponderNetworkImpl
 * and stores them in the Room database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCorePortalItem::class, ShadowCoreItem::class])
class MissionSyncTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries lets the assertions read the cache directly from the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    private val cache = RoomResponderDatabase(db)
    private val store = LoopbackStore.sample().apply {
        // An active mission of a group that responder1 is not in.
        addMission("mission2", "Other mission", "manager1", emptySet())
    }
    private val server = LoopbackServer(store, 30_000L).start(0)
    /**
     * lateinit because the network is taken from the Koin graph that start builds.
     */
    private lateinit var network: ResponderNetworkImpl
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Before
    fun start() {
        // The app sets its portal with its activity in front, on a network that reaches the internet.
        ActivityHolder.currentActivity = WeakReference(activity)
        AppStartHarness.online(app)
        // Each definition is a single, so the network fetched below is the same instance that
        // PortalSyncManager receives through get().
        KoinHolder.koinApplication = koinApplication {
            androidContext(app)
            modules(module {
                single<DataCache> { cache }
                single<Pageable> { SessionInfoRepository(db.getContactDao()) }
                single<MissionDataSource> { ResponderNetworkImpl(get(), get(), SharedPreferencesRepository(app)) }
                single { PortalSyncManager(get(), get()) }
            })
        }
        // The cast holds because the MissionDataSource single is built as a ResponderNetworkImpl;
        // the tests need that type for loadMission and the save helpers.
        network = KoinHolder.koinApplication!!.koin.get<MissionDataSource>() as ResponderNetworkImpl
    }

    @After
    fun stop() {
        server.shutdown()
        KoinHolder.koinApplication = null
        db.close()
    }

    /**
     * until stops on LOADED or FAILED_TO_LOAD, and the helper does not check which one it got.
     */
    private fun signedInPortal(): Portal = Portal(server.portalUrl, true).apply {
        credential = UserCredential("responder1", "responder1")
        loadAsync()
        until { loadStatus == LoadStatus.LOADED || loadStatus == LoadStatus.FAILED_TO_LOAD }
    }

    private fun until(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done()) {
            // check throws IllegalStateException with "timed out" once the deadline has passed.
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun settingThePortalStoresTheUsersActiveMissions() {
        PortalNetworkMediator.setPortal(signedInPortal())

        until { cache.missions.all.isNotEmpty() }
        // Waiting for any mission and then asserting exactly mission1 shows that mission2, of
        // another group, was left out.
        assertEquals(listOf("mission1"), cache.missions.all.map { it.id })
        assertEquals("Loopback mission", cache.missions.get("mission1").title)
    }

    @Test
    fun aForcedMissionLoadRemovesAMissionThePortalNoLongerHas() {
        // Here the wrapper is set directly rather than through setPortal, and the loads below are
        // called on the network by hand.
        PortalNetworkMediator.portalWrapper = PortalWrapper(signedInPortal())
        cache.missions.insert(Mission("gone", "manager1", "Old", "", "", Instant.EPOCH, Instant.EPOCH, emptySet(), emptySet()))

        // Both loads give null: the forced one for a mission the portal no longer has, the other
        // for mission2; the removal from the cache is then awaited rather than read at once.
        assertNull(runBlocking(Dispatchers.IO) { network.loadMission("gone", true) })
        assertNull(runBlocking(Dispatchers.IO) { network.loadMission("mission2", false) })
        until { cache.missions.get("gone") == null }
    }

    @Test
    fun offlineTheLoadFailsAndTheStoredMissionsStay() {
        PortalNetworkMediator.portalWrapper = PortalWrapper(signedInPortal())
        runBlocking(Dispatchers.IO) { network.loadMissions(true) }
        until { cache.missions.all.isNotEmpty() }
        // A first forced load fills the cache; with the server shut down, the next load must fail
        // with an IOException.
        server.shutdown()

        assertTrue(runCatching { runBlocking(Dispatchers.IO) { network.loadMissions(true) } }.exceptionOrNull() is java.io.IOException)
        // Idling lets any posted cache work run before checking that mission1 is still stored.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("mission1"), cache.missions.all.map { it.id })
    }

    @Test
    fun storedListsKeepReadStateAndMissionMembership() = runBlocking {
        val read = Material("doc", "mission1", "Plan.pdf", "", Instant.EPOCH, Instant.EPOCH, ExportFileType.PDF, 10, false)
        cache.missions.insert(Mission("mission1", "manager1", "M", "", "", Instant.EPOCH, Instant.EPOCH, emptySet(), emptySet()))
        cache.materials.insertAll(listOf(read))

        // Unchanged materials keep their read state; a changed one comes in unread.
        saveMaterialListToDatabase(network, "mission1", listOf(read.copy(true), Material("new", "mission1", "Map.png", "", Instant.EPOCH, Instant.EPOCH, ExportFileType.IMAGE_PNG, 5)))
        // new arrives unread, while doc keeps its stored state although the saved copy differs
        // from the stored one only through copy(true).
        assertEquals(mapOf("doc" to false, "new" to true), cache.materials.getList("mission1").associate { it.id to it.isUnread })
        saveMaterialListToDatabase(network, "mission1", listOf(Material("doc", "mission1", "Plan.pdf", "", Instant.EPOCH, Instant.now(), ExportFileType.PDF, 10)))
        // The saved list replaces the stored one: new is gone, and doc, now with a later second
        // timestamp, counts as changed and is unread again.
        assertEquals(listOf(true), cache.materials.getList("mission1").map { it.isUnread })

        // The members saved for a mission become the mission's member names.
        saveMissionMembersToDatabase(network, "mission1", listOf(Member("ann", "A", "N", "A N")))
        // Saving one member replaces the mission's member names with that single name.
        assertEquals(setOf("ann"), cache.missions.get("mission1").missionMembers)
        assertEquals(listOf("ann"), cache.members.getList("mission1").map { it.userName })
    }
}
