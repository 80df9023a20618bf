/*
 * Exercises ChatConversationModel over the fixture's cache and session, a MissionDataSource that
 * throws UnknownHostException on every call, and a dynamic ServerMediator proxy that records each
 * sendMessage argument in sent. Each test builds a model through model(), dispatches ChatAction
 * values, and reads the model state or the receiver's notification state. Updates arrive
 * asynchronously, so most checks poll with fx.await until a condition holds. The receiver's
 * conversationKeyHideFilters show which conversation key the model has currently registered.
 * close() releases the fixture after each test.
 */
package app.chat.conversation

import app.chat.ChatFixture
import app.mission.api.ServerMediator
import app.mission.model.Message
import app.mission.model.TeamInfo
import app.mission5.MissionDataSource
import java.lang.reflect.Proxy
import java.net.UnknownHostException
import observers.ResponderServiceReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatConversationModelTest {
    private val fx = ChatFixture()
    private val receiver = ResponderServiceReceiver()
    private val sent = mutableListOf<Message>()
    /**
     * Set partway through a test so that later sends throw.
     */
    private var refuse = false
    /**
     * Counts every sendMessage call, refused or not, so a test can wait for a send that adds
     * nothing to sent.
     */
    private var attempts = 0
    /**
     * The only method expected is sendMessage; any other fails the check with its own name. The
     * call is counted before refuse is tested, so a refused send still raises attempts. Otherwise
     * the message is recorded and returned as the call's result.
     */
    private val server = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ServerMediator::class.java)) { _, method, args ->
        check(method.name == "sendMessage") { method.name }
        attempts++
        if (refuse) throw IllegalStateException("no link")
        (args[0] as Message).also { sent.add(it) }
    } as ServerMediator
    // The mission server can't be reached: the model keeps working from the stored mission.
    private val offline = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MissionDataSource::class.java)) { _, _, _ ->
        throw UnknownHostException("127.0.0.1")
    } as MissionDataSource

    @After
    fun close() = fx.close()

    /**
     * Builds a model for mission m1. With key null, the key comes from the participants plus the
     * session user, ann, as the next test shows with "ann,bob,zed".
     */
    private fun model(key: String?, members: Set<String>, teams: Set<TeamInfo> = emptySet()) =
        ChatConversationModel("m1", key, members, teams, fx.cache, offline, server, fx.session, receiver)

    /**
     * Reads only the current snapshot, so callers wrap it in fx.await. Collecting to a set ignores
     * order.
     */
    private fun ChatConversationModel.chatIds() = getState().value.chatItems.map { it.id }.toSet()

    @Test
    fun theConversationShowsOnlyItsOwnMessagesWithContentAndHidesTheirNotifications() {
        fx.cache.messages.insertAll(listOf(
            fx.chat("b1", "bob", "ann,bob", 30, unread = true),
            fx.chat("c1", "cat", "ann,cat", 20, unread = true),
            // A message with no text, title or attachment is not shown.
            fx.chat("e1", "bob", "ann,bob", 10, unread = true, text = ""),
        ))
        val model = model(null, setOf("bob"))
        // Only b1 remains: c1 belongs to the ann,cat conversation, and e1 has no content.
        fx.await({ model.chatIds() }) { it == setOf("b1") }
        // Opening the conversation registers its key as a hide filter and leaves the notification
        // state enabled.
        assertEquals(setOf("ann,bob"), receiver.notificationState.conversationKeyHideFilters)
        assertTrue(receiver.notificationState.isEnabled)
    }

    @Test
    fun addingAndRemovingParticipantsMovesTheConversationKey() {
        fx.cache.messages.insertAll(listOf(fx.chat("b1", "bob", "ann,bob", 30, unread = false), fx.chat("x1", "cat", "ann,cat", 20, unread = false)))
        // "zed" is not (yet) a member of the mission: kept by name and part of the key.
        val model = model(null, setOf("bob", "zed"))
        // The key lists names in sorted order, non-members included: ann,bob,zed.
        assertEquals(listOf("zed"), model.getState().value.nonMembers.toList())
        assertEquals(setOf("ann,bob,zed"), receiver.notificationState.conversationKeyHideFilters)

        // Adding cat rebuilds the sorted key as ann,bob,cat,zed, and the hide filter follows.
        model.dispatch(ChatAction.MemberAction(fx.cat))
        fx.await({ receiver.notificationState.conversationKeyHideFilters }) { it == setOf("ann,bob,cat,zed") }
        // MemberSelectAction on a member who is already chosen removes them, leaving cat, so the
        // key becomes ann,cat,zed.
        model.dispatch(ChatAction.MemberSelectAction(fx.bob))
        fx.await({ model.getState().value.memberStates.map { it.member.userName } }) { it == listOf("cat") }
        assertEquals(setOf("ann,cat,zed"), receiver.notificationState.conversationKeyHideFilters)

        // The picker's result replaces the participants: bob and the team.
        model.dispatch(ChatAction.ParticipantsChangeAction(listOf("bob"), listOf("t1")))
        // Members and teams are replaced as a whole: cat drops out and bob returns. The team id t1
        // joins the key, giving ann,bob,t1,zed, and zed, kept by name, stays.
        fx.await({ model.getState().value.teamStates.map { it.team.teamId } }) { it == listOf("t1") }
        assertEquals(listOf("bob"), model.getState().value.memberStates.map { it.member.userName })
        assertEquals(setOf("ann,bob,t1,zed"), receiver.notificationState.conversationKeyHideFilters)
    }

    @Test
    fun aNewChatOffersEveryoneElseAndTheSearchAddsTeamsBeforeMembers() {
        val model = model(null, emptySet())
        // With nobody chosen, the offer holds every mission member except the session user, plus
        // team t1. No key exists yet, so no hide filter is set.
        val offer = model.getState().value.filterResult!!
        assertEquals(setOf("bob", "cat"), offer.members.map { it.member.userName }.toSet())
        assertEquals(listOf("t1"), offer.teams.map { it.team.teamId })
        assertTrue(receiver.notificationState.conversationKeyHideFilters.isEmpty())

        model.dispatch(ChatAction.SearchAction("o"))
        // The search for "o" yields team t1 as a participant and no member.
        fx.await({ model.getState().value.teamStates.map { it.team.teamId } }) { it == listOf("t1") }
        assertTrue(model.getState().value.memberStates.isEmpty())
        // A chosen participant leaves the offer.
        model.dispatch(ChatAction.SearchParticipantsAction("Boat"))
        // The term is stored, but t1 is already a participant, so the "Boat" offer holds no team.
        fx.await({ model.getState().value.filterResult?.filterTerm }) { it == "Boat" }
        assertTrue(model.getState().value.filterResult!!.teams.isEmpty())
    }

    @Test
    fun aSentMessageGoesToTheLinkWithTheParticipantsAndTheSketchRequestCarriesThem() {
        // Starts from an existing key, with bob and team t1 as participants.
        val model = model("ann,bob,t1", setOf("bob"), setOf(TeamInfo("t1", "Boat crew", setOf("bob", "cat"))))
        model.dispatch(ChatAction.SendMessageAction("hello", emptySet()))
        // single() also checks that exactly one message was sent.
        val message = fx.await({ sent.toList() }) { it.isNotEmpty() }.single()
        // The message carries the text, the session user as sender, the given key, the member
        // names and the team ids, and has type CHAT.
        assertEquals("hello", message.chatText)
        assertEquals("ann", message.senderUserName)
        assertEquals("ann,bob,t1", message.chatConversationKey)
        assertEquals(setOf("bob"), message.messageUserNames)
        assertEquals(listOf("t1"), message.messageTeamInfo.map { it.id })
        assertEquals(Message.MessageType.CHAT, message.messageType)
        fx.await({ model.getState().value }) { !it.isSendingMessage }

        // A refused send also ends the sending state.
        refuse = true
        model.dispatch(ChatAction.SendMessageAction("again", emptySet()))
        // attempts reaches 2 although sent gains nothing, because the refused call is counted
        // before it throws.
        fx.await({ attempts }) { it == 2 }
        fx.await({ model.getState().value }) { !it.isSendingMessage }

        model.dispatch(ChatAction.SetLoadingAction(false))
        // SetLoadingAction(false) leads to a SketchRequestedEvent; await keeps polling until the
        // event content is non-null.
        val request = fx.await({ model.getState().value.event.getContentIfNotHandled() }) { it != null }
            as ChatConversationModel.ChatViewEvent.SketchRequestedEvent
        // The request is for a drawing, not a point sketch, and carries the key and the
        // participants.
        assertFalse(request.sketchInfo.createPointSketch)
        assertEquals("ann,bob,t1", request.sketchInfo.conversationKey)
        assertEquals(setOf("bob"), request.sketchInfo.participantsInfo.messageUserNames)
    }
}
