package app.chat

import android.os.Looper
import androidx.room.Room
import app.cache.ui.RoomResponderDatabase
import app.di.KoinHolder
import app.entity.data.DataServerInfo
import app.entity.data.Location2
import app.mission.MissionRole
import app.mission.common.DataCache
import app.mission.common.Pageable
import app.mission.model.Member
import app.mission.model.Message
import app.mission.model.Mission
import app.mission.model.SessionInfo
import app.mission.model.Team
import app.mission.model.TeamInfo
import app.mission5.MissionDataSource
import com.esri.responder.architecture.database.impl.room.AppDatabase
import java.lang.reflect.Proxy
import java.time.Instant
import org.junit.Assert.fail
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The chat models' surroundings in the rule tests: an in-memory app database behind the app's
 * DataCache, mission "m1" with ann (signed in), bob and cat, team "t1" (bob and cat), and Koin
 * holding the cache (the attachment sync reads it).
 */
class ChatFixture {
    val db: AppDatabase = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    val cache = RoomResponderDatabase(db)
    val ann = Member("ann", "Ann", "Lee", "Ann Lee")
    val bob = Member("bob", "Bob", "Ray", "Bob Ray")
    val cat = Member("cat", "Cat", "Fox", "Cat Fox")
    val team = Team("t1", "m1", "Boat crew", "", setOf("bob", "cat"))
    val session = object : Pageable {
        private var info: SessionInfo? = SessionInfo("ann", ann, "http://127.0.0.1", "{}", DataServerInfo(), "m1", emptySet())
        override fun setPage(sessionInfo: SessionInfo?) { info = sessionInfo }
        override fun getPage(): SessionInfo = info!!
        override fun clear() { info = null }
    }

    init {
        val offline = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MissionDataSource::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as MissionDataSource
        KoinHolder.koinApplication = koinApplication {
            modules(module {
                single<DataCache> { cache }
                single { offline }
            })
        }
        cache.missions.insert(Mission("m1", "ann", "Flood", "", "", Instant.EPOCH, Instant.EPOCH, setOf("ann", "bob", "cat"), setOf("t1")))
        cache.members.insertAll(listOf(ann, bob, cat))
        cache.records.insertAll(listOf(team))
    }

    fun close() {
        KoinHolder.koinApplication = null
        db.close()
    }

    /** A chat message of [key] from [from], sent [secondsAgo] before now, fresh for an hour after that unless [staleTime] says otherwise. */
    fun chat(
        id: String, from: String, key: String, secondsAgo: Long, unread: Boolean,
        staleTime: Instant? = null, teams: Set<TeamInfo> = emptySet(), text: String = "text $id",
    ): Message {
        val time = Instant.now().minusSeconds(secondsAgo)
        return Message(
            id, "m1", id, MissionRole.RESPONDER, Message.MessageType.CHAT, from, key.split(",").toSet() - from, teams,
            time, text, key, null, null, null, null, null, staleTime ?: time.plusSeconds(3600), from, time, from, time,
            Location2(0.0, 0.0, null, null), emptySet(), unread, true, false,
        )
    }

    /** Runs the main looper until [done] holds for [value], or fails. */
    fun <T> await(value: () -> T, done: (T) -> Boolean): T {
        repeat(2000) { // up to 20 s: the machine runs three builds at once
            shadowOf(Looper.getMainLooper()).idle()
            val current = value()
            if (done(current)) return current
            Thread.sleep(10)
        }
        fail("still ${value()}")
        throw AssertionError()
    }
}
