/*
 * Defers handling of a WebView SSL error or HTTP auth request: the fields hold the client, the
 * event payload and the WebView's handler, and run() passes them to the matching static
 * OAuthWebViewClient method chosen by callbackType.
 */
package com.esri.arcgisruntime.security;

import android.net.http.SslError;
import android.os.Handler;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;

public final class WebAuthCallbackRunnable implements Runnable {

  public final OAuthWebViewClient receiver;
  public final Object payload;
  public final Handler handler;
  public final int callbackType;

  public WebAuthCallbackRunnable(OAuthWebViewClient oAuthWebViewClient, Object payload, Handler handler, int callbackType) {
    this.callbackType = callbackType;
    this.receiver = oAuthWebViewClient;
    this.payload = payload;
    this.handler = handler;
  }

  @Override
  public final void run() {
    // 0: SSL error, otherwise: HTTP auth request
    switch (callbackType) {
      case 0:
        OAuthWebViewClient.handleSslErrorFor(receiver, (SslError) payload, (SslErrorHandler) handler);
        return;
      // Every nonzero callbackType lands here, so payload must be a String and handler an
      // HttpAuthHandler, or the casts throw ClassCastException.
      default:
        OAuthWebViewClient.handleHttpAuthFor(receiver, (String) payload, (HttpAuthHandler) handler);
        return;
    }
  }

}
