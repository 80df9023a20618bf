package androidx.compose.ui.platform

import app.mission.common.Pageable
import app.mission.model.Member
import app.mission.model.MemberPresence
import app.mission.model.Team
import app.mission.model.TeamInfo
import java.time.Instant
import java.util.UUID

// The members of the s_2 helpers (see s_2.kt) on the app's data model, for the Kotlin callers
// (s_2.u(...)).

/** The signed-in member of the stored session. */
fun s_2.u(sessionStore: Pageable): Member = sessionStore.page.currentUser

/** A fresh presence for [member]: MemberPresence's default values under the member's user name. */
fun s_2.x(member: Member): MemberPresence = MemberPresence(
    UUID.randomUUID().toString(), member.userName, MemberPresence.MemberType.NONE, MemberPresence.MemberState.CONNECTING,
    MemberPresence.MemberConnectionType.DISCONNECTED, Instant.now(), null, false,
)

fun s_2.z(team: Team): TeamInfo = TeamInfo(team.teamId, team.title, team.members)

/**
 * The key of the conversation between the signed-in user, the [members] and the [teams]: the
 * participants' ids sorted and joined, so the same participants give the same key in any order.
 */
fun s_2.l(selfUserName: String, members: Set<String>, teams: Set<TeamInfo>): String =
    (members + teams.map { it.id } + selfUserName).toSortedSet().joinToString(s_2.CONVERSATION_KEY_SEPARATOR)
