package com.esri.arcgisruntime.io;

import ch.ArgsFactory;

import com.esri.arcgisruntime.internal.apachehttp.client5.http.ClientProtocolException;

/**
 * An exception indicating that an HTTP request resulted in an error response.
 *
 */
public class HttpResponseException extends ClientProtocolException {

  private static final long serialVersionUID = -7186627969477257933L;

  private final int statusCode;
  private final String reasonPhrase;
  private final byte[] responseData;

  /**
   * Public constructor.
   * 
   * @param statusCode
   *          - the HTTP status code
   * @param reasonPhrase
   *          - the HTTP reason phrase
   * @param responseData
   *          - the response data
   */
  public HttpResponseException(final int statusCode, final String reasonPhrase, final byte[] responseData) {
    // The reason phrase is added only when it is non-empty. For example, 404 with "Not Found"
    // gives "status code: 404, reason phrase: Not Found", and 404 with null gives "status code:
    // 404"; the unused format argument is ignored.
    super(String.format(("status code: %d" + (ArgsFactory.isNullOrEmpty(reasonPhrase) ? "" : ", reason phrase: %s")),
        statusCode, reasonPhrase));
    this.statusCode = statusCode;
    this.reasonPhrase = reasonPhrase;
    // The array is stored as given, and getResponseData returns that same array.
    this.responseData = responseData;
  }

  public HttpResponseException(final int statusCode, final String reasonPhrase) {
    // No response data; getResponseData returns null.
    this(statusCode, reasonPhrase, null);
  }

  /**
   * Get the HTTP reason phrase (if available).
   * 
   * @return The HTTP reason phrase or null
   */
  public String getReasonPhrase() {
    return reasonPhrase;
  }

  /**
   * Get the HTTP response data (if any).
   * 
   * @return Response data (if available)
   */
  public byte[] getResponseData() {
    return responseData;
  }

  /**
   * Get the status code.
   * 
   * @return the HTTP status code
   */
  public int getStatusCode() {
    return statusCode;
  }
}
