/*
 * Three Robolectric checks, each on data built so the expected result can be read off by hand: two
 * item lists matched by id, a deep-link bundle whose arguments are read back out, and one
 * participant group written in two orders.
 */
package androidx.compose.ui.platform

import android.os.Bundle
import app.mission.model.TeamInfo
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppHelpersTest {

    private data class Item(val id: String, val title: String)

    @Test
    fun listChangesMatchItemsByIdAndReportChangedContents() {
        /**
         * Against updated, "b" is present only here, "a" gets a new title and "c" stays as it is.
         */
        val current = listOf(Item("a", "one"), Item("b", "two"), Item("c", "three"))
        val updated = listOf(Item("a", "one!"), Item("c", "three"), Item("d", "four"))

        /**
         * The key function passes each item's id, and the last argument is left null.
         */
        val changes = s_2.f(current, updated, { it.id }, null)
        assertEquals(listOf(Item("d", "four")), changes.added.toList())
        assertEquals(listOf(Item("b", "two")), changes.removed.toList())
        assertEquals(listOf(Item("a", "one!")), changes.modified.toList())

        /**
         * With a comparison that calls every pair equal, "a" no longer counts as modified, even
         * though its title changed.
         */
        val byIdOnly = s_2.f(current, updated, { it.id }, { _, _ -> true })
        assertTrue(byIdOnly.modified.isEmpty())
    }

    @Test
    fun deepLinkArgumentsNameTheScreenAndItsValues() {
        val args = Bundle()
        args.putSerializable("screen", Destinations.CONVERSATION)
        s_2.s(args, Destinations.ArgumentKeys.MISSION_ID, "mission1")
        // "ann" appears twice here but only once in the set expected at the read-back.
        s_2.t(args, Destinations.ArgumentKeys.MEMBER_USERNAMES, listOf("ann", "bob", "ann"))
        // The arguments are nested under "args" in an outer bundle, and that outer bundle is what
        // gets opened.
        val deepLink = Bundle().apply { putBundle("args", args) }

        val opened = s_2.p(deepLink)
        assertEquals(Destinations.CONVERSATION, s_2.q(opened))
        assertEquals("mission1", s_2.o(opened, Destinations.ArgumentKeys.MISSION_ID))
        assertEquals(setOf("ann", "bob"), s_2.n(opened, Destinations.ArgumentKeys.MEMBER_USERNAMES))
        // LOCATION was never put into the arguments.
        assertFalse(s_2.g(opened, Destinations.ArgumentKeys.LOCATION))
    }

    @Test
    fun conversationKeyNamesTheSameParticipantsInAnyOrder() {
        val team = TeamInfo("team1", "Rescue", setOf("carl"))
        val key = s_2.l("me", setOf("bob", "ann"), setOf(team))
        // The same participants in another order, with "me" also listed among them, must give an
        // equal key.
        assertEquals(key, s_2.l("me", setOf("ann", "bob", "me"), setOf(team)))
        // The expected set holds the team's id "team1" but not its member "carl".
        assertEquals(setOf("ann", "bob", "me", "team1"), s_2.w(key))
    }
}
