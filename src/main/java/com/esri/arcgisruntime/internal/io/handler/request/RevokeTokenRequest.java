/*
 * Revokes an OAuth access or refresh token. The constructor gathers the form fields once, and
 * execute posts them to the portal's revoke endpoint through ResponseUtils and reads the success
 * flag from the JSON answer.
 */
package com.esri.arcgisruntime.internal.io.handler.request;

import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Revokes an OAuth token at the portal's "oauth2/revokeToken" endpoint.
 */
public final class RevokeTokenRequest {

  /** The kind of token that is revoked. */
  public enum GrantType {
    ACCESS_TOKEN("access_token"),
    REFRESH_TOKEN("refresh_token");

    private final String mValue;

    GrantType(String value) {
      mValue = value;
    }

    public String getValue() {
      return mValue;
    }
  }

  private final AuthChallengeInfo mAuthChallengeInfo;
  private final Map<String, String> mParameters = new LinkedHashMap<>();

  public RevokeTokenRequest(AuthChallengeInfo authChallengeInfo, String clientId, String token, GrantType grantType,
      String codeVerifier) {
    mAuthChallengeInfo = authChallengeInfo;
    mParameters.put("client_id", clientId);
    mParameters.put("token", token);
    // The hint is the enum's wire value, so REFRESH_TOKEN sends "refresh_token".
    mParameters.put("token_type_hint", grantType.getValue());
    if (codeVerifier != null) {
      // With a null verifier the field is left out entirely.
      mParameters.put("code_verifier", codeVerifier);
    }
    mParameters.put("f", "json");
  }

  /** The URL of the revoke endpoint of the portal. */
  public String getUrl() {
    return UrlUtils.normalizePortalUrl(mAuthChallengeInfo.getUri()) + "/sharing/rest/oauth2/revokeToken";
  }

  /** Whether the portal revoked the token. */
  public boolean execute() {
    try {
      // Because post is true, the fields go in a form body rather than the query. send throws
      // HttpResponseException for an HTTP error and JsonEmbeddedException for an error object in
      // the answer.
      byte[] data = ResponseUtils.send(
          ResponseUtils.buildRequest(getUrl(), mParameters, true, ResponseUtils.getRequestConfiguration(mAuthChallengeInfo)),
          ResponseUtils.getRequestConfiguration(mAuthChallengeInfo));
      JsonElement json = JsonParser.parseString(new String(data, StandardCharsets.UTF_8));
      // An answer that is JSON but not an object, such as an array, counts as not revoked.
      if (!json.isJsonObject()) {
        return false;
      }
      JsonObject object = json.getAsJsonObject();
      return object.has("success") && object.get("success").getAsBoolean();
    } catch (IOException e) {
      // rethrow throws the IOException itself, unchecked, so callers get the original exception
      // even though execute declares none.
      throw ResponseUtils.rethrow(e);
    }
  }
}
