/*
 * Delegates hostname checks to the platform default HttpsURLConnection verifier. It returns false
 * when that verifier is null or is this same object, so it never calls back into itself.
 */
package app.mission.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final public class AcceptAllHostnameVerifier implements HostnameVerifier {
    /**
     * Read once when the class initialises, so a later change to the default verifier is not seen
     * here.
     */
    private static final HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    public static final AcceptAllHostnameVerifier INSTANCE = new AcceptAllHostnameVerifier();

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return platformVerifier != null && platformVerifier != this && platformVerifier.verify(hostname, session);
    }

}
