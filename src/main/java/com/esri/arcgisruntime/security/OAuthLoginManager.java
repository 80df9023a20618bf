package com.esri.arcgisruntime.security;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.concurrent.BackgroundExecutor;
import com.esri.arcgisruntime.internal.concurrent.CallableListenableFuture;
import com.esri.arcgisruntime.internal.io.handler.request.UrlUtils;
import com.esri.arcgisruntime.internal.portal.PortalUtils;
import com.esri.arcgisruntime.internal.security.OAuthSessionHolder;
import com.esri.arcgisruntime.internal.util.StringUtils;
import com.esri.arcgisruntime.io.HttpResponseException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

import app.notify.h_2;

/**
 * Manages the OAuth browser login and the exchange of the returned authorization code.
 */
public final class OAuthLoginManager {
    private static final String PKCE_CODE_CHALLENGE_METHOD = "S256";

    private final String mClientId;
    private final int mExpiration;
    private final String mPortalUrl;
    private final String mRedirectUri;
    /**
     * Both PKCE fields stay null until setupPKCEParameters runs, and they are cleared together if
     * SHA-256 is unavailable. The verifier sent with the token request must be the one whose
     * challenge was in the authorization URL, so calling setup again between the two breaks the
     * exchange.
     */
    private String mCodeChallenge;
    private String mCodeVerifier;
    private String mCulture = PortalUtils.getLocaleTag();

    /**
     * Initializes an OAuthLoginManager object from the OAuth settings
     *
     * @param portalUrl    String
     * @param clientId     String
     * @param redirectUri  String
     * @param expiration   int
     */
    public OAuthLoginManager(String portalUrl, String clientId, String redirectUri, int expiration) {
        mPortalUrl = UrlUtils.normalizePortalUrl(portalUrl);
        mClientId = clientId;
        mRedirectUri = redirectUri;
        mExpiration = expiration;
    }

    // Callable for fetch credential
    public static OAuthTokenCredentialRequest createTokenRequestFor(OAuthLoginManager callback, Intent intent) {
        return callback.createTokenRequest(intent);
    }

    /**
     * PKCE code challenge computed from the code verifier
     */
    private static String computeCodeChallenge(String codeVerifier)
            throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.reset();

