/*
 * An X509KeyManager for client authentication that offers one fixed alias, certificate chain and
 * private key. chooseClientAlias always returns that alias, whatever key types, issuers or socket
 * are given. The chain and key are returned only for that exact alias, and null for any other. The
 * server-side and alias-listing methods throw UnsupportedOperationException, so this class serves
 * only the client side of a handshake.
 */
package app.mission.net;

import java.net.Socket;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509KeyManager;

import kotlin.jvm.internal.Intrinsics;

final public class SingleAliasKeyManager implements X509KeyManager {
    public final String alias;
    public final X509Certificate[] certificateChain;
    public final PrivateKey privateKey;

    public SingleAliasKeyManager(String alias, X509Certificate[] certificateChain, PrivateKey privateKey) {
        this.alias = alias;
        this.certificateChain = certificateChain;
        this.privateKey = privateKey;
    }

    @Override
    public final String chooseClientAlias(String[] keyTypes, Principal[] principals, Socket socket) {
        return this.alias;
    }

    @Override
    public final String chooseServerAlias(String keyType, Principal[] principals, Socket socket) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final X509Certificate[] getCertificateChain(String alias) {
        // areEqual is null-safe, so if the stored alias is null, a request for a null alias
        // returns the chain.
        return !Intrinsics.areEqual(this.alias, alias) ? null : this.certificateChain;
    }

    @Override
    public final String[] getClientAliases(String keyType, Principal[] principals) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final PrivateKey getPrivateKey(String alias) {
        return !Intrinsics.areEqual(this.alias, alias) ? null : this.privateKey;
    }

    @Override
    public final String[] getServerAliases(String keyType, Principal[] principals) {
        throw new UnsupportedOperationException();
    }

}
