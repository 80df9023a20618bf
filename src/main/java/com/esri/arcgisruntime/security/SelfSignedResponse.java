package com.esri.arcgisruntime.security;

/**
 * The user's answer to a server whose certificate is not trusted: whether to trust it.
 */
public final class SelfSignedResponse {

  private final boolean mTrusted;

  public SelfSignedResponse(boolean trusted) {
    mTrusted = trusted;
  }

  public boolean isTrusted() {
    return mTrusted;
  }
}
