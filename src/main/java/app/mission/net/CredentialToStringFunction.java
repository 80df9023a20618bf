/*
 * A one-argument function object that builds a string from an ArcGIS credential by joining its
 * username and its server token. It handles OAuth token, user and certificate credentials. Every
 * other Credential type gives an empty string.
 */
package app.mission.net;

import com.esri.arcgisruntime.internal.security.ServerToken;
import com.esri.arcgisruntime.security.CertificateCredential;
import com.esri.arcgisruntime.security.Credential;
import com.esri.arcgisruntime.security.OAuthTokenCredential;
import com.esri.arcgisruntime.security.UserCredential;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class CredentialToStringFunction extends Lambda implements Function1 {
    public static final CredentialToStringFunction INSTANCE = new CredentialToStringFunction();

    public CredentialToStringFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Credential credential = (Credential) obj;
        Intrinsics.checkNotNullParameter(credential, "it");
        String username;
        ServerToken token;
        if (credential instanceof OAuthTokenCredential) {
            username = ((OAuthTokenCredential) credential).getUsername();
            token = ((OAuthTokenCredential) credential).getToken();
        } else if (credential instanceof UserCredential) {
            username = ((UserCredential) credential).getUsername();
            token = ((UserCredential) credential).getToken();
        } else {
            // Any credential type that is not one of the three handled here returns early, so all
            // such types map to the same empty string.
            if (!(credential instanceof CertificateCredential)) {
                return "";
            }

            username = ((CertificateCredential) credential).getUsername();
            token = ((CertificateCredential) credential).getToken();
        }

        // String concatenation writes a null username or token as the text "null" and turns the
        // token into text with its toString. For example, username "a" with a null token gives
        // "anull".
        return username + token;
    }
}
