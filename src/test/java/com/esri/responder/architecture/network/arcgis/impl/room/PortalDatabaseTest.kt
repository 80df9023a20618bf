/*
 * Checks PortalDatabase's DAO for MissionInfo rows on an in-memory database. A row with parsed
 * config and channels, map ids and a status string round-trips. A second insert under the same id
 * replaces the first, and the observed row shows the replacement. The schema test mirrors the app
 * database one: it reopens a file stripped of its Room identity and expects an added column in
 * mission_arcgis_info_table to be rejected.
 */
package com.esri.responder.architecture.network.arcgis.impl.room

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import app.cache.ui.JsonCodec
import app.mission2.MissionInfo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PortalDatabaseTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Built once per test instance (JUnit creates a new instance for each test) and closed after
     * it.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, PortalDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    /**
     * Config and channels are parsed from JSON by JsonCodec, so the stored row holds objects the
     * asserts can read back: active report form1, and one channel with one layer named tasks.
     */
    private fun mission(id: String, title: String, status: String = "active"): MissionInfo {
        val codec = JsonCodec()
        return MissionInfo(
            id, "snippet", "owner", "thumb.png", "", 1000L, "group1", "desc", "", "Mission", title, "1", "folder",
            setOf("map1", "map2"), "2000",
            codec.parseMissionConfig("""{"teams":[],"activeReports":["form1"],"version":"1"}"""),
            codec.parseChannels("""[{"name":"TASK","msgId":"m","items":[{"itemId":"i","layerId":3,"name":"tasks","serviceUrl":"https://example.org/fs"}]}]"""),
            status,
        )
    }

    @Test
    fun missionInfoIsStoredReplacedAndObservedById() = runBlocking {
        val dao = db.portalDao()
        // A missing id gives null rather than throwing.
        assertNull(dao.findByMissionId("m1"))
        dao.insert(mission("m1", "Flood"))
        val read = dao.findByMissionId("m1")
        assertEquals(setOf("map1", "map2"), read.mapIds)
        assertEquals(setOf("form1"), read.config.activeReports)
        // single() fails unless exactly one channel with exactly one layer survives the round
        // trip.
        assertEquals("tasks", read.channels.single().layers.single().name)
        assertEquals(MissionInfo.MissionStatus.ACTIVE, read.parseStatus())
        // Same id with a new title and status; the asserts below see only Fire, so the insert
        // replaces the existing row.
        dao.insert(mission("m1", "Fire", status = "complete"))
        // first() takes the current row, and the timeout keeps a flow that never emits from
        // hanging the test.
        val seen = withTimeout(5000) { dao.observeByMissionId("m1").first() }
        assertEquals("Fire", seen.title)
        assertEquals(MissionInfo.MissionStatus.COMPLETE, seen.parseStatus())
    }

    @Test
    fun schemaCheckPassesForOwnSchemaAndFailsForAnAlteredOne() {
        val name = "portal-schema.db"
        fun prepackaged(alter: String?) {
            context.deleteDatabase(name)
            Room.databaseBuilder(context, PortalDatabase::class.java, name).allowMainThreadQueries().build()
                .apply { openHelper.writableDatabase; close() }
            // Without the identity row and the version, Room validates every table against the
            // _Impl's TableInfo, as for a pre-packaged file.
            SQLiteDatabase.openDatabase(context.getDatabasePath(name).path, null, SQLiteDatabase.OPEN_READWRITE).apply {
                execSQL("DROP TABLE room_master_table")
                if (alter != null) execSQL(alter)
                version = 0
                close()
            }
        }
        prepackaged(null)
        Room.databaseBuilder(context, PortalDatabase::class.java, name).allowMainThreadQueries().build().apply {
            portalDao().insert(mission("m1", "Flood"))
            assertEquals("Flood", portalDao().findByMissionId("m1").title)
            close()
        }
        // Opening after this alteration must throw, and the message must name the altered table.
        prepackaged("ALTER TABLE mission_arcgis_info_table ADD COLUMN extra TEXT")
        val reopened = Room.databaseBuilder(context, PortalDatabase::class.java, name).allowMainThreadQueries().build()
        try {
            reopened.openHelper.writableDatabase
            fail("an altered mission_arcgis_info_table must fail the schema check")
        } catch (e: IllegalStateException) {
            assertTrue(e.message, e.message!!.contains("mission_arcgis_info_table"))
        } finally {
            reopened.close()
        }
    }
}
