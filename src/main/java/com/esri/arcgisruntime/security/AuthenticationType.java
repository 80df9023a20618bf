package com.esri.arcgisruntime.security;

/**
 * How a server asks for authentication: not at all, with a token, with HTTP authentication, or with
 * a client certificate.
 */
public enum AuthenticationType {
  NONE,
  TOKEN,
  HTTP,
  CERTIFICATE
}
