/*
 * Seeds a MissionStores cache with a mission, three members and two teams, signs the session in as
 * ann, and drives EvvoNoListModel through filtering, a header reset, a refresh and the opening of
 * a team. FakeNetwork records the names of the loads it is asked for. Each check goes through
 * settle with a condition rather than reading the state once.
 */
package app.evvono.list

import app.entity.data.DataServerInfo
import app.mission.api.ServerMediator
import app.mission.model.Member
import app.mission.model.MemberPresence
import app.mission.model.Mission
import app.mission.model.SessionInfo
import app.mission.model.Team
import app.mission3.FakeNetwork
import app.mission3.MissionStores
import app.mission3.settle
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
class EvvoNoListModelTest {
    private val stores = MissionStores()
    private val network = FakeNetwork()
    /**
     * Any mediator call other than getMemberPresences throws; presences come back as an empty
     * flow, so no member has a live presence.
     */
    private val server = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ServerMediator::class.java)) { _, method, _ ->
        if (method.name == "getMemberPresences") MutableStateFlow<Set<MemberPresence>>(emptySet()) else throw UnsupportedOperationException(method.name)
    } as ServerMediator

    @After
    fun close() = stores.database.close()

    @Test
    fun theListLeavesOutTheUserFiltersByNameAndOpensATeamsMembers() {
        val ann = Member("ann", "Ann", "Lee", "Ann Lee")
        stores.cache.missions.insert(Mission("m1", "ann", "Flood", "", "", Instant.EPOCH, Instant.EPOCH, setOf("ann", "bob", "cat"), setOf("t1", "t2")))
        stores.cache.members.insertAll(listOf(ann, Member("bob", "Bob", "Ray", "Bob Ray"), Member("cat", "Cat", "Hu", "Cat Hu")))
        val red = Team("t1", "m1", "Red Team", "", setOf("bob"))
        stores.cache.records.insertAll(listOf(red, Team("t2", "m1", "Blue", "", setOf("cat"))))
        // The session's current user is ann, the member that the list leaves out.
        stores.session.page = SessionInfo("ann", ann, "http://127.0.0.1", "{}", DataServerInfo(), "m1", emptySet())
        val model = EvvoNoListModel("m1", null, stores.cache, network.source, server, stores.session)
        // names pairs the shown team titles with the shown member user names, so one comparison
        // checks both lists.
        fun names() = model.getState().value.let { s -> s.teams.map { it.title } to s.memberStates.map { it.member.userName } }

        settle { names() == (listOf("Red Team", "Blue") to listOf("bob", "cat")) }
        assertEquals(listOf("Red Team"), model.getState().value.memberStates.first { it.member.userName == "bob" }.teamNames)

        // Spaces in the filter are ignored; team titles and member names both match.
        model.dispatch(TeamListItem.FilterChanged("red team"))
        // "red team" matches the title Red Team and no member name, so the member list empties.
        settle { names() == (listOf("Red Team") to emptyList<String>()) }
        model.dispatch(TeamListItem.FilterChanged("cat h"))
        // "cat h" matches the member Cat Hu and no team title, so the team list empties.
        settle { names() == (emptyList<String>() to listOf("cat")) }
        model.dispatch(TeamListItem.HeaderItem.INSTANCE)
        settle { names() == (listOf("Red Team", "Blue") to listOf("bob", "cat")) }

        // A pull to refresh loads the teams and the members again.
        settle { network.calls.contains("loadMembers") }
        // Clearing after the first loadMembers means the next check sees only the calls made by
        // the refresh.
        network.calls.clear()
        model.dispatch(TeamListItem.EmptyItem.INSTANCE)
        // The wait also needs isLoading back to false, so the refresh has finished as well as
        // started.
        settle { network.calls.containsAll(listOf("loadTeamsSummary", "loadMembers")) && !model.getState().value.isLoading }

        // A team's map action hands on the team's members.
        model.dispatch(TeamListItem.TeamOpened(red))
        var loaded: EvvoNoListModel.Event.MembersLoaded? = null
        // The event is consumed when read, so it is kept in loaded on the first non-null read.
        settle { loaded = model.getState().value.event.getContentIfNotHandled() as? EvvoNoListModel.Event.MembersLoaded; loaded != null }
        assertEquals(listOf("bob"), loaded!!.teamMembers.map { it.userName })
    }
}
