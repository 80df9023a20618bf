/*
 * Builds the shared setup for mission model tests: an in-memory Room store wrapped as the
 * DataCache, a session repository with a signed-in page, and two reflective proxies for the server
 * mediator and the mission data source. The init block publishes the cache and the data-source
 * proxy through KoinHolder, so code that resolves them there gets the fixture's objects until
 * close clears the holder and closes the database. After driving a model, tests call idle or
 * awaitValue, because the models' work lands on the main looper or passes through other threads
 * first.
 */
package app.tasklist

import android.os.Looper
import androidx.room.Room
import app.cache.ui.RoomResponderDatabase
import app.cache.ui.SessionInfoRepository
import app.di.KoinHolder
import app.entity.data.DataServerInfo
import app.entity.data.Location2
import app.mission.api.ServerMediator
import app.mission.common.DataCache
import app.mission.model.Member
import app.mission.model.SessionInfo
import app.mission.model.Task
import app.mission5.MissionDataSource
import com.esri.responder.architecture.database.impl.room.AppDatabase
import java.lang.reflect.Proxy
import java.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A mission's store on an in-memory database, signed in as "ann", and a mission link that records
 * what the models send (each send answers what was sent, and a task sent is stored as the app's
 * link does; or it throws [failure] when set).
 */
class MissionFixtures {
    /**
     * Main-thread queries are allowed because tests read and write the store directly on the test
     * thread.
     */
    val db: AppDatabase = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    val cache: DataCache = RoomResponderDatabase(db)
    val session = SessionInfoRepository(db.getContactDao()).apply {
        page = SessionInfo("ann", Member("ann", "A", "N", "Ann N"), "http://127.0.0.1", "{}", DataServerInfo(), "m1", emptySet())
    }
    /**
     * Starts out disconnected. Tests can push a new status into this flow, which getServerStatus
     * returns as it is.
     */
    val serverStatus = MutableStateFlow<ServerMediator.ServerStatus>(ServerMediator.ServerStatus.Disconnected.INSTANCE)
    val sent = mutableListOf<Any>()
    /**
     * When set, each of the three send calls throws it before anything is recorded or stored.
     */
    var failure: Exception? = null

    /**
     * sendTask and sendReport return their argument. sendTaskReport records the pair of its first
     * two arguments but stores only the first. Any other method returns null, which a Proxy turns
     * into a NullPointerException where the return type is primitive.
     */
    val server: ServerMediator = proxy { name, args ->
        when (name) {
            "getServerStatus" -> serverStatus
            "sendTask", "sendReport" -> failure?.let { throw it } ?: args[0].also { sent.add(it!!); store(it) }
            "sendTaskReport" -> failure?.let { throw it } ?: Pair(args[0], args[1]).also { sent.add(it!!); store(args[0]) }
            else -> null
        }
    }

    /** Answers each load with what the store holds, so the screens keep their cached rows. */
    val network: MissionDataSource = proxy { name, args ->
        when (name) {
            "loadTeams" -> cache.tasks.getList(args[0] as String)
            "loadReportForms" -> cache.reportForms.getList(args[0] as String)
            "saveAttachment" -> emptyList<Any>()
            else -> null
        }
    }

    /**
     * Runs after the properties above, so the modules hand out the cache and network already
     * built. A test must call close to drop this application from KoinHolder again.
     */
    init {
        KoinHolder.koinApplication = koinApplication {
            modules(module { single { cache }; single { network } })
        }
    }

    /**
     * Only a Task reaches the store; anything else that is sent is only kept in sent.
     */
    private fun store(item: Any?) {
        when (item) {
            is Task -> cache.tasks.insert(item)
        }
    }

    /**
     * Clears the global Koin application and closes the database. Run it after each test so the
     * next fixture starts with an empty holder.
     */
    fun close() {
        KoinHolder.koinApplication = null
        db.close()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [value] gives something (work that hops to IO comes back later). */
    fun <T> awaitValue(value: () -> T?): T {
        // Polls against wall-clock time, not the looper's clock. For up to 20 000 ms it idles the
        // looper and retries every 10 ms. A null result means not yet, and a value that stays null
        // ends in AssertionError.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing came within 20 s")
    }

    /**
     * With the defaults, the task is in mission m1, has status ASSIGNED, is read, and has a stale
     * time far ahead, so the list test's default tasks stay listed.
     */
    fun task(
        id: String,
        status: Task.Status = Task.Status.ASSIGNED,
        edited: Instant = Instant.parse("2026-01-01T00:00:00Z"),
        staleTime: Instant = Instant.parse("2045-01-01T00:00:00Z"),
        reportFormId: String? = null,
        unread: Boolean = false,
    ) = Task(id, "m1", "ann", reportFormId, null, "", null, status, Task.Priority.MEDIUM, "Task $id", null, staleTime,
        "bob", edited, "bob", edited, Location2(1.0, 2.0, null, null), emptySet(), unread, true)

    /**
     * hashCode, equals and toString are answered here by identity and interface name, so the
     * proxies work in hash-based collections and in logs. Every other call goes to answer by
     * method name alone, so overloads share one answer. Proxy passes a null argument array for
     * methods without arguments, and that becomes an empty array here.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { self, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(self)
                "equals" -> self === args?.get(0)
                "toString" -> T::class.java.simpleName
                else -> answer(method.name, args ?: emptyArray())
            }
        } as T
}
