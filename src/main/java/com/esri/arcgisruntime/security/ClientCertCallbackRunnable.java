/*
 * Defers a callback as a Runnable: when run, it casts the stored target and argument according to
 * callbackType and passes them to a static handler on OAuthWebViewClient or
 * DefaultOAuthIntentReceiver.
 */
package com.esri.arcgisruntime.security;

import android.webkit.ClientCertRequest;

import com.esri.arcgisruntime.concurrent.ListenableFuture;

public final class ClientCertCallbackRunnable implements Runnable {

  public final Object argument;
  public final Object target;
  public final int callbackType;

  public ClientCertCallbackRunnable(Object target, Object argument, int callbackType) {
    this.callbackType = callbackType;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void run() {
    // 0: client certificate request, otherwise: credential future of the receiver
    switch (callbackType) {
      case 0:
        OAuthWebViewClient.handleClientCertRequestFor
            ((OAuthWebViewClient) target, (ClientCertRequest) argument);
        return;
      // Every value other than 0 takes this branch, so target and argument must match these casts
      // or run() throws ClassCastException.
      default:
        DefaultOAuthIntentReceiver.handleCredentialFutureFor((DefaultOAuthIntentReceiver) target, (ListenableFuture) argument);
        return;
    }
  }

}
