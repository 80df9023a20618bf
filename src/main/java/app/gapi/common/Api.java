/*
 * Pairs an API name with the ClientBuilder that creates its Client, typed by the options that
 * builder receives. ApiOptions defines the option shapes: a shared NoOptions for APIs that take
 * none, and interfaces that expose an Account or a GoogleSignInAccount. Client lists what a built
 * connection reports and accepts, including connection state, scopes, listeners and service
 * naming.
 */
package app.gapi.common;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

import com.google.android.gms.common.internal.AccountAccessor;
import client.BaseClient;
import com.google.android.gms.common.internal.ClientSettings;

import com.google.android.gms.common.Feature;

import keys.ConnectionFailureHandler;
import keys.ConnectionHandler;

import support.ConstructorMarker;

public final class Api<O extends Api.ApiOptions> {
    public final ClientBuilder clientBuilder;
    public final String name;

    public static interface ApiOptions {
        /**
         * Single shared instance created through the marker constructor. Both NoOptions
         * constructors do nothing, so every instance is equivalent.
         */
        final NoOptions NO_OPTIONS = new NoOptions(null);

        public static final class NoOptions implements ApiOptions {
            public NoOptions() {
            }

            public NoOptions(ConstructorMarker marker) {
            }
        }

        public static interface HasAccount extends ApiOptions {
            Account getAccount();
        }

        public static interface HasGoogleSignInAccount extends ApiOptions {
            GoogleSignInAccount getGoogleSignInAccount();
        }
    }

    public static class BaseClientBuilder<C> {
    }

    public static abstract class ClientBuilderBase<T, O> {
    }

    public static abstract class ClientBuilder<T extends Client, O> extends ClientBuilderBase<T, O> {
        @Deprecated
        public T buildClientDeprecated(Context context, Looper looper, ClientSettings clientSettings, O options, ClientRegistry.ConnectionFailedListener connectionFailedListener, ClientRegistry.ConnectionCallbacks connectionCallbacks) {
            // Forwards the arguments unchanged. The deprecated listener types extend
            // ConnectionFailureHandler and ConnectionHandler, so they fit the newer parameters in
            // the same positions.
            return buildClient(context, looper, clientSettings, options, connectionFailedListener, connectionCallbacks);
        }

        public T buildClient(Context context, Looper looper, ClientSettings clientSettings, O options, ConnectionFailureHandler failureHandler, ConnectionHandler connectionHandler) {
            // The default throws UnsupportedOperationException, so each concrete builder must
            // override this method. Calls through buildClientDeprecated also reach that override.
            throw new UnsupportedOperationException("buildClient must be implemented");
        }
    }

    public static interface Client {
        void getRemoteService(AccountAccessor accountAccessor, Set<Scope> set);

        void setAccountName(String str);

        void setConnectionCallbacks(BaseClient.ConnectionListener connectionListener);

        void setConnectionFailedListener(BaseClient.FailureListener failureListener);

        Feature[] getAvailableFeatures();

        String getEndpointPackageName();

        int getMinApkVersion();

        String getServiceName();

        boolean isConnected();

        boolean isConnecting();

        boolean requiresAccount();

        boolean requiresSignIn();

        Set<Scope> getScopes();
    }

    public static final class SimpleClientBuilder<C extends Client> extends BaseClientBuilder<C> {
    }

    public <C extends Client> Api(String str, ClientBuilder<C, O> clientBuilder, SimpleClientBuilder<C> simpleClientBuilder) {
        this.name = str;
        this.clientBuilder = clientBuilder;
    }
}
