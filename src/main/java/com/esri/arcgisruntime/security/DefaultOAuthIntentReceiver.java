package com.esri.arcgisruntime.security;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.security.OAuthSessionHolder;
import com.esri.arcgisruntime.internal.util.StringUtils;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

/**
 * This is the Activity which handles authentication for OAuth challenges. The user will be redirected back
 * to this view at the end of the login process.
 * <p/>
 * If no redirect URI is supplied, the login page is shown within an Android WebView.
 */
public final class DefaultOAuthIntentReceiver extends Activity {
    /** intent extra key holding the redirect uri */
    public static final String REDIRECT_KEY = "redirectUri";

    /**
     * Static entry point that lets other classes in this package reach the private
     * fetchCredential; it must be called on a live, unfinished activity.
     */
    public static void fetchCredentialFor(DefaultOAuthIntentReceiver activity, Intent data) {
        activity.fetchCredential(data);
    }

    /**
     * Static entry point to the private handleCredentialFuture. The future is expected to produce
     * an OAuthTokenCredential.
     */
    public static void handleCredentialFutureFor(DefaultOAuthIntentReceiver activity, ListenableFuture future) {
        activity.handleCredentialFuture(future);
    }

    /** flag to note if this activity started to handle an oauth request */
    private boolean mDidReceiveIntent = false;
    /** redirect Uri to match with */
    private String mRedirectUri = null;
    /**
     * Non-null only in embedded WebView mode. onBackPressed and onWindowFocusChanged use this to
     * tell the WebView flow from the external-browser flow.
     */
    private WebView mWebView;
    /** flag to note whether we are resumed and ready to close the activity if no intent data is received */
    private boolean mIsResumed = false;

    /**
     * Show the login page for the url provided within a WebView
     */
    private void showAuthPage(String url) {
        // The client must be attached before loadUrl so that redirect, HTTP auth and SSL callbacks
        // are handled from the very first request.
        setTitle(url);
        mWebView = new WebView(this);
        setContentView(mWebView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        WebSettings settings = mWebView.getSettings();
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);

        mWebView.setWebViewClient(new OAuthWebViewClient(this));
        mWebView.loadUrl(url);
    }

    /**
     * Handle back-button gracefully if we are still in the middle of logging in
     */
    @Override
    public final void onBackPressed() {
        if (mWebView != null) {
            // In WebView mode the login is still running inside this activity, so leaving reports
            // an empty result (no credential, no error) before finishing.
            OAuthSessionHolder.setResult(null, null);
        }

        super.onBackPressed();
    }

    /**
     * Handle the creation of our window. This will do all of the work to kick off the login process.
     *
     * @param savedInstanceState cached view state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // retrieve intent data
        Intent intent = getIntent();

        // Empty or absent selects the embedded WebView. Otherwise this is the prefix that an
        // incoming redirect URI must start with.
        mRedirectUri = intent.getStringExtra(REDIRECT_KEY);

        // handle initial creation of activity
        Uri data = intent.getData();

        // No URI data means this is the initial launch rather than a return from the browser
        // carrying the redirect.
        if (data == null) {
            // we aren't being recreated by a return from the web browser, get the url and show it
            OAuthLoginManager loginManager = OAuthSessionHolder.getLoginManager();

            if (loginManager != null) {
                if (StringUtils.isEmpty(mRedirectUri)) {
                    // no redirect set, show the login page in a WebView
                    showAuthPage(loginManager.buildAuthorizationUrl());
                } else if (OAuthSessionHolder.isCustomTabsEnabled()) {
                    // In both browser modes, login happens in another app. This activity stays
                    // open so the redirect can reach it through onNewIntent, or so the focus check
                    // can close it if the user comes back without one.
                    loginManager.launchOAuthBrowserPageInCustomTabs(this);
                } else {
                    loginManager.launchOAuthBrowserPage(this);
                }

                // Returning skips the finish() below, so the activity stays alive while login is
                // in progress. With no login manager, control falls through and the activity
                // finishes.
                return;
            }
        } else {
            String dataLink = data.toString();

            // if a non empty redirect does not exist close this activity
            if (StringUtils.isNotEmpty(mRedirectUri)) {
                // if the activity was started with data lets grab the access token from the data
                if (StringUtils.isNotEmpty(dataLink) && dataLink.startsWith(mRedirectUri)) {
                    // run the credential task
                    mDidReceiveIntent = true;
                    // Only a URI matching the redirect prefix is exchanged for a token. Any other
                    // URI, or a missing redirect setting, ends in finish() with no result
                    // reported.
                    fetchCredential(intent);
                    return;
                }
            }
        }

        // if we reach here, then finish
        finish();
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);

        // Redirects that arrive while the activity already exists come here instead of onCreate.
        // They use the same prefix check.
        if (newIntent.getData() != null && newIntent.getData().toString().startsWith(mRedirectUri)) {
            // run the credential task
            mDidReceiveIntent = true;
            fetchCredential(newIntent);
        }
    }

    /**
     * Handle window moving out of foreground.
     */
    @Override
    public void onPause() {
        super.onPause();

        mIsResumed = false;
    }

    /**
     * Handle window moving into foreground.
     */
    @Override
    public void onResume() {
        super.onResume();

        mIsResumed = true;
    }

    /**
     * <p>Handle window gaining focus.</p>
     * If the activity regains focus without having received the redirect intent, for example because the user pressed
     * 'back', this activity is closed.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // give us a chance to process the intent if it has arrived
        if (hasFocus && !mDidReceiveIntent && mIsResumed && mWebView == null) {
            // if this is not set then no 'return with location' occurred, so kill it
            OAuthSessionHolder.setResult(null, null);
            // mWebView == null limits this to the browser flows. In WebView mode the login page is
            // inside this activity, so focus returning does not mean the user abandoned it.
            finish();
        }
    }

    /**
     * After the user has logged in and been redirected back to this activity, we need to complete the oauth code
     * exchange to retrieve the access token. The result is passed on to the OAuthSessionHolder.
     *
     * @param data the intent data to handle
     */
    private void fetchCredential(Intent data) {
        // get an instance of oauth login manager
        OAuthLoginManager loginManager = OAuthSessionHolder.getLoginManager();

        if (loginManager != null) {
            ListenableFuture<OAuthTokenCredential> credentialFuture =
                loginManager.fetchOAuthTokenCredentialAsync(data);

            // The exchange runs in the background and this is called on the UI thread, so the
            // result is handled by a done listener rather than by blocking on the future.
            credentialFuture.addDoneListener(new ClientCertCallbackRunnable(this, credentialFuture, 1));
        } else {
            // With no login manager there is nothing to exchange the code with, so the activity
            // closes without reporting a result.
            finish();
        }
    }

    private void handleCredentialFuture(ListenableFuture future) {
        OAuthTokenCredential credential = null;
        IOException storedException = null;

        // The finally block always reports a result and finishes, including when get() or the cast
        // fails.
        try {
            credential = (OAuthTokenCredential)future.get();
        } catch (Exception ex) {
            // A failure of the exchange is passed on as an error, wrapped in an IOException when
            // needed. Interruption and cancellation are reported as no credential and no error.
            if ((ex instanceof ExecutionException) && (ex.getCause() instanceof IOException)) {
                storedException = (IOException)ex.getCause();
            } else if (ex instanceof ExecutionException) {
                storedException = new IOException(ex.getCause());
            }
        } finally {
            OAuthSessionHolder.setResult(credential, storedException);
            finish();
        }
    }
}
