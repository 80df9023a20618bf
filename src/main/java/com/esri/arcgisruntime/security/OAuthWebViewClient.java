package com.esri.arcgisruntime.security;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.esri.arcgisruntime.R;
import com.esri.arcgisruntime.internal.concurrent.BackgroundExecutor;
import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.io.handler.CredentialStore;
import com.esri.arcgisruntime.internal.security.AuthenticationDialogHandler;
import com.esri.arcgisruntime.internal.security.OAuthSessionHolder;
import com.esri.arcgisruntime.internal.util.StringUtils;
import com.esri.arcgisruntime.io.HttpResponseException;

import java.security.cert.X509Certificate;
import java.util.Locale;

import javax.net.ssl.SSLException;

/**
 * Handle auth events within a WebViewClient.
 */
class OAuthWebViewClient extends WebViewClient {
    /**
     * Every terminal outcome (error, decline, credential fetch) is reported through this activity,
     * and most of them finish it.
     */
    public final DefaultOAuthIntentReceiver receiver;

    /**
     * The last error code that was returned.
     */
    private int mLastErrorCode = 0;

    /** The view controller used to show authentication dialog */
    private AuthenticationDialogHandler mViewController;

    public OAuthWebViewClient(DefaultOAuthIntentReceiver receiver) {
        this.receiver = receiver;
    }

    /**
     * Static bridges so the background runnables can call the private handlers. Each handler may
     * block on a dialog, so none should run on the WebView's UI thread.
     */
    public static void handleClientCertRequestFor(OAuthWebViewClient callback, ClientCertRequest clientCertRequest) {
        callback.handleClientCertRequest(clientCertRequest);
    }

    public static void handleHttpAuthFor(OAuthWebViewClient callback, String challenge, HttpAuthHandler authHandler) {
        callback.handleHttpAuth(challenge, authHandler);
    }

    public static void handleSslErrorFor(OAuthWebViewClient callback, SslError sslError, SslErrorHandler errorHandler) {
        callback.handleSslErrorPrompt(sslError, errorHandler);
    }

    /**
     * Declining HTTP auth ends the whole login with an empty result. This differs from a declined
     * client certificate, where the page continues without one.
     */
    private void cancelHttpAuth(HttpAuthHandler authHandler) {
        authHandler.cancel();
        OAuthSessionHolder.setResult(null, null);
        receiver.finish();
    }

    private void handleClientCertRequest(ClientCertRequest clientCertRequest) {
        Object response = showChallengeDialog(AuthenticationChallenge.Type.CERTIFICATE_CHALLENGE, clientCertRequest.getHost(), R.layout.arcgisruntime_cert_dialog);

        if (response instanceof CertificateCredential) {
            CertificateCredential credential = (CertificateCredential)response;
            clientCertRequest.proceed(credential.getPrivateKey(), (X509Certificate[])credential.getCertificateChain());
        } else {
            // Any response other than a CertificateCredential, including null, continues the
            // request without a client certificate.
            clientCertRequest.ignore();
        }
    }

    private void handleHttpAuth(String server, HttpAuthHandler authHandler) {
        Object response = showChallengeDialog(AuthenticationChallenge.Type.USER_CREDENTIAL_CHALLENGE, server, R.layout.arcgisruntime_cred_dialog);

        if (response instanceof UserCredential) {
            UserCredential credential = (UserCredential)response;
            // The credential is stored under this host so that later requests can reuse it.
            CredentialStore.addCredential(server, -1, credential);

            authHandler.proceed(credential.getUsername(), credential.getPassword());
        } else {
            cancelHttpAuth(authHandler);
        }
    }

    private void handleHttpError(int errorCode, String description) {
        OAuthSessionHolder.setResult(null, new HttpResponseException(errorCode, description));
        receiver.finish();
    }

    private void handleSslError(SslErrorHandler sslHandler, SslError sslError) {
        // The load is cancelled before the error is built. After this, the page never proceeds and
        // the login ends with an SSLException.
        sslHandler.cancel();
        SslCertificate certificate = sslError.getCertificate();
        String errorMessage;

        switch (sslError.getPrimaryError()) {
            case SslError.SSL_DATE_INVALID:
                errorMessage = "The date of the certificate is invalid.";
                break;
            case SslError.SSL_EXPIRED:
                errorMessage = "The certificate has expired.";
                break;
            case SslError.SSL_IDMISMATCH:
                errorMessage = "Hostname mismatch.";
                break;
            case SslError.SSL_INVALID:
                errorMessage = "Invalid certificate.";
                break;
            case SslError.SSL_NOTYETVALID:
                errorMessage = "The certificate is not yet valid.";
                break;
            case SslError.SSL_UNTRUSTED:
                errorMessage = "The certificate authority is not trusted.";
                break;
            // Any primary error not listed, for example a newer platform code, falls back to the
            // generic message.
            default:
                errorMessage = "Invalid certificate.";
        }

        if (certificate != null) {
            // Example result: "The certificate has expired. Certificate: " followed by the
            // certificate's toString() text.
            errorMessage = errorMessage + " Certificate: " + certificate.toString();
        }

        OAuthSessionHolder.setResult(null, new SSLException(errorMessage));
        receiver.finish();
    }

