package com.esri.arcgisruntime.internal.apachehttp.client5.http;

import java.io.IOException;

/**
 * An error of the HTTP protocol in a request or response.
 */
public class ClientProtocolException extends IOException {

  private static final long serialVersionUID = 1L;

  public ClientProtocolException() {
  }

  public ClientProtocolException(String message) {
    super(message);
  }

  public ClientProtocolException(String message, Throwable cause) {
    super(message, cause);
  }
}
