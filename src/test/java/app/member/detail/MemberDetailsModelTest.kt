/*
 * Checks MemberDetailsModel for member bob of mission m1, seen by the signed-in ann, against
 * cached missions, members and teams, a fake network that answers fetchEntry, and a proxy mediator
 * whose only answer is a presence flow the test drives. The test reads the teams straight from the
 * first state, then publishes a presence and waits for the details load. It then dispatches three
 * actions and consumes the one-shot event each produces, checking the value each event carries.
 */
package app.member.detail

import app.entity.data.DataServerInfo
import app.mission.MemberRole
import app.mission.api.ServerMediator
import app.mission.model.Member
import app.mission.model.MemberDetails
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
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
class MemberDetailsModelTest {
    private val stores = MissionStores()
    private val presences = MutableStateFlow<Set<MemberPresence>>(emptySet())
    /**
     * Any mediator call other than getMemberPresences throws UnsupportedOperationException naming
     * the method, so the test fails if the model reaches for anything else.
     */
    private val server = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ServerMediator::class.java)) { _, method, _ ->
        if (method.name == "getMemberPresences") presences else throw UnsupportedOperationException(method.name)
    } as ServerMediator
    private val bob = Member("bob", "Bob", "Ray", "Bob Ray")

    @After
    fun close() = stores.database.close()

    @Test
    fun contactsTeamsAndPresenceOfTheMember() {
        // Both ann and bob are on the mission, and each of the two teams names only one of them,
        // so bob's team list must hold just Boats.
        stores.cache.missions.insert(Mission("m1", "ann", "Flood", "", "", Instant.EPOCH, Instant.EPOCH, setOf("ann", "bob"), setOf("t1", "t2")))
        stores.cache.members.insertAll(listOf(Member("ann", "Ann", "Lee", "Ann Lee"), bob))
        stores.cache.records.insertAll(listOf(Team("t1", "m1", "Boats", "", setOf("bob")), Team("t2", "m1", "Medics", "", setOf("ann"))))
        stores.session.page = SessionInfo("ann", Member("ann", "Ann", "Lee", "Ann Lee"), "http://127.0.0.1", "{}", DataServerInfo(), "m1", emptySet())
        // Loads other than fetchEntry get FakeNetwork's default empty list; fetchEntry gives the
        // details whose "555-0100" and address the events are checked against.
        val network = FakeNetwork(mutableMapOf("fetchEntry" to MemberDetails("bob@example.org", "B1", "555-0100", "", emptySet(), MemberRole.MEMBER)))
        val model = MemberDetailsModel("m1", "bob", stores.cache, network.source, server, stores.session)

        // Only the member's own teams; a connecting member without a track has no location to show.
        assertEquals(listOf("Boats"), model.getState().value.teams.map { it.title })
        // The null argument is the presence's track, so this CONNECTING presence has no location
        // for the option to show.
        presences.value = setOf(MemberPresence("p1", "bob", MemberPresence.MemberType.RESPONDER, MemberPresence.MemberState.CONNECTING,
            MemberPresence.MemberConnectionType.SERVER, Instant.EPOCH, null, false))
        settle { model.getState().value.presence.memberState == MemberPresence.MemberState.CONNECTING && model.getState().value.memberDetails != null }
        assertFalse(model.getState().value.showViewLocationOption)

        // Call and e-mail hand on the member's number and address; chat names the signed-in user.
        model.dispatch(MemberAction.RetryAction.INSTANCE)
        // getContentIfNotHandled consumes the event, so settle retries until this kind arrives,
        // rather than checking once.
        settle { (model.getState().value.event.getContentIfNotHandled() as? MemberDetailsModel.Event.MemberSelected)?.missionId == "555-0100" }
        model.dispatch(MemberAction.SelectMemberAction.INSTANCE)
        settle { (model.getState().value.event.getContentIfNotHandled() as? MemberDetailsModel.Event.MemberDismissed)?.missionId == "bob@example.org" }
        model.dispatch(MemberAction.EditAction.INSTANCE)
        // Kept outside the lambda because settle only takes a Boolean; the captured event is read
        // after it returns.
        var chat: MemberDetailsModel.Event.MemberMoved? = null
        settle { chat = model.getState().value.event.getContentIfNotHandled() as? MemberDetailsModel.Event.MemberMoved; chat != null }
        // selfUser comes from the session's member (ann), member from the model's own member
        // (bob).
        assertEquals(listOf("ann", "bob"), listOf(chat!!.selfUser.userName, chat!!.member.userName))
    }
}