    private void handleSslErrorPrompt(SslError sslError, SslErrorHandler sslHandler) {
        // an untrusted certificate authority may be a self-signed certificate, let the user decide
        if (sslError.getPrimaryError() == SslError.SSL_UNTRUSTED && sslError.getCertificate() != null) {
            Object response = showChallengeDialog(AuthenticationChallenge.Type.SELF_SIGNED_CHALLENGE, sslError.getUrl(), R.layout.arcgisruntime_selfsigned_dialog);

            if (response instanceof SelfSignedResponse && ((SelfSignedResponse)response).isTrusted()) {
                sslHandler.proceed();

                return;
            }
        }

        handleSslError(sslHandler, sslError);
    }

    private Object showChallengeDialog(AuthenticationChallenge.Type authChallengeType, String server, int layoutResId) {
        // Created lazily on first use, then one dialog handler is reused for all challenges from
        // this WebView.
        if (mViewController == null) {
            mViewController = new AuthenticationDialogHandler(receiver);
        }

        // The challenge carries only the host or URL to show the user. The other fields are left
        // empty.
        AuthenticationChallenge authChallenge = new AuthenticationChallenge(
            authChallengeType,
            null,
            new AuthChallengeInfo(server, null, null),
            0);

        // Blocks until the user answers the dialog, which is why every caller runs on the
        // background executor.
        return mViewController.awaitCredential(authChallenge, layoutResId);
    }

    /**
     * Handle page load completion event.
     *
     * @param view the WebView object.
     * @param url the URL we just loaded.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        // If we get an invalid client ID error, report it back to the application
        if (mLastErrorCode == 400
            && StringUtils.isNotEmpty(view.getTitle())
            && view.getTitle().toLowerCase(Locale.ENGLISH).contains("invalid client_id")) {
            // mLastErrorCode is never reset. It keeps the last HTTP error status seen, even across
            // later page loads, until another error overwrites it.
            handleHttpError(mLastErrorCode, "Invalid client ID");
        }
    }

    /**
     * Handle certificate authentication events.
     *
     * @param view              WebView
     * @param clientCertRequest Asked from the actual server
     */
    @Override
    public void onReceivedClientCertRequest(final WebView view, final ClientCertRequest clientCertRequest) {
        // handled on a background thread since the dialog waits for the user's input
        BackgroundExecutor.getExecutor().execute(new ClientCertCallbackRunnable(this, clientCertRequest, 0));
    }

    /**
     * Handle authentication events. If the server requires HTTP authentication, prompt the user for credentials then
     * return the given authentication details to the server.
     *
     * @param view        WebView
     * @param authHandler Asked from the actual server
     * @param host        server attempting to authenticate
     * @param realm       authentication realm
     */
    @Override
    public void onReceivedHttpAuthRequest(final WebView view, final HttpAuthHandler authHandler, final String host,
                                          final String realm) {
        // Runs in the background because the credential dialog blocks until the user answers.
        BackgroundExecutor.getExecutor().execute(new WebAuthCallbackRunnable(this, host, authHandler, 1));
    }

    /**
     * Handle page load error event.
     *
     * @param view WebView
     * @param request The request that caused the error
     * @param errorResponse indicates an HTTP error
     */
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // Only the status is kept. onPageFinished combines it with the page title to detect an
        // invalid client ID.
        mLastErrorCode = errorResponse.getStatusCode();
    }

    /**
     * Handle SSL errors. If the certificate authority is not trusted, the user is asked whether to trust the
     * certificate. Otherwise the error is reported and this activity is finished.
     *
     * @param view WebView
     * @param sslErrorHandler Asked from the actual server
     * @param error contains details about the SSL error
     */
    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler sslErrorHandler, final SslError error) {
        // Runs in the background because the self-signed prompt blocks until the user answers.
        BackgroundExecutor.getExecutor().execute(new WebAuthCallbackRunnable(this, error, sslErrorHandler, 0));
    }

    /**
     * Handle page navigation event, e.g. user clicks on a link within the loaded page.
     *
     * If the url is the OAuth approval page, the credential is fetched from it.
     *
     * @param view         WebView
     * @param url          the url we intend to load
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The match is case-insensitive and can occur anywhere in the URL. Returning true stops
        // the WebView from loading the page, and the URL is wrapped in an Intent so it goes
        // through the same exchange as a browser redirect.
        if (url != null && url.toLowerCase(Locale.ENGLISH).contains("/oauth2/approval")) {
            DefaultOAuthIntentReceiver.fetchCredentialFor(receiver, new Intent().setData(Uri.parse(url)));

            return true;
        } else {
            return false;
        }
    }
}
