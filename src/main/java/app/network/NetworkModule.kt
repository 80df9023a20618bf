package app.network

import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap

/** The JSON codec of the portal's REST answers, and the answers kept for the signed-in portal. */
object NetworkModule {
    val gson = Gson()

    /** Cleared when another portal is signed in (PortalNetworkMediator.setPortal). */
    val cache = ConcurrentHashMap<String, Any>()
}
