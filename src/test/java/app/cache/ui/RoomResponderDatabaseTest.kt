/*
 * Tests RoomResponderDatabase over an in-memory AppDatabase, which is closed after each test. It
 * covers team upserts, replacing one mission's teams, members looked up through a mission's member
 * set (both directly and as a flow), refusing a class with no table, and SessionInfoRepository
 * keeping a single page.
 */
package app.cache.ui

import androidx.room.Room
import app.entity.data.DataServerInfo
import app.mission.model.Member
import app.mission.model.Mission
import app.mission.model.SessionInfo
import app.mission.model.Team
import com.esri.responder.architecture.database.impl.room.AppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
class RoomResponderDatabaseTest {
    /**
     * allowMainThreadQueries lets the blocking DAO calls run on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    private val cache = RoomResponderDatabase(db)

    @After
    fun close() = db.close()

    /**
     * Only the id and the member user names vary; the other fields are fixed placeholders.
     */
    private fun mission(id: String, members: Set<String>) =
        Mission(id, "owner", "Flood", "", "", Instant.EPOCH, Instant.EPOCH, members, emptySet())

    @Test
    fun insertAllUpdatesStoredItemsAndAddsNewOnes() {
        cache.records.insert(Team("a", "m1", "Old", "", emptySet()))
        // Team "a" is stored again with title New and member ann, and team "b" is added.
        cache.records.insertAll(listOf(Team("a", "m1", "New", "", setOf("ann")), Team("b", "m1", "B", "", emptySet())))
        // Sorting by teamId gives a fixed order: a then b, so New then B.
        assertEquals(listOf("New", "B"), cache.records.getList("m1").sortedBy { it.teamId }.map { it.title })
        assertEquals(setOf("ann"), cache.records.get("a").members)
    }

    @Test
    fun setListReplacesOnlyThatMissionsRows() {
        cache.records.insertAll(listOf(Team("a", "m1", "A", "", emptySet()), Team("c", "m2", "C", "", emptySet())))
        // m1's "a" is dropped and "b" is added, while m2's "c" is kept.
        cache.records.setList("m1", listOf(Team("b", "m1", "B", "", emptySet())))
        assertEquals(listOf("b", "c"), cache.records.getAll().map { it.teamId }.sorted())
        cache.records.replaceAll(emptyList())
        assertTrue(cache.records.getAll().isEmpty())
    }

    @Test
    fun membersOfAMissionAreThoseItNames() = runBlocking {
        cache.members.insertAll(listOf(Member("ann", "A", "N", "A N"), Member("bob", "B", "O", "B O")))
        // The members are stored, but no mission names them yet, so m1 lists nobody.
        assertTrue(cache.members.getList("m1").isEmpty())
        cache.missions.insert(mission("m1", setOf("ann")))
        assertEquals(listOf("ann"), cache.members.getList("m1").map { it.userName })
        // first skips any empty emission, and withTimeout stops the wait after 5 s.
        assertEquals(listOf("ann"), withTimeout(5000) { cache.members.getListFlow("m1").first { it.isNotEmpty() } }.map { it.userName })
        cache.missions.insert(mission("m2", emptySet()))
        // m2 names nobody, so the very first emission is already empty.
        assertTrue(withTimeout(5000) { cache.members.getListFlow("m2").first() }.isEmpty())
    }

    @Test(expected = IllegalArgumentException::class)
    fun aClassWithoutATableIsRefused() {
        // String has no table, so the DAO throws IllegalArgumentException.
        ResponderDaoImpl(db, String::class.java).getAll()
    }

    @Test
    fun sessionPageIsReplacedAndCleared() {
        val pages = SessionInfoRepository(db.getContactDao())
        assertNull(pages.page)
        pages.page = SessionInfo("ann", Member("ann", "A", "N", "A N"), "https://a.example.org", "{}", DataServerInfo(), "m1", emptySet())
        // The second assignment replaces the first, so only bob's page remains.
        pages.page = SessionInfo("bob", Member("bob", "B", "O", "B O"), "https://b.example.org", "{}", DataServerInfo(), null, emptySet())
        assertEquals("bob", pages.page.currentUserName)
        pages.clear()
        assertNull(pages.page)
    }
}
