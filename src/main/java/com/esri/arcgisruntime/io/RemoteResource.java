package com.esri.arcgisruntime.io;

import com.esri.arcgisruntime.security.Credential;

/**
 * A resource fetched from a server, with the credential and request settings used for it.
 */
public interface RemoteResource {

  String getUri();

  Credential getCredential();

  void setCredential(Credential credential);

  RequestConfiguration getRequestConfiguration();

  void setRequestConfiguration(RequestConfiguration requestConfiguration);
}
