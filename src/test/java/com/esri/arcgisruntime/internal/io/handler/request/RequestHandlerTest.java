/*
 * Runs DefaultRequestHandler.call against a MockWebServer that serves its queued answers in order.
 * Each test enqueues one response per request it expects, then reads the recorded requests back in
 * the same order. start and stop give each test a fresh server, so queued answers never leak
 * between tests.
 */
package com.esri.arcgisruntime.internal.io.handler.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.io.JsonEmbeddedException;
import com.esri.arcgisruntime.security.UserCredential;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A service request of the request layer against a local server: a user name and password get a
 * token from the server's token service first, and an error object in a JSON answer fails the
 * request with its code.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestHandlerTest {

  private final MockWebServer mServer = new MockWebServer();

  @Before
  public void start() throws Exception {
    mServer.start();
  }

  @After
  public void stop() throws Exception {
    mServer.shutdown();
  }

  @Test
  public void userCredentialGetsATokenThatTheRequestSends() throws Exception {
    // The token answer is queued first because the token request is sent before the query. Its
    // expires value is one hour (3,600,000 ms) past the current time.
    mServer.enqueue(new MockResponse().setBody("{\"token\":\"tok1\",\"expires\":"
        + (System.currentTimeMillis() + 3_600_000) + ",\"ssl\":false}"));
    mServer.enqueue(new MockResponse().setBody("{\"features\":[]}"));
    String url = mServer.url("/arcgis/rest/services/Incidents/FeatureServer/0/query").toString();
    UserCredential credential = new UserCredential("jdoe", "secret");

    // call() runs synchronously and returns the raw body bytes of the final answer.
    byte[] answer = new DefaultRequestHandler(null, new AuthChallengeInfo(url, credential, null), url,
        Collections.singletonMap("where", "1=1"), false).call();

    // takeRequest returns requests in arrival order, so the first is the token request and the
    // second is the query.
    RecordedRequest tokenRequest = mServer.takeRequest();
    RecordedRequest query = mServer.takeRequest();
    // The token request goes to /arcgis/tokens/generateToken, under the same /arcgis root as the
    // service URL.
    assertEquals("/arcgis/tokens/generateToken", tokenRequest.getPath());
    assertTrue(tokenRequest.getBody().readUtf8().contains("username=jdoe"));
    // The token travels as a query parameter beside the caller's own where=1=1.
    assertEquals("tok1", query.getRequestUrl().queryParameter("token"));
    assertEquals("1=1", query.getRequestUrl().queryParameter("where"));
    assertEquals("{\"features\":[]}", new String(answer, StandardCharsets.UTF_8));
    // The credential is left holding the token it obtained.
    assertEquals("tok1", credential.getToken().getTokenString());
  }

  @Test
  public void errorObjectInTheAnswerFailsTheRequest() throws Exception {
    // The status is MockResponse's default 200, so the failure can only come from the error object
    // in the body.
    mServer.enqueue(new MockResponse().setBody("{\"error\":{\"code\":498,\"message\":\"Invalid token\"}}"));
    String url = mServer.url("/arcgis/rest/services/Incidents/FeatureServer/0").toString();

    try {
      // No credential and null parameters, so no token request is made and the single queued
      // answer is the one read.
      new DefaultRequestHandler(null, new AuthChallengeInfo(url, null, null), url, null, false).call();
      // This is reached only if call() returns normally instead of throwing.
      fail("an error answer must fail the request");
    } catch (JsonEmbeddedException e) {
      assertEquals(498, e.getCode());
      assertEquals("Invalid token", e.getMessage());
    }
  }
}
