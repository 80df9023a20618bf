/*
 * Builds a ChatDetailsModel over a ChatFixture cache and a reflective ServerMediator proxy that
 * answers only getMemberPresences from a state flow. It then checks that the state lists the
 * teams, and each member with team names and a presence, and that selecting a member produces a
 * one-shot event carrying the mission id and that member.
 */
package app.di2

import app.chat.ChatFixture
import app.mission.api.ServerMediator
import app.mission.model.MemberPresence
import app.mission.model.TeamInfo
import java.lang.reflect.Proxy
import java.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatDetailsModelTest {
    private val fx = ChatFixture()
    private val bobOnline = MemberPresence(
        "p1", "bob", MemberPresence.MemberType.RESPONDER, MemberPresence.MemberState.AVAILABLE,
        MemberPresence.MemberConnectionType.SERVER, Instant.EPOCH, null, true,
    )
    private val presences = MutableStateFlow(setOf(bobOnline))
    /**
     * Any mediator call other than getMemberPresences throws, so the test fails if the model
     * reaches further into the server; every call returns the same flow object.
     */
    private val server = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ServerMediator::class.java)) { _, method, _ ->
        if (method.name == "getMemberPresences") presences else throw UnsupportedOperationException(method.name)
    } as ServerMediator

    @After
    fun close() = fx.close()

    @Test
    fun theParticipantsAreListedWithTheirTeamsAndPresenceAndAMemberOpensWithTheMission() {
        val model = ChatDetailsModel("m1", setOf("bob", "cat"), setOf(TeamInfo("t1", "Boat crew", setOf("bob", "cat"))), fx.cache, server)
        // Waits on the state rather than reading it once, until bob's entry holds the very
        // presence object given by the proxy's flow.
        val state = fx.await({ model.getState().value }) { it.members.any { m -> m.presence == bobOnline } }
        assertEquals(listOf("t1"), state.teams.map { it.team.teamId })
        assertEquals(mapOf("bob" to listOf("Boat crew"), "cat" to listOf("Boat crew")), state.members.associate { it.member.userName to it.teamNames })
        // Without a live presence, cat gets a fresh disconnected one.
        assertEquals(MemberPresence.MemberConnectionType.DISCONNECTED, state.members.single { it.member.userName == "cat" }.presence.memberConnectionType)

        model.dispatch(SelectionTarget.MemberSelection(fx.cat))
        // getContentIfNotHandled consumes the event, so the wait stops at the first non-null
        // content and that value is cast to MemberEvent.
        val event = fx.await({ model.getState().value.event.getContentIfNotHandled() }) { it != null } as ChatDetailsModel.ChatEvent.MemberEvent
        assertEquals("m1", event.missionId)
        assertSame(fx.cat, event.member)
    }
}
