/*
 * Tests check OAuthConfiguration's validation and URL normalization, AuthenticationManager's
 * static registry of configurations, UserCredential construction and copying, and how
 * AuthenticationChallengeDispatcher routes a challenge to the handler that is set. The registry
 * and the handler are process-wide static state. For that reason clear() empties the
 * configurations after each test, and the challenge test resets the handler itself.
 */
package com.esri.arcgisruntime.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.security.AuthenticationChallengeDispatcher;

import java.io.IOException;
import java.net.MalformedURLException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The checks of the OAuth configuration and the credentials, and how the authentication manager
 * finds an OAuth configuration for a server.
 */
@RunWith(RobolectricTestRunner.class)
public class OAuthConfigurationAndCredentialsTest {

  @After
  public void clear() {
    // Without this, a configuration added in one test would still be found by lookups in later
    // tests.
    AuthenticationManager.clearOAuthConfigurations();
  }

  @Test
  public void portalUrlIsNormalized() {
    OAuthConfiguration configuration =
        new OAuthConfiguration("https://Portal.Example.org:443/arcgis/", "app1", "app1://auth");

    // The host is lowercased, the default port 443 is dropped and the trailing slash is removed.
    assertEquals("https://portal.example.org/arcgis", configuration.getPortalUrl());
  }

  @Test(expected = IllegalArgumentException.class)
  public void clientIdIsRequired() {
    new OAuthConfiguration("https://portal.example.org/arcgis", "", "app1://auth");
  }

  @Test(expected = MalformedURLException.class)
  public void malformedPortalUrlIsRejected() {
    // A URL without a scheme cannot be parsed and throws before any field is set.
    new OAuthConfiguration("portal.example.org", "app1", "app1://auth");
  }

  @Test
  public void configurationIsFoundForAnyUrlOfItsPortal() throws Exception {
    OAuthConfiguration configuration =
        new OAuthConfiguration("https://portal.example.org/arcgis", "app1", "app1://auth");
    AuthenticationManager.addOAuthConfiguration(configuration);

    // The lookup matches any URL under the portal's path, not only the exact portal URL.
    assertSame(configuration,
        AuthenticationManager.getOAuthConfiguration("https://portal.example.org/arcgis/sharing/rest/portals/self"));
    assertNull(AuthenticationManager.getOAuthConfiguration("https://other.example.org/arcgis"));
    // Removal normalizes its argument too, so the trailing slash still matches; the second call
    // returns false because the entry is already gone.
    assertTrue(AuthenticationManager.removeOAuthConfiguration("https://portal.example.org/arcgis/"));
    assertFalse(AuthenticationManager.removeOAuthConfiguration("https://portal.example.org/arcgis"));
  }

  @Test(expected = IllegalArgumentException.class)
  public void userCredentialNeedsAPassword() {
    new UserCredential("jdoe", null);
  }

  @Test
  public void aTokenCredentialCanBeCopied() {
    // The second argument comes back as the referer, and the token survives the copy.
    UserCredential copy = UserCredential.createFromToken("token1", "app1").copy();

    assertEquals("token1", copy.getToken().getTokenString());
    assertEquals("app1", copy.getReferer());
  }

  @Test
  public void challengesGoToTheHandlerSetAndAreCancelledWithoutOne() {
    AuthenticationChallenge challenge = new AuthenticationChallenge(
        AuthenticationChallenge.Type.USER_CREDENTIAL_CHALLENGE, new IOException("Unauthorized"),
        new AuthChallengeInfo("https://portal.example.org/arcgis", null, null), 0);
    final UserCredential credential = new UserCredential("jdoe", "secret");

    // Setting null first makes sure the dispatcher sees no handler, whatever an earlier test left
    // behind.
    AuthenticationManager.setAuthenticationChallengeHandler(null);
    AuthenticationChallengeResponse withoutHandler = AuthenticationChallengeDispatcher.issueChallenge(challenge);
    AuthenticationManager.setAuthenticationChallengeHandler(c -> new AuthenticationChallengeResponse(
        AuthenticationChallengeResponse.Action.CONTINUE_WITH_CREDENTIAL, credential));
    AuthenticationChallengeResponse withHandler = AuthenticationChallengeDispatcher.issueChallenge(challenge);
    // Reset here because clear() only empties configurations, so the lambda would otherwise stay
    // registered for later tests.
    AuthenticationManager.setAuthenticationChallengeHandler(null);

    assertEquals(AuthenticationChallengeResponse.Action.CANCEL, withoutHandler.getAction());
    assertEquals(AuthenticationChallengeResponse.Action.CONTINUE_WITH_CREDENTIAL, withHandler.getAction());
    // The handler's credential instance is passed through unchanged as the response parameter.
    assertSame(credential, withHandler.getParam());
  }
}