        // The challenge is the SHA-256 digest of the verifier's UTF-8 bytes, which is 32 bytes
        // before encoding. This pairs with the "S256" method.
        return StringUtils.encodeToString(digest.digest(codeVerifier.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * PKCE
     */
    private static String generateCodeVerifier() {
        byte[] code = new byte[96];
        // SecureRandom is used because the verifier is the secret that proves the token request
        // comes from the same client that started the login.
        new SecureRandom().nextBytes(code);

        return StringUtils.encodeToString(code);
    }

    /**
     * Gets the authorization URL based on the configurations.
     *
     * @return The authorization URL.
     */
    public String buildAuthorizationUrl() {
        // If setupPKCEParameters was never called or failed, the code challenge passed here is
        // null, while the method is still "S256".
        return OAuthTokenCredentialRequest.getAuthorizationUrl(mPortalUrl, mClientId, mRedirectUri, mExpiration,
            mCulture, mCodeChallenge, PKCE_CODE_CHALLENGE_METHOD);
    }

    private OAuthTokenCredentialRequest createTokenRequest(Intent intent) {
        try {
            if (intent == null) {
                throw new IllegalArgumentException(String.format("Parameter %s must not be null", "intent"));
            } else if (intent.getData() == null) {
                throw new IllegalArgumentException("Passed intent contains no URI data.");
            }

            Uri intentData = intent.getData();
            OAuthTokenCredentialRequest credentialRequest;

            if (intentData.getScheme() == null) {
                // A URI without a scheme, such as a bare relative path, cannot be the redirect, so
                // it fails as an I/O error.
                throw new IOException("Invalid schema could not be parsed: " + intentData.toString());
            }

            // Check for returned error parameters
            String error = intentData.getQueryParameter("error");
            String errorDescription = intentData.getQueryParameter("error_description");
            String authorizationCode = intentData.getQueryParameter("code");

            // An error parameter takes precedence over any code. The code is not exchanged when an
            // error is present.
            if (StringUtils.isNotEmpty(error)) {
                String errorMessage = "Error code - " + error + ", with description: \"" + errorDescription + "\"";

                if (error.equals("access_denied")) {
                    // If the error is access denied, convert this to a cancellation exception
                    CancellationException cancelException = new CancellationException("User cancelled authentication challenge");

                    // Attach the returned code as an HTTP error if it is numeric
                    if (StringUtils.isNotEmpty(authorizationCode)) {
                        try {
                            // Example: "error=access_denied&code=401" produces a
                            // CancellationException caused by HttpResponseException(401). A
                            // non-numeric code falls back to an IOException cause.
                            cancelException.initCause(new HttpResponseException(Integer.parseInt(authorizationCode), errorMessage));
                        } catch (NumberFormatException ex) {
                            cancelException.initCause(new IOException(errorMessage));
                        }
                    } else {
                        cancelException.initCause(new IOException(errorMessage));
                    }

                    throw cancelException;
                }

                throw new IOException(errorMessage, null);
            }

            // A URI with neither an error nor a code fails here as an I/O error.
            if (StringUtils.isEmpty(authorizationCode)) {
                throw new IOException("Authorization code was not found in the return URL: " + intentData.toString());
            }

            // Create a new oauth token request using the authorization code
            String codeChallengeMethod = StringUtils.isNotEmpty(mCodeChallenge)
                    ? PKCE_CODE_CHALLENGE_METHOD
                    : null;

            credentialRequest = new OAuthTokenCredentialRequest(
                    mPortalUrl,
                    null, // userHost
                    mClientId,
                    mRedirectUri,
                    authorizationCode,
                    mExpiration,
                    mCodeVerifier,
                    mCodeChallenge,
                    codeChallengeMethod);

            return credentialRequest;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Gets the current culture info.
     *
     * @return The current culture info.
     */
    public String getCulture() {
        return mCulture;
    }

    /**
     * Launch browser page window for OAuth authentication.
     */
    public void launchOAuthBrowserPage(Context context) {
        String authorizationUrl = buildAuthorizationUrl();

        // Call browser page from the APK, Activity or Service
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(authorizationUrl));

        // The browser page is not kept in the history stack
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // NEW_TASK is required when starting an activity from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The browser page is not shown in the list of recent tasks
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);

        context.startActivity(intent);
    }

    /**
     * Launch browser page in Chrome Custom Tabs.
     *
     * @param context Context
     */
    public void launchOAuthBrowserPageInCustomTabs(Context context) {
        String authorizationUrl = buildAuthorizationUrl();

        Intent intent = new Intent(Intent.ACTION_VIEW);

        o.a_2 colorBuilder = new o.a_2();

        // Toolbar color, made fully opaque
        Integer sessionColor = OAuthSessionHolder.getToolbarColor();
        if (sessionColor != null) {
            // OR-ing in 0xFF << 24 forces full alpha. For example, 0x336699 becomes 0xFF336699, so
            // a color given without alpha is not transparent.
            colorBuilder.a = sessionColor | (0xFF << 24);
        }

        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle b = new Bundle();
            h_2.b(b, "android.support.customtabs.extra.SESSION", null);
            intent.putExtras(b);
        }

        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

        // Toolbar color
        Integer toolBarColor = colorBuilder.a;
        Bundle extras = new Bundle();

        if (toolBarColor != null) {
            extras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolBarColor);
        }

        intent.putExtras(extras);

        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
        intent.setData(Uri.parse(authorizationUrl));

        u3.a_2.a_3.b(context, intent, null);
    }

    /**
     * Gets the future for fetching OAuth token credentials.
     *
     * @return The future for fetching OAuth token credentials.
     */
    public ListenableFuture<OAuthTokenCredential> fetchOAuthTokenCredentialAsync(final Intent intent) {
        CallableListenableFuture<OAuthTokenCredential> listenableFuture = new CallableListenableFuture<>(
            new Callable<OAuthTokenCredential>() {
                @Override
                public OAuthTokenCredential call() {
                    // The request is built inside call() on the background thread. Bad input, such
                    // as a null intent or a missing code, therefore surfaces through the future
                    // rather than being thrown to the caller.
                    return createTokenRequestFor(OAuthLoginManager.this, intent).execute();
                }
            });

        BackgroundExecutor.getExecutor().execute(listenableFuture);

        return listenableFuture;
    }

    /**
     * Sets the current culture info.
     *
     * @param culture The current culture info.
     */
    public void setCulture(String culture) {
        mCulture = culture;
    }

    /**
     * Build PKCE (Proof Key for Code Exchange) parameters. If failed to build parameters exception silently gets
     * swallowed.
     */
    public void setupPKCEParameters() {
        String codeVerifier = generateCodeVerifier();
        // The verifier is assigned before hashing. If hashing fails, both fields are nulled so
        // that a verifier is never left without its challenge.
        mCodeVerifier = codeVerifier;

        try {
            mCodeChallenge = computeCodeChallenge(codeVerifier);
        } catch (NoSuchAlgorithmException ex) {
            mCodeVerifier = mCodeChallenge = null;
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
