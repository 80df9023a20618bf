/*
 * Exercises AppDatabase's DAOs against an in-memory Room database that is rebuilt before each test
 * and closed after it. Missions, teams, attachments and log items round-trip through insert,
 * query, update and delete, and an observed mission flow re-emits after an insert. The last test
 * writes a real database file and strips its Room identity so the next open validates every table.
 * It then checks that the unchanged schema opens and that an added column is rejected.
 */
package com.esri.responder.architecture.database.impl.room

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.entity.data.Attachment
import app.entity.data.LogItem
import app.mission.DiagnosticType
import app.mission.ExportFileType
import app.mission.model.Mission
import app.mission.model.Team
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun close() = db.close()

    /**
     * Two calls with the same id give equal Missions, which the round-trip asserts rely on.
     */
    private fun mission(id: String, title: String = "Flood") =
        Mission(id, "owner", title, "desc", "sum", Instant.ofEpochMilli(1000), Instant.ofEpochMilli(2000), setOf("ann"), setOf("t1"))

    @Test
    fun missionsInsertQueryUpdateDelete() {
        // This DAO stores Mission rows whatever its accessor is called; likewise the DAOs below
        // store teams, attachments, log items and members.
        val dao = db.getDeviceDao()
        dao.insert(mission("m1"), mission("m2"))
        assertEquals(mission("m1"), dao.getById("m1"))
        // Ids with no row, such as "x", are left out rather than failing the query.
        assertEquals(setOf("m1", "m2"), dao.getByIds(setOf("m1", "m2", "x")).map { it.id }.toSet())
        dao.update(mission("m1", title = "Fire"))
        assertEquals("Fire", dao.getById("m1").title)
        dao.deleteById("m1")
        assertNull(dao.getById("m1"))
        dao.deleteAll()
        assertTrue(dao.getAll().isEmpty())
    }

    @Test
    fun teamsByMissionAndDeleteByMission() {
        val dao = db.getAttachmentDao()
        dao.insert(Team("a", "m1", "A", "", setOf("ann")), Team("b", "m1", "B", "", emptySet()), Team("c", "m2", "C", "", emptySet()))
        // Sorted because the query's row order is not asserted. Team c of mission m2 stays out
        // here and survives the delete of m1's teams.
        assertEquals(listOf("a", "b"), dao.getByMissionId("m1").map { it.teamId }.sorted())
        assertEquals(setOf("ann"), dao.getById("a").members)
        dao.deleteByMissionId("m1")
        assertEquals(listOf("c"), dao.getAll().map { it.teamId })
    }

    @Test
    fun attachmentRoundTripKeepsItsSource() {
        val dao = db.getCacheDao()
        val attachment = Attachment("x_1", "m1", "photo", ExportFileType.IMAGE_PNG, 42, Attachment.Source.Local("/tmp/p.png"))
        dao.insert(attachment)
        val read = dao.getById("x_1")
        // Equality covers the sealed source type, so a Local source must come back as Local with
        // its path, not just with the same id.
        assertEquals(attachment, read)
        assertEquals("/tmp/p.png", (read.source as Attachment.Source.Local).filePath)
    }

    @Test
    fun observedMissionsFollowInserts() = runBlocking {
        val dao = db.getDeviceDao()
        assertTrue(dao.observeAll().first().isEmpty())
        dao.insert(mission("m1"))
        // Waits for a later emission that holds the row. The timeout fails the test instead of
        // hanging it if the flow never re-emits.
        val seen = withTimeout(5000) { dao.observeAll().first { it.isNotEmpty() } }
        assertEquals(listOf("m1"), seen.map { it.id })
        assertEquals("m1", withTimeout(5000) { dao.observeById("m1").first() }.id)
    }

    @Test
    fun deleteOlderThanRemovesItemsAtOrBeforeTheThreshold() {
        val dao = db.getUserDao()
        for (millis in listOf(999L, 1000L, 1001L)) {
            dao.insert(LogItem("l$millis", Instant.ofEpochMilli(millis), DiagnosticType.SCREEN, listOf("a", "b"), null))
        }
        // The threshold is in epoch milliseconds and inclusive: rows at 999 and 1000 are removed,
        // and the one at 1001 stays.
        dao.deleteOlderThan(1000)
        val left = dao.getAll()
        assertEquals(listOf("l1001"), left.map { it.id })
        // Subtypes and type come back as stored, which checks their column conversions.
        assertEquals(listOf("a", "b"), left[0].subtypes)
        assertEquals(DiagnosticType.SCREEN, left[0].logType)
    }

    @Test
    fun schemaCheckPassesForOwnSchemaAndFailsForAnAlteredOne() {
        val name = "schema.db"
        fun prepackaged(alter: String?) {
            // Starts each round with no file, so Room builds the schema anew before it is altered.
            context.deleteDatabase(name)
            Room.databaseBuilder(context, AppDatabase::class.java, name).allowMainThreadQueries().build()
                .apply { openHelper.writableDatabase; close() }
            // Without the identity row and the version, Room treats the file as pre-packaged and
            // validates every table against the _Impl's TableInfo.
            SQLiteDatabase.openDatabase(context.getDatabasePath(name).path, null, SQLiteDatabase.OPEN_READWRITE).apply {
                execSQL("DROP TABLE room_master_table")
                if (alter != null) execSQL(alter)
                version = 0
                close()
            }
        }
        // With no alteration the file still matches, so the validating open succeeds and the
        // member DAO reads back what it wrote.
        prepackaged(null)
        Room.databaseBuilder(context, AppDatabase::class.java, name).allowMainThreadQueries().build().apply {
            getTaskDao().insert(app.mission.model.Member("ann", "A", "N", "A N"))
            assertEquals("A N", getTaskDao().getByName("ann").fullName)
            close()
        }
        // An extra column makes member_table differ from the expected table info, so opening
        // throws IllegalStateException naming the table.
        prepackaged("ALTER TABLE member_table ADD COLUMN nickname TEXT")
        val reopened = Room.databaseBuilder(context, AppDatabase::class.java, name).allowMainThreadQueries().build()
        try {
            // Opening the database runs the schema check; no query is needed to trigger it.
            reopened.openHelper.writableDatabase
            fail("an altered member_table must fail the schema check")
        } catch (e: IllegalStateException) {
            assertTrue(e.message, e.message!!.contains("member_table"))
        } finally {
            reopened.close()
        }
    }
}
