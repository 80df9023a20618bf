package com.esri.arcgisruntime.security;

import com.esri.arcgisruntime.internal.io.handler.request.UrlUtils;
import com.esri.arcgisruntime.internal.portal.PortalUtils;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.StringUtils;

import java.net.URL;

/**
 * Configuration settings for OAuth.
 */
public final class OAuthConfiguration {
    /**
     * Null when no portal URL was given. Otherwise this holds the normalized form built in the
     * constructor.
     */
    private final String mPortalUrl;
    private final String mClientId;
    private final String mRedirectUri;
    private final int mExpiration;
    /**
     * Defaults to the locale tag captured when this object is created. It is the only field that
     * can be changed afterwards.
     */
    private String mCulture = PortalUtils.getLocaleTag();

    /**
     * Creates a new OAuth configuration with the specified parameters.
     *
     * @param clientId The client ID.
     */
    public OAuthConfiguration(String portalUrl, String clientId, String redirectUri) {
        // An expiration of 0 is passed on unchanged to the login manager and token request.
        this(portalUrl, clientId, redirectUri, 0);
    }

    /**
     * Creates a new OAuth configuration with the specified parameters.
     *
     * @param portalUrl  The portal URL.
     * @param clientId   The client ID.
     * @param expiration The expiration.
     */
    public OAuthConfiguration(String portalUrl, String clientId, String redirectUri, int expiration) {
        try {
            // The client ID is checked before any field is assigned.
            ArgumentChecks.checkArgument(clientId, "clientId");

            // The URL is normalized first, then parsed with java.net.URL. A malformed value throws
            // MalformedURLException, which sneakyThrow passes up unwrapped even though the
            // constructor declares no checked exceptions.
            mPortalUrl = (portalUrl == null) ? null : UrlUtils.urlToString(new URL(StringUtils.normalizeUrl(portalUrl)));
            mClientId = clientId;
            mRedirectUri = redirectUri;
            mExpiration = expiration;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Gets the client ID for the OAuth configuration.
     *
     * @return The client ID for the OAuth configuration.
     */
    public String getClientId() {
        return mClientId;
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
     * Gets the expiration time (in minutes) for the generated token.
     *
     * @return The expiration time (in minutes) for the generated token.
     */
    public int getExpiration() {
        return mExpiration;
    }

    /**
     * Gets the portal URL.
     *
     * @return The portal URL.
     */
    public String getPortalUrl() {
        return mPortalUrl;
    }

    /**
     * Gets the redirect URI for the authentication session.
     *
     * @return The redirect URI for the authentication session.
     */
    public String getRedirectUri() {
        return mRedirectUri;
    }

    /**
     * Sets the current culture info.
     *
     * @param culture The current culture info.
     */
    public void setCulture(String culture) {
        mCulture = culture;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked exceptions escape
        // undeclared. Because the method has a return type, callers can write "throw
        // sneakyThrow(...)" and the compiler treats the path as ending there.
        throw (T) thrown;
    }
}
