package com.esri.arcgisruntime.internal.security;

import com.esri.arcgisruntime.security.OAuthLoginManager;
import com.esri.arcgisruntime.security.OAuthTokenCredential;

/**
 * The OAuth sign-in in progress: the login manager the sign-in activity works with, how it shows
 * the login page, and the outcome it reports (a credential, or the error, or neither when the
 * user gave up). Whoever starts a sign-in waits for the outcome with awaitResult.
 */
public final class OAuthSessionHolder {

  private static final Object LOCK = new Object();
  private static OAuthLoginManager sLoginManager;
  private static boolean sCustomTabsEnabled;
  private static Integer sToolbarColor;
  private static boolean sDone;
  private static OAuthTokenCredential sCredential;
  private static Exception sException;

  private OAuthSessionHolder() {
  }

  /** Starts a sign-in session; an outcome of an earlier one is dropped. */
  public static void startSession(OAuthLoginManager loginManager, boolean customTabsEnabled, Integer toolbarColor) {
    synchronized (LOCK) {
      sLoginManager = loginManager;
      sCustomTabsEnabled = customTabsEnabled;
      sToolbarColor = toolbarColor;
      sDone = false;
      sCredential = null;
      sException = null;
    }
  }

  public static OAuthLoginManager getLoginManager() {
    synchronized (LOCK) {
      return sLoginManager;
    }
  }

  public static boolean isCustomTabsEnabled() {
    synchronized (LOCK) {
      return sCustomTabsEnabled;
    }
  }

  public static Integer getToolbarColor() {
    synchronized (LOCK) {
      return sToolbarColor;
    }
  }

  /** Ends the session with its outcome and wakes the one waiting for it. */
  public static void setResult(OAuthTokenCredential credential, Exception exception) {
    synchronized (LOCK) {
      sCredential = credential;
      sException = exception;
      sDone = true;
      sLoginManager = null;
      LOCK.notifyAll();
    }
  }

  /**
   * Waits until the session ends; returns its credential, or null when the user gave up.
   *
   * @throws Exception the error the sign-in ended with
   */
  public static OAuthTokenCredential awaitResult() throws Exception {
    synchronized (LOCK) {
      while (!sDone) {
        LOCK.wait();
      }
      if (sException != null) {
        throw sException;
      }
      return sCredential;
    }
  }
}
