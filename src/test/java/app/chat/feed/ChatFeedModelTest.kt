/*
 * Checks ChatFeedModel for mission m1 over the fixture's cache and session. The feed lists one
 * message per conversation key and leaves out unread messages whose stale time is still ahead.
 * showMarkAllAsRead follows whether any listed message is unread. MessageState values drive the
 * model: MessageReceived reads that message's conversation and emits NewMessage, Cleared reads
 * everything, and Idle emits MissionSelected. Cache changes reach the state asynchronously, so
 * checks poll with fx.await.
 */
package app.chat.feed

import app.chat.ChatFixture
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatFeedModelTest {
    private val fx = ChatFixture()

    @After
    fun close() = fx.close()

    private fun ChatFeedModel.messageIds() = getState().value.messages.map { it.id }.toSet()

    @Test
    fun theFeedShowsTheLatestFreshMessageOfEachConversationAndOffersMarkAllOnlyForFreshUnread() {
        fx.cache.messages.insertAll(listOf(
            fx.chat("a1", "bob", "ann,bob", 300, unread = false),
            fx.chat("a2", "bob", "ann,bob", 100, unread = false),
            fx.chat("c1", "cat", "ann,cat", 200, unread = false),
            // Unread, but stale within the minute: neither listed nor counted.
            fx.chat("s1", "cat", "ann,cat", 50, unread = true, staleTime = Instant.now().plusSeconds(30)),
        ))
        val model = ChatFeedModel("m1", fx.cache, fx.session)
        // The title comes from the mission that the fixture keeps in the cache.
        assertEquals("Flood", model.getState().value.missionTitle)
        // a2 (100) wins over a1 (300) for ann,bob, so a smaller fixture value counts as more
        // recent. s1 does not displace c1.
        fx.await({ model.messageIds() }) { it == setOf("a2", "c1") }
        // Every listed message is read, so mark-all stays hidden.
        assertFalse(model.getState().value.showMarkAllAsRead)

        // b2, at 10, is newer than a2 and unread, so it takes ann,bob's place and turns on
        // mark-all.
        fx.cache.messages.insert(fx.chat("b2", "bob", "ann,bob", 10, unread = true))
        fx.await({ model.messageIds() }) { it == setOf("b2", "c1") }
        assertTrue(model.getState().value.showMarkAllAsRead)
    }

    @Test
    fun openingAMessageReadsItsConversationAndMarkAllReadsEveryOne() {
        val a2 = fx.chat("a2", "bob", "ann,bob", 100, unread = true)
        fx.cache.messages.insertAll(listOf(fx.chat("a1", "bob", "ann,bob", 300, unread = true), a2, fx.chat("c1", "cat", "ann,cat", 200, unread = true)))
        val model = ChatFeedModel("m1", fx.cache, fx.session)
        fx.await({ model.getState().value }) { it.showMarkAllAsRead }

        // Receiving a2 marks every message of ann,bob as read, a1 included, while c1 in ann,cat
        // stays unread.
        model.dispatch(MessageState.MessageReceived(a2))
        val opened = fx.await({ model.getState().value.event.getContentIfNotHandled() }) { it != null }
        assertEquals("a2", (opened as ChatFeedModel.Event.NewMessage).message.id)
        assertEquals(mapOf("a1" to false, "a2" to false, "c1" to true), fx.cache.messages.getList("m1").associate { it.id to it.isUnread })

        // Cleared marks every message of the mission as read, which hides mark-all.
        model.dispatch(MessageState.Cleared.instance)
        fx.await({ model.getState().value }) { !it.showMarkAllAsRead }
        assertTrue(fx.cache.messages.getList("m1").none { it.isUnread })

        // The new-chat button opens a conversation of the mission with nobody chosen yet.
        model.dispatch(MessageState.Idle.instance)
        val started = fx.await({ model.getState().value.event.getContentIfNotHandled() }) { it != null }
        assertEquals("m1", (started as ChatFeedModel.Event.MissionSelected).missionId)
    }
}
