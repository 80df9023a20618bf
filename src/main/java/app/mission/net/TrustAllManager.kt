package app.mission.net

import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

class TrustAllManager: X509TrustManager {
    // Doesn't throw an exception, so this is how it approves all the certs
    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return arrayOf<X509Certificate>()
    }
}
