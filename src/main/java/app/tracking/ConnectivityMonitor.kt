/*
 * Turns ConnectivityManager's default-network callbacks into a cold Flow of PortalState. Each
 * collector registers its own callback and first receives the current internet capability, then
 * one value per change; distinctUntilChanged drops repeats.
 */
package app.tracking

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.context.ActivityHolder
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Whether the device has a network that reaches the internet. The portal's load and retry
 * (app.portal2.setPortalCoroutine) follow it.
 */
class ConnectivityMonitor {

    data class PortalState(val isConnected: Boolean)

    /** The current state first, then each change, while collected. */
    val connectivity: Flow<PortalState> = callbackFlow {
        val manager = ActivityHolder.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(PortalState(true))
            }

            override fun onLost(network: Network) {
                // Connected stays true only if another network is still active; for example,
                // losing Wi-Fi while cellular is already active gives true.
                trySend(PortalState(manager.activeNetwork != null && manager.activeNetwork != network))
            }
        }
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        /**
         * With no active network the capabilities are null, which gives false rather than an
         * exception.
         */
        trySend(PortalState(capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true))
        manager.registerDefaultNetworkCallback(callback)
        /**
         * Unregistering on close ties the callback's lifetime to the collection.
         */
        awaitClose { manager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()
}
