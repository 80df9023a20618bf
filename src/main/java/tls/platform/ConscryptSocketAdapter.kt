/*
 * Reads and sets ALPN on Conscrypt sockets through ConscryptBridge, and turns on session tickets
 * when it sets protocols. Its FACTORY makes adapters only for ConscryptSocket instances, and only
 * when ConscryptFlags reports Conscrypt available.
 */
package tls.platform

import javax.net.ssl.SSLSocket
import http.Protocol
import conscrypt.ConscryptBridge
import conscrypt.ConscryptSocket
import platform.ConscryptFlags
import platform.Logger

/** Handles TLS ALPN extension using Conscrypt. */
class ConscryptSocketAdapter : SocketAdapter {

  override fun isSupported(socket: SSLSocket): Boolean {
    return socket is ConscryptSocket
  }

  override val isAvailable get() = ConscryptFlags.isAvailable

  override fun getSelectedProtocol(socket: SSLSocket): String? {
    return when {
      // Other socket types get null without any cast.
      socket is ConscryptSocket -> ConscryptBridge.asConscrypt(socket).applicationProtocol
      else -> null
    }
  }

  override fun configureProtocols(socket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
    when {
      // Any other socket type is left untouched.
      socket is ConscryptSocket -> {
        val conscryptSocket = ConscryptBridge.asConscrypt(socket)

        // Session tickets are enabled on each socket that gets a protocol list.
        conscryptSocket.useSessionTickets()

        // The Protocol list becomes an array of names, which is handed to Conscrypt.
        val alpnProtocols = Logger.ProtocolUtilHelper.protocolNames(protocols).toTypedArray()

        ConscryptBridge.asConscrypt(socket).applyApplicationProtocols(alpnProtocols)
      }
    }
  }

  companion object {
    val FACTORY: SocketAdapterFactory = object : SocketAdapterFactory {
      override fun isSupported(socket: SSLSocket): Boolean {
        // Needs both Conscrypt's availability and a ConscryptSocket.
        return ConscryptFlags.isAvailable && socket is ConscryptSocket
      }

      override fun create(socket: SSLSocket): SocketAdapter {
        // Each call returns a new adapter, which holds no state.
        return ConscryptSocketAdapter()
      }
    }
  }
}
