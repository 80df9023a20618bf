package app.mission4

import app.network.MessageWriter
import app.portal.serverMessageGson
import app.settings2.AttachmentCallback
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/*
 * Split out of MissionFragment.kt: a second copy of MissionServer.push (the request kept under its
 * id until the push link answers it, then sent on the link). It stays out of the build.
 */
    private class SendServerMessageSuspend(
        private val fragment: MissionFragment,
        private val callback: AttachmentCallback,
        private val writer: MessageWriter
    ) {
        suspend fun invoke(): Result<*> {
            return suspendCancellableCoroutine { continuation: CancellableContinuation<Result<*>> ->
                fragment.dependencies[callback.id] = continuation
                val message = serverMessageGson.toJson(callback)
                writer.send(message)
            }
        }
    }

