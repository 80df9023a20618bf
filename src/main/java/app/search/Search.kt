package app.search

import app.mission.model.Member
import app.mission.model.Team

// The name search of the chat's recipient lists (conversation picker, team and member search):
// a member matches when the term is in the full name or the user name, a team when it is in the
// title, ignoring case and the spaces around the term; a blank term matches every one.

fun searchMembers(members: Collection<Member>, term: String): List<Member> =
    members.filter { matches(term, it.fullName, it.userName) }

fun searchTeams(teams: Collection<Team>, term: String): List<Team> =
    teams.filter { matches(term, it.title) }

private fun matches(term: String, vararg names: String?): Boolean =
    term.isBlank() || names.any { it?.contains(term.trim(), ignoreCase = true) == true }
