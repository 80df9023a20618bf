package androidx.compose.ui.platform

import android.os.Bundle
import app.attachments.ChangeResult
import navigation.Destinations

// Not a Compose class: the app's own small helpers that R8 merged under this name (screen
// arguments in bundles, the signed-in member, presence and team values, conversation keys and
// list changes). Kotlin and Java callers both name it (s_2.o(...)); the members on the app's data
// model are extensions of it in s_2Members.kt.

object s_2 {
    /** The string argument [key] of [bundle]; it must be there. */
    @JvmStatic
    fun o(bundle: Bundle?, key: Destinations.ArgumentKeys): String = bundle?.getString(key.key)!!

    @JvmStatic
    fun m(bundle: Bundle?, key: Destinations.ArgumentKeys): String? = bundle?.getString(key.key)

    /** The string-list argument [key] as a set, or null. */
    @JvmStatic
    fun n(bundle: Bundle?, key: Destinations.ArgumentKeys): Set<String>? = bundle?.getStringArrayList(key.key)?.toSet()

    @JvmStatic
    fun s(bundle: Bundle, key: Destinations.ArgumentKeys, value: String?) = bundle.putString(key.key, value)

    @JvmStatic
    fun t(bundle: Bundle, key: Destinations.ArgumentKeys, values: List<String>) =
        bundle.putStringArrayList(key.key, ArrayList(values))

    @JvmStatic
    fun g(bundle: Bundle, key: Destinations.ArgumentKeys): Boolean = bundle.containsKey(key.key)

    /** The screen arguments that a deep link or a result destination carries under "args". */
    @JvmStatic
    fun p(bundle: Bundle): Bundle = bundle.getBundle("args") ?: Bundle()

    /** The destination that screen arguments name under "screen". */
    @JvmStatic
    fun q(args: Bundle): Any? = args.getSerializable("screen")

    /** The participant ids (user names and team ids) that the conversation [key] names. */
    @JvmStatic
    fun w(key: String): Set<String> = key.split(CONVERSATION_KEY_SEPARATOR).filter { it.isNotEmpty() }.toSet()

    const val CONVERSATION_KEY_SEPARATOR = ","

    /**
     * The changes from [current] to [updated], items matched by [id]: items only in [updated] are
     * added, items only in [current] removed, and matched items of [updated] whose contents differ
     * ([areContentsTheSame], or equals without it) modified.
     */
    @JvmStatic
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
}
