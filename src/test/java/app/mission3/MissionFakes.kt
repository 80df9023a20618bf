package app.mission3

import androidx.room.Room
import app.cache.ui.RoomResponderDatabase
import app.cache.ui.SessionInfoRepository
import app.entity.data.MapType
import app.map.request.MapRequest
import app.mission.common.Repository
import app.mission5.MissionActions
import app.mission5.MissionDataSource
import com.esri.responder.architecture.database.impl.room.AppDatabase
import kotlinx.coroutines.flow.MutableStateFlow
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

/** The app's own stores on an in-memory database, for the mission screens' model tests. */
class MissionStores {
    val database: AppDatabase = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    val cache = RoomResponderDatabase(database)
    val session = SessionInfoRepository(database.getContactDao())
}

/**
 * The mission data source as the screens use it: the reachability and sync flags, and each load
 * answered by [answers] (a value, or a Throwable to fail with); every call is recorded.
 */
class FakeNetwork(val answers: MutableMap<String, Any?> = mutableMapOf()) {
    val reachable = MutableStateFlow(true)
    val syncing = MutableStateFlow(true)
    val calls = mutableListOf<String>()
    val source: MissionDataSource = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MissionDataSource::class.java)) { _, method, _ ->
        when (method.name) {
            "observeOffline" -> reachable
            "observeSyncing" -> syncing
            else -> {
                calls += method.name
                when (val answer = answers[method.name]) {
                    is Throwable -> throw answer
                    else -> answer ?: emptyList<Any>()
                }
            }
        }
    } as MissionDataSource
}

/** The file transfer: one state flow per file name, and the started, stopped and deleted ones. */
class FakeTransfer {
    val states = mutableMapOf<String, MutableStateFlow<MapRequest>>()
    val started = mutableListOf<String>()
    val stopped = mutableListOf<String>()
    val deleted = mutableListOf<String>()
    fun state(name: String) = states.getOrPut(name) { MutableStateFlow(MapRequest.KeyedRequest()) }
    private fun nameOf(action: Any?) = when (action) {
        is MissionActions.MissionAction.MissionEdit.MaterialEdit -> action.material.id
        is MissionActions.MissionAction.MissionEdit.MapAreaEdit -> action.mapArea.id
        else -> action.toString()
    }
    val transfer: MissionActions = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MissionActions::class.java)) { _, method, args ->
        val name = nameOf(args?.get(0))
        when (method.name) {
            "observeUpdates" -> state(name)
            "observeResult" -> state(name).also { started += name }
            "dispatch" -> { stopped += name; Unit }
            "cancel" -> { deleted += name; Unit }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as MissionActions
}

/** The chosen map of each mission and the online maps it offers, kept in memory. */
class MemoryMaps(private val onlineMaps: Map<String, List<MapType.Online>> = emptyMap()) : Repository {
    val records = mutableMapOf<String, MapType>()
    override fun getFileList(key: String) = onlineMaps[key].orEmpty()
    override fun observeOnlineMaps(key: String) = MutableStateFlow<Collection<MapType.Online>>(onlineMaps[key].orEmpty())
    override suspend fun getBasemaps(): Collection<app.entity.data.EncodedPayload> = emptyList()
    override fun getRecord(key: String) = records[key]
    override fun getRecordFlow(key: String) = MutableStateFlow(records[key])
    override fun setRecord(key: String, value: MapType) { records[key] = value }
}
