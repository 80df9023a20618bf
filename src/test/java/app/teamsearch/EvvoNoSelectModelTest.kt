/*
 * Exercises EvvoNoSelectModel's search over a mission's teams and members, with a chat fixture
 * supplying the store and the session. shown flattens the filtered result into id-and-selected
 * pairs, teams before members. The fixture's await repeats a read until its predicate holds,
 * because filtering and store updates arrive asynchronously.
 */
package app.teamsearch

import app.chat.ChatFixture
import app.mission.model.Team
import app.mission.model.TeamInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EvvoNoSelectModelTest {
    private val fx = ChatFixture()

    @After
    fun close() = fx.close()

    private fun EvvoNoSelectModel.shown() = getState().value.filteredResult.let { result ->
        result.teams.map { it.team.teamId to it.isSelected } + result.members.map { it.member.userName to it.isSelected }
    }

    @Test
    fun searchNarrowsTheListAndTheChoiceKeepsSelectionsHiddenByTheSearch() {
        // Besides recipient bob, the team passed in also shows as selected.
        val model = EvvoNoSelectModel("m1", setOf(TeamInfo("t1", "Boat crew", setOf("bob", "cat"))), setOf("bob"), fx.cache, fx.session)
        // The conversation's recipients come preselected; the signed-in member is listed too.
        assertEquals(setOf("t1" to true, "ann" to false, "bob" to true, "cat" to false), model.shown().toSet())

        // With the term CA, the list shrinks to cat alone, so the match ignores case. Selecting
        // cat then flips its flag in the narrowed list.
        model.dispatch(SearchAction.SearchTermAction("CA"))
        fx.await({ model.shown() }) { it == listOf("cat" to false) }
        model.dispatch(SearchAction.MemberAction(fx.cat))
        fx.await({ model.shown() }) { it == listOf("cat" to true) }

        // Asking for the choice emits it as a transient action. It holds t1 and bob even though
        // the current search hides both, plus cat.
        model.dispatch(SearchAction.TeamMemberListAction())
        val choice = fx.await({ model.getState().value.transientAction.getContentIfNotHandled() }) { it is SearchAction.TeamMemberListAction }
                as SearchAction.TeamMemberListAction
        assertEquals(listOf("t1"), choice.teams.map { it.teamId })
        assertEquals(setOf("bob", "cat"), choice.members.map { it.userName }.toSet())

        // A shorter term widens the list again, with the selections kept.
        model.dispatch(SearchAction.SearchTermAction(""))
        fx.await({ model.shown().toSet() }) { it == setOf("t1" to true, "ann" to false, "bob" to true, "cat" to true) }
        // Tapping the selected team deselects it.
        model.dispatch(SearchAction.TeamAction(fx.team))
        fx.await({ model.shown() }) { ("t1" to false) in it }
    }

    @Test
    fun aTeamAddedWithoutASearchTermIsListed() {
        // Created with no team, no recipients and no term. A team inserted into the store
        // afterwards still appears, so the model follows store changes.
        val model = EvvoNoSelectModel("m1", emptySet(), emptySet(), fx.cache, fx.session)
        fx.cache.records.insertAll(listOf(Team("t2", "m1", "Pump crew", "", setOf("ann"))))
        fx.await({ model.shown() }) { ("t2" to false) in it }
        // A cleared search term is no term either.
        model.dispatch(SearchAction.SearchTermAction(""))
        // After the term is cleared, a later insert is listed just as it would be with no term.
        fx.cache.records.insertAll(listOf(Team("t3", "m1", "Dive crew", "", setOf("bob"))))
        fx.await({ model.shown() }) { ("t3" to false) in it }
    }
}
