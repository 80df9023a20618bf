@file:JvmName("s_2")

package androidx.compose.ui.platform

import android.os.Bundle
import app.attachments.ChangeResult
import app.mission.common.Pageable
import app.mission.model.Member
import app.mission.model.MemberPresence
import app.mission.model.Team
import app.mission.model.TeamInfo
import navigation.Destinations

// Not a Compose class: the app's own small helpers that R8 merged under this name (screen
// arguments in bundles, the signed-in member, presence and team values, conversation keys and
// list changes).

/** The string argument [key] of [bundle]; it must be there. */
fun o(bundle: Bundle?, key: Destinations.ArgumentKeys): String = bundle?.getString(key.key)!!

fun m(bundle: Bundle, key: Destinations.ArgumentKeys): String? = bundle.getString(key.key)

/** The string-list argument [key] as a set, or null. */
fun n(bundle: Bundle?, key: Destinations.ArgumentKeys): Set<String>? = bundle?.getStringArrayList(key.key)?.toSet()

fun s(bundle: Bundle, key: Destinations.ArgumentKeys, value: String?) = bundle.putString(key.key, value)

fun t(bundle: Bundle, key: Destinations.ArgumentKeys, values: List<String>) =
    bundle.putStringArrayList(key.key, ArrayList(values))

fun g(bundle: Bundle, key: Destinations.ArgumentKeys): Boolean = bundle.containsKey(key.key)

/** The screen arguments that a deep link or a result destination carries under "args". */
fun p(bundle: Bundle): Bundle = bundle.getBundle("args") ?: Bundle()

/** The destination that screen arguments name under "screen". */
fun q(args: Bundle): Any? = args.getSerializable("screen")

/** The signed-in member of the stored session. */
fun u(sessionStore: Pageable): Member = sessionStore.page.currentUser

/** A fresh presence for [member]: the default values under the member's user name. */
fun x(member: Member): MemberPresence {
    val presence = MemberPresence.Companion.createDefault()
    return MemberPresence(presence.id, member.userName, presence.memberType, presence.memberState,
        presence.memberConnectionType, presence.timeStamp, presence.locationTrack, false)
}

fun z(team: Team): TeamInfo = TeamInfo(team.teamId, team.title, team.members)

/**
 * The key of the conversation between the signed-in user, the [members] and the [teams]: the
 * participants' ids sorted and joined, so the same participants give the same key in any order.
 */
fun l(selfUserName: String, members: Set<String>, teams: Set<TeamInfo>): String =
    (members + teams.map { it.id } + selfUserName).toSortedSet().joinToString(CONVERSATION_KEY_SEPARATOR)

/** The participant ids (user names and team ids) that the conversation [key] names. */
fun w(key: String): Set<String> = key.split(CONVERSATION_KEY_SEPARATOR).filter { it.isNotEmpty() }.toSet()

private const val CONVERSATION_KEY_SEPARATOR = ","

/**
 * The changes from [current] to [updated], items matched by [id]: items only in [updated] are
 * added, items only in [current] removed, and matched items of [updated] whose contents differ
 * ([areContentsTheSame], or equals without it) modified.
 */
fun <T> f(
    current: Collection<T>,
    updated: Collection<T>,
    id: (T) -> Any?,
    areContentsTheSame: ((T, T) -> Boolean)?,
): ChangeResult<T> {
    val currentById = current.associateBy(id)
    val updatedIds = updated.map(id).toSet()
    val added = updated.filter { id(it) !in currentById }
    val removed = current.filter { id(it) !in updatedIds }
    val modified = updated.filter { item ->
        val old = currentById[id(item)] ?: return@filter false
        if (areContentsTheSame != null) !areContentsTheSame(old, item) else old != item
    }
    return ChangeResult(added, removed, modified)
}
