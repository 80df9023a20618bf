/*
 * Checks NorneToItemsModel's team-change handling and its filtering of teams, on a Room in-memory
 * database with a session for mission m1. The data source and mediator are proxies that answer
 * every call with null. A dispatched TeamChange is read back as the model's next one-shot action.
 * The test checks that the member names it carries come from the cached team, not from the
 * dispatched event.
 */
package app.mission.map

import androidx.room.Room
import app.cache.ui.RoomResponderDatabase
import app.cache.ui.SessionInfoRepository
import app.entity.data.DataServerInfo
import app.mission.api.ServerMediator
import app.mission.model.Member
import app.mission.model.SessionInfo
import app.mission.model.Team
import app.mission5.MissionDataSource
import com.esri.responder.architecture.database.impl.room.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class NorneToItemsModelTest {
    /**
     * allowMainThreadQueries lets the test thread insert and read through the DAOs directly.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    private val cache = RoomResponderDatabase(db)
    private val sessions = SessionInfoRepository(db.getContactDao()).apply {
        page = SessionInfo("ann", Member("ann", "A", "N", "A N"), "http://127.0.0.1", "{}", DataServerInfo(), "m1", emptySet())
    }

    /** The links the model keeps for its item load; a team change does not reach them. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private val model = NorneToItemsModel("m1", cache, unused<MissionDataSource>(), unused<ServerMediator>(), sessions)

    @After
    fun close() = db.close()

    /**
     * Polls the state's action up to 500 times, 10 ms apart, so about 5 s, consuming it when found
     * and failing with "no action" otherwise.
     */
    private fun nextAction(): ShareEvent {
        repeat(500) {
            model.getState().value.action.getContentIfNotHandled()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no action")
    }

    @Test
    fun aTeamChangeCarriesTheTeamsMembersAsTheCacheHoldsThem() {
        cache.records.insert(Team("t1", "m1", "Alpha", "", setOf("ann", "bob")))
        // The dispatched member set "someone else" is replaced: the action that comes back must
        // list ann and bob from the cached team t1.
        model.dispatch(ShareEvent.TeamChange("t1", true, setOf("someone else")))
        val change = nextAction() as ShareEvent.TeamChange
        assertEquals(setOf("ann", "bob"), change.teamMemberNames.toSet())
        assertEquals(true, change.isTeam)

        // A team the cache does not know still reaches the map, with no members.
        model.dispatch(ShareEvent.TeamChange("t9", true, setOf("bob")))
        // t9 is not in the cache, so its action still arrives, with an empty member set instead of
        // the dispatched "bob".
        assertEquals(emptySet<String>(), (nextAction() as ShareEvent.TeamChange).teamMemberNames.toSet())
    }

    @Test
    fun theUsersTeamsAreThoseThatNameHim() {
        val teams = listOf(Team("t1", "m1", "Alpha", "", setOf("ann")), Team("t2", "m1", "Beta", "", setOf("bob")))
        // Only t1's member set contains ann's username, so the result holds teams[0] alone.
        assertEquals(setOf(teams[0]), model.filterTeamsForUser(teams, Member("ann", "A", "N", "A N")))
    }
}
