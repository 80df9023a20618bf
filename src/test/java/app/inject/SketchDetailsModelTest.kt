/*
 * Drives SketchDetailsModel over an in-memory Room database wrapped as the data cache, with a
 * session for user "bob". The message must be stored before the model is built. The model looks up
 * the message's sender among the stored members and turns the dispatched action into a one-shot
 * event only when that sender is a member. The model works asynchronously, so state is read only
 * after the main looper has been pumped.
 */
package app.inject

import androidx.room.Room
import app.cache.ui.RoomResponderDatabase
import app.cache.ui.SessionInfoRepository
import app.di.KoinHolder
import app.entity.data.DataServerInfo
import app.entity.data.Location2
import app.mission.common.DataCache
import app.mission.model.Member
import app.mission.model.Message
import app.mission.MissionRole
import app.mission.model.SessionInfo
import com.esri.responder.architecture.database.impl.room.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
class SketchDetailsModelTest {
    /**
     * Main-thread queries are allowed because the test thread runs the inserts and the model's
     * reads directly.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    private val cache = RoomResponderDatabase(db)
    /**
     * Sets the current session to user bob in mission m1, who is among the sketch's recipients.
     */
    private val sessions = SessionInfoRepository(db.getContactDao()).apply {
        page = SessionInfo("bob", Member("bob", "B", "O", "B O"), "http://127.0.0.1", "{}", DataServerInfo(), "m1", emptySet())
    }

    init {
        // The model's background sync of the message reads the data cache through Koin.
        KoinHolder.koinApplication = koinApplication { modules(module { single<DataCache> { cache } }) }
    }

    @After
    fun close() {
        // Clears the global Koin holder and closes the database after each test, so the next test
        // never reads this instance's cache through a stale global.
        KoinHolder.koinApplication = null
        db.close()
    }

    /**
     * Builds message s1 in mission m1 from the given sender to bob. The same sender name also
     * fills the other user-name slots.
     */
    private fun sketch(from: String) = Message(
        "s1", "m1", "s1", MissionRole.RESPONDER, Message.MessageType.GEOMESSAGE, from, setOf("bob"), emptySet(),
        Instant.EPOCH, "water rising", "ann,bob", "Flood", null, null, null, null, Instant.now().plusSeconds(3600), from, Instant.EPOCH,
        from, Instant.EPOCH, Location2(0.0, 0.0, null, null), emptySet(), false, true, true,
    )

    private fun settle(model: SketchDetailsModel): SketchDetailsModel.ViewState {
        // Twenty rounds of idling with a 10 ms sleep give background work time to post to the main
        // looper. The state returned is whatever has landed by then.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        return model.getState().value
    }

    @Test
    fun theConversationOpensOnlyForASenderWhoIsAKnownMember() {
        val message = sketch(from = "ann")
        cache.messages.insert(message)
        val model = SketchDetailsModel("s1", cache, sessions)
        // An unknown sender is shown under a placeholder name, and the chat button does nothing.
        assertEquals("ann", settle(model).senderUser.userName)
        model.dispatch(ViewAction.NoOpAction.instance)
        // With no member row for ann, the action yields no event.
        assertNull(settle(model).event.getContentIfNotHandled())

        cache.members.insert(Member("ann", "A", "N", "A N"))
        model.dispatch(ViewAction.NoOpAction.instance)
        // Once ann is stored, the same action yields a MessageEffect carrying the sketch, so
        // membership is checked after construction.
        val effect = settle(model).event.getContentIfNotHandled() as SketchDetailsModel.ModelEffect.MessageEffect
        assertEquals(message.id, effect.message.id)
    }

    @Test(expected = Exception::class)
    fun aSketchThatIsNotStoredCannotBeOpened() {
        // Construction itself throws when no message with that id is stored.
        SketchDetailsModel("missing", cache, sessions)
    }
}
