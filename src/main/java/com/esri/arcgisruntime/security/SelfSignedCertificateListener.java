package com.esri.arcgisruntime.security;

/**
 * The listener an app registers to decide on self-signed server certificates (kept by
 * AuthenticationManager).
 */
public interface SelfSignedCertificateListener {
}
