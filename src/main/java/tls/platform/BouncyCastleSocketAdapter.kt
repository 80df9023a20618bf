/*
 * Reads and sets ALPN protocols on BouncyCastle JSSE sockets through BCSSLSocket parameters. Its
 * FACTORY makes an adapter only for a BCSSLSocket, and only when BouncyCastleFlags reports the
 * provider available.
 */
package tls.platform

import javax.net.ssl.SSLSocket
import http.Protocol
import org.bouncycastle.jsse.BCSSLSocket
import platform.BouncyCastleFlags
import platform.Logger

/** Handles TLS ALPN for BouncyCastle JSSE sockets. */
class BouncyCastleSocketAdapter : SocketAdapter {
  override fun isSupported(socket: SSLSocket): Boolean {
    return socket is BCSSLSocket
  }

  override val isAvailable get() = BouncyCastleFlags.isAvailable

  override fun getSelectedProtocol(socket: SSLSocket): String? {
    // Casts without a check: a socket that is not a BCSSLSocket throws ClassCastException.
    val bcSocket = socket as BCSSLSocket
    val alpnResult = bcSocket.applicationProtocol

    return when {
      // Null and empty both mean that no protocol was negotiated.
      alpnResult == null || alpnResult == "" -> null
      else -> alpnResult
    }
  }

  override fun configureProtocols(
    socket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    // Other socket types are left unchanged.
    if (isSupported(socket)) {
      val bcSocket = socket as BCSSLSocket
      // Writing the parameters back applies the new list.
      bcSocket.parameters = bcSocket.parameters.apply {
        applicationProtocols = Logger.ProtocolUtilHelper.protocolNames(protocols).toTypedArray()
      }
    }
  }

  companion object {
    val FACTORY: SocketAdapterFactory = object : SocketAdapterFactory {
      override fun isSupported(socket: SSLSocket): Boolean {
        // Unlike the adapter's isSupported, this also needs the provider to be available.
        return BouncyCastleFlags.isAvailable && socket is BCSSLSocket
      }

      override fun create(socket: SSLSocket): SocketAdapter {
        // Each call returns a new adapter, which holds no state.
        return BouncyCastleSocketAdapter()
      }
    }
  }
}
