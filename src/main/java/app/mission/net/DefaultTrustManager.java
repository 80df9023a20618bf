/*
 * An X509TrustManager that delegates to a TrustManagerFactory of the platform default algorithm,
 * initialised with the given KeyStore. Each client or server chain check searches the factory's
 * managers for the first X509TrustManager and forwards the call to it. If there is none, the check
 * throws CertificateException. getAcceptedIssuers picks the first X509 manager in the same way,
 * but through CollectionsKt.first, so when there is none it throws NoSuchElementException instead.
 */
package app.mission.net;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

final public class DefaultTrustManager implements X509TrustManager {
    public final TrustManagerFactory trustManagerFactory;

    /**
     * In JSSE, a null keyStore makes the factory fall back to the platform's default trust
     * material.
     */
    public DefaultTrustManager(KeyStore keyStore) throws KeyStoreException, NoSuchAlgorithmException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // init must run before getTrustManagers is called, which is why it happens in the
        // constructor before the field is set.
        factory.init(keyStore);
        this.trustManagerFactory = factory;
    }

    // Checks the client chain against the key store's trust managers.
    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        x509TrustManager().checkClientTrusted(chain, authType);
    }

    // Checks the server chain against the key store's trust managers.
    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        x509TrustManager().checkServerTrusted(chain, authType);
    }

    /**
     * Nothing is cached: the array is scanned on every call, and the first X509 manager in array
     * order is used.
     */
    private X509TrustManager x509TrustManager() throws CertificateException {
        for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new CertificateException("No X509TrustManager available");
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        Intrinsics.checkNotNullExpressionValue(trustManagers, "trustManager.trustManagers");
        ArrayList<TrustManager> x509Managers = new ArrayList<>();
        for (TrustManager manager : trustManagers) {
            if (manager instanceof X509TrustManager) {
                x509Managers.add(manager);
            }
        }

        // Filtering into a list and then taking the first element gives the same manager as
        // x509TrustManager(). first throws when the list is empty.
        X509Certificate[] acceptedIssuers = ((X509TrustManager) CollectionsKt.first(x509Managers)).getAcceptedIssuers();
        Intrinsics.checkNotNullExpressionValue(acceptedIssuers, "trustManager.trustManage\u2026 .first().acceptedIssuers");
        return acceptedIssuers;
    }
}
