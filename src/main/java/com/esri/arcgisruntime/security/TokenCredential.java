package com.esri.arcgisruntime.security;

import com.esri.arcgisruntime.internal.security.ServerToken;

/**
 * TokenCredential is the interface that classes implement that contain or can generate an authentication token.
 */
public interface TokenCredential {

  /**
   * Gets the credential's token.
   *
   * @return credential's token
   */
  ServerToken getToken();

  /**
   * Sets the credential's token.
   *
   * @param token credential's token
   */
  void setToken(ServerToken token);
}
