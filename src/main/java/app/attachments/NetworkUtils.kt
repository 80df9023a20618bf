package app.attachments

import android.net.Uri
import app.crypto.CryptoException
import app.config.JsonCodec
import app.mission.net.ServiceFactory
import app.portal2.PortalNetworkMediator
import com.esri.arcgisruntime.ArcGISRuntimeException
import com.esri.arcgisruntime.concurrent.ListenableFuture
import com.esri.arcgisruntime.io.JsonEmbeddedException
import com.esri.arcgisruntime.loadable.LoadStatus
import com.esri.arcgisruntime.portal.Portal
import app.entity.data.DataServerInfo
import connection.FederatedToken
import connection.ServerListInfo
import connection.ServerListInfo.ServerInfo
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Picks a branch by the unwrapped cause. Runtime errors are logged with the receiver's own
 * message. JSON-embedded and unknown-host errors are logged under a generic network message. Any
 * other throwable is rethrown instead of being logged.
 */
fun Throwable.reportError() {
    val t1 = unwrapCause()
    val msg = when (t1) {
        is ArcGISRuntimeException -> Throwable(message, this)
        is JsonEmbeddedException, is UnknownHostException -> Throwable("Network error", this)
        else -> throw this
    }
    msg.logThrowable("Responder")
}

/**
 * Posts to the portal's generateToken endpoint for a token scoped to serverUrl with the given
 * referer, suspends until the request finishes, then parses the JSON into FederatedToken. When
 * portal is null, the mediator's shared portal is used.
 */
suspend fun getFederatedToken(
    portal: Portal?,
    referer: ServerInfo,
    serverUrl: ServerInfo
): FederatedToken = try {
    // Uri.Builder encodes the lowercased server and referer URLs as query values. The base string
    // is the chosen portal's URI.
    val uri = Uri.parse(
        (if (portal != null) portal.uri else PortalNetworkMediator.portalWrapper.getUri()) +
            "/sharing/rest/generateToken?f=json"
    ).buildUpon()
        .appendQueryParameter("serverURL", serverUrl.lowercaseUrl)
        .appendQueryParameter("referer", referer.lowercaseUrl)
        .appendQueryParameter("expiration", "720").toString()
    val future: ListenableFuture<String> = if (portal != null) {
        portal.postRequestAsync(uri)
    } else {
        PortalNetworkMediator.portalWrapper.portal.let {
            // An unloaded shared portal fails fast as UnknownHostException, so no request is
            // posted.
            if (it.loadStatus != LoadStatus.LOADED)
                throw UnknownHostException()
            else
                it.postRequestAsync(uri)
        }
    }
    // Bridges the future's done callback into the coroutine. The listener resumes the continuation
    // exactly once, with either the body or a mapped exception.
    val response = suspendCancellableCoroutine<String> { cont ->
        val isVoid = String::class == Void::class
        val listener = object : Runnable {
            override fun run() {
                // Detaches itself so the future keeps no reference to the listener after
                // completion.
                future.removeDoneListener(this)
                // After cancellation the future has already been cancelled below, so nothing is
                // resumed.
                if (cont.isCancelled) return
                var result = runCatching { future.get() }
                // a missing response counts as a failure unless no value is expected
                if (result.isSuccess && result.getOrNull() == null && !isVoid) {
                    result = runCatching { throw CryptoException() }
                }
                result.onSuccess { cont.resume(it) }
                // ExecutionException and InterruptedException from get() are replaced by a new
                // UnknownHostException. Other errors go through unwrapCause before the
                // continuation fails.
                result.onFailure { e ->
                    val mapped = when (e) {
                        is NullPointerException, is CryptoException -> {
                            if (isVoid) return (cont as CancellableContinuation<String?>).resume(null)
                            e.unwrapCause()
                        }

                        is ExecutionException, is InterruptedException -> UnknownHostException()
                        else -> e.unwrapCause()
                    }
                    cont.resumeWithException(mapped)
                }
            }
        }
        future.addDoneListener(listener)
        // Cancelling the coroutine detaches the listener and cancels the request without
        // interrupting it.
        cont.invokeOnCancellation {
            future.removeDoneListener(listener)
            future.cancel(false)
        }
    }
    // A body that does not match FederatedToken makes Gson throw, and the catch below rethrows
    // that error too.
    JsonCodec.gson.fromJson(response, FederatedToken::class.java)
} catch (t: Throwable) {
    // Every failure, including the mapped UnknownHostException, reaches the caller through
    // unwrapCause.
    throw t.unwrapCause()
}

/**
 * Makes three calls in order: the server list, a federated token, then the self-info service call.
 * The token is always requested through the shared portal, for the hosting server, with the
 * MissionServer entry as referer.
 */
suspend fun getSelfInfo(portal: Portal?): DataServerInfo {
    try {
        val serverListInfo = getServerListInfo(portal)
        // If no server matches, the !! throws NullPointerException, which the catch below rethrows
        // through unwrapCause.
        val serverInfo: ServerInfo =
            serverListInfo.servers.firstOrNull { it.serverFunction == "MissionServer" }!!
        val hostingServer: ServerInfo =
            serverListInfo.servers.firstOrNull { it.serverRole == "HOSTING_SERVER" }!!
        val federatedToken = getFederatedToken(null, referer = serverInfo, serverUrl = hostingServer)
        // The base URL needs the trailing slash. The credential comes from the shared portal
        // wrapper, not from the portal argument.
        val service = ServiceFactory.createService(
            serverInfo.lowercaseUrl + "/",
            PortalNetworkMediator.portalWrapper.credential
        )
        return service.getSelfInfo(federatedToken.token)
    } catch (t: Throwable) {
        throw t.unwrapCause()
    }
}

/**
 * Uses the same future-to-coroutine bridge as getFederatedToken, but sends a plain request for the
 * servers list instead of a post.
 */
suspend fun getServerListInfo(portal: Portal?): ServerListInfo = try {
    val uri =
        (if (portal != null) portal.uri else PortalNetworkMediator.portalWrapper.getUri()) + "/sharing/rest/portals/0123456789ABCDEF/servers/?f=json"
    val future: ListenableFuture<String> = if (portal != null) {
        portal.sendRequestAsync(uri)
    } else {
        // Unlike the token request, this path does no load-status check before sending.
        PortalNetworkMediator.portalWrapper.sendRequest(uri)
    }
    val response = suspendCancellableCoroutine<String> { cont ->
        val isVoid = String::class == Void::class
        val listener = object : Runnable {
            override fun run() {
                future.removeDoneListener(this)
                if (cont.isCancelled) return
                var result = runCatching { future.get() }
                // a missing response counts as a failure unless no value is expected
                if (result.isSuccess && result.getOrNull() == null && !isVoid) {
                    result = runCatching { throw CryptoException() }
                }
                result.onSuccess { cont.resume(it) }
                result.onFailure { e ->
                    val mapped = when (e) {
                        is NullPointerException, is CryptoException -> {
                            if (isVoid) return (cont as CancellableContinuation<String?>).resume(null)
                            e.unwrapCause()
                        }

                        is ExecutionException, is InterruptedException -> UnknownHostException()
                        else -> e.unwrapCause()
                    }
                    cont.resumeWithException(mapped)
                }
            }
        }
        future.addDoneListener(listener)
        cont.invokeOnCancellation {
            future.removeDoneListener(listener)
            future.cancel(false)
        }
    }
    // Produces the servers list that getSelfInfo searches by serverFunction and serverRole.
    JsonCodec.gson.fromJson(response, ServerListInfo::class.java)
} catch (t: Throwable) {
    throw t.unwrapCause()
}
