/*
 * Builds the portals/self URL and parameters itself instead of going through PortalRequest.fetch,
 * so that it can choose the credential for each call. It then parses the answer with the portal's
 * Gson and binds the result to the portal before returning it.
 */
package com.esri.arcgisruntime.internal.io.handler.request.portal;

import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.io.handler.request.ResponseUtils;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalInfo;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Fetches the portal's description ("portals/self") in the culture given: anonymously, with the
 * portal's credential when authenticate is set, or with the given OAuth token.
 */
public final class PortalInfoRequest {

  private final Portal mPortal;
  private final String mCulture;
  private final boolean mAuthenticate;
  private final String mOAuthToken;

  public PortalInfoRequest(Portal portal, String culture, boolean authenticate, String oauthToken) {
    mPortal = portal;
    mCulture = culture;
    mAuthenticate = authenticate;
    mOAuthToken = oauthToken;
  }

  public PortalInfo execute() {
    String url = PortalRequest.sharingUrl(mPortal, "portals/self");
    // params drops null values, so a null culture or token leaves that parameter out; f=json is
    // set here because PortalRequest's default is not used on this path.
    Map<String, String> parameters = PortalRequest.params("culture", mCulture, "f", "json", "token", mOAuthToken);
    RequestConfiguration configuration = ResponseUtils.getRequestConfiguration(mPortal);
    try {
      AuthChallengeInfo resource = new AuthChallengeInfo(url,
          mAuthenticate && mOAuthToken == null ? mPortal.getCredential() : null, configuration);
      byte[] data = ResponseUtils.send(ResponseUtils.buildRequest(url,
          ResponseUtils.withToken(url, parameters, resource), false, configuration), configuration);
      PortalInfo info = PortalRequest.gson(mPortal).fromJson(new String(data, StandardCharsets.UTF_8), PortalInfo.class);
      info.setPortal(mPortal);
      return info;
    } catch (IOException e) {
      throw ResponseUtils.rethrow(e);
    }
  }
}
