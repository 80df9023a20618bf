package com.esri.arcgisruntime.internal.security;

import com.esri.arcgisruntime.internal.util.DateUtils;

import java.util.Calendar;

/**
 * A token issued by a server for a credential: its text, when it expires (milliseconds since the
 * epoch; Long.MAX_VALUE for never) and whether it may only be sent over HTTPS.
 */
public final class ServerToken {

  private final String mTokenString;
  private final long mExpiration;
  private final boolean mSslRequired;

  public ServerToken(String tokenString, long expiration, boolean sslRequired) {
    mTokenString = tokenString;
    mExpiration = expiration;
    mSslRequired = sslRequired;
  }

  public String getTokenString() {
    return mTokenString;
  }

  public Calendar getExpiration() {
    return DateUtils.toCalendar(mExpiration);
  }

  public boolean isSslRequired() {
    return mSslRequired;
  }
}
