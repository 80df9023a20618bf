/*
 * Keeps a list of recently used portal URLs in the key-value store under one key, and exposes a
 * portal URL read from the managed app restrictions. The recents are cached in memory at
 * construction; addKey and removeKey change that cache and then write the whole set back. getKeys
 * reads the store directly rather than the cache, and getToken returns the restriction URL or
 * null.
 */
package app.files

import android.content.Context
import android.content.RestrictionsManager
import android.util.Log
import app.context.ActivityHolder
import app.mission.common.KeyValueStore
import app.mission.common.PortalUrlRepository

class PortalUrlSettings(sharePrefRepo: KeyValueStore) : PortalUrlRepository {
    private val prefRepo = sharePrefRepo

    /**
     * Loaded once here; after that it only changes through addKey and removeKey.
     */
    private var recents =
        prefRepo.getStringSet("Portal_Url_Settings_Recents") ?: setOf()

    // Portal URL supplied through the managed app restrictions, if any
    private val portalUrl: String? = try {
        // Read once at construction; any failure, such as an unavailable context, is logged and
        // the URL becomes null.
        ActivityHolder.getContext().getSystemService(Context.RESTRICTIONS_SERVICE)
            .let { it as RestrictionsManager }.applicationRestrictions?.getString("portalURL", null)
    } catch (e: Exception) {
        Log.e(PortalUrlSettings::class.simpleName, e.toString())
        null
    }

    override fun addKey(recentUrl: String) {
        // Inserting at index 0 before toSet moves an existing URL to the front: [a, b] plus b
        // gives [b, a, b], which becomes {b, a}.
        recents = recents.toMutableList().apply { add(0, recentUrl) }.toSet()

        prefRepo.putStringSet("Portal_Url_Settings_Recents", recents)
    }

    override fun removeKey(recentUrl: String) {
        // Removing a URL that is not present changes nothing, but the set is still written back.
        recents = recents.toMutableList().apply { remove(recentUrl) }.toSet()

        prefRepo.putStringSet("Portal_Url_Settings_Recents", recents)
    }

    override fun getToken(): String? {
        return portalUrl
    }

    override fun getKeys(): Collection<String> {
        return prefRepo.getStringSet("Portal_Url_Settings_Recents") ?: setOf<String>()
    }

}
