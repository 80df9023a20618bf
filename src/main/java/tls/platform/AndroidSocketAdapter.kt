/*
 * Reads and sets ALPN on platform TLS sockets through android.net.ssl.SSLSockets and
 * SSLParameters, only on API 29 and above.
 */
package tls.platform

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import java.io.IOException
import javax.net.ssl.SSLSocket
import http.Protocol
import platform.Logger

@SuppressLint("NewApi")
class AndroidSocketAdapter : SocketAdapter {

  override fun isSupported(socket: SSLSocket) = SSLSockets.isSupportedSocket(socket)

  override val isAvailable: Boolean
    get() = Logger.ProtocolUtilHelper.isAvailable() && Build.VERSION.SDK_INT >= 29

  @SuppressLint("NewApi")
  override fun getSelectedProtocol(socket: SSLSocket): String? {
    val protocol = socket.applicationProtocol
    // An empty result is turned into null, meaning no protocol was negotiated.
    return if (protocol == null || protocol == "") null else protocol
  }

  @SuppressLint("NewApi")
  override fun configureProtocols(socket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
    try {
      // IllegalArgumentException from the platform is wrapped as IOException so callers handle one
      // type.
      SSLSockets.setUseSessionTickets(socket, true)
      // The parameters are a copy, so they are written back to take effect.
      socket.sslParameters = socket.sslParameters.apply {
        applicationProtocols = (Logger.ProtocolUtilHelper.protocolNames(protocols).toTypedArray())
      }
    } catch (e: IllegalArgumentException) {
      throw IOException("Android internal error", e)
    }
  }
}
