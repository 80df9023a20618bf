package com.esri.arcgisruntime.io;

import com.esri.arcgisruntime.internal.portal.PortalUtils;
import com.esri.arcgisruntime.internal.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An exception indicating that the server returned an error as part of the JSON-formatted response.
 * 
 *
 */
public final class JsonEmbeddedException extends IOException {

  private static final Gson GSON;
  static {
    // The shared Gson instance is built once, when the class loads.
    GsonBuilder gb = PortalUtils.createDefaultGson();
    gb.registerTypeAdapter(JsonEmbeddedException.class, new JsonEmbeddedExceptionDeserializer());
    GSON = gb.create();
  }

  private final int mCode;
  private final String mMessage;
  private final String[] mDetails;
  /**
   * Not final: it is filled in after deserialization through setResponseData.
   */
  private byte[] mResponseData;

  /**
   * JSON Deserializer of the exception.
   */
  public static final class JsonEmbeddedExceptionDeserializer implements JsonDeserializer<JsonEmbeddedException> {

    /**
     * Private, so only this class creates the deserializer.
     */
    private JsonEmbeddedExceptionDeserializer() {
    }

    @Override
    public JsonEmbeddedException deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
      // Null JSON gives a null result. A JSON value that is not an object makes getAsJsonObject
      // throw.
      final JsonObject obj = json != null ? json.getAsJsonObject() : null;
      // Only the top-level "error" member is read; all other members are ignored.
      final JsonElement error = obj != null ? obj.get("error") : null;

      // -1 marks that no code was found.
      int code = -1;
      String message = null;
      String[] details = null;

      if (error != null) {
        for (final Map.Entry<String, JsonElement> entry : error.getAsJsonObject().entrySet()) {

          if (entry.getKey().equals("code")) {

            // A code that is not numeric throws here; nothing in this loop catches it.
            code = entry.getValue().getAsInt();

          } else if (entry.getKey().equals("message")) {

            message = PortalUtils.getEntryString(entry);

          } else if (entry.getKey().equals("details")) {

            try {
              final JsonArray entries = entry.getValue().getAsJsonArray();
              // An empty details array leaves details null.
              if (entries.size() > 0) {
                final List<String> detailList = new ArrayList<>();
                for (int i = 0; i < entries.size(); i++) {
                  detailList.add(entries.get(i).getAsString());
                }
                details = detailList.toArray(new String[entries.size()]);
              }
            } catch (Exception ex) {
              // details may be a single string instead of an array
              try {
                final String detail = PortalUtils.getEntryString(entry);
                if (StringUtils.isNotEmpty(detail)) {
                  details = new String[] { detail };
                }
              } catch (Exception ex1) {
              }
            }
          }
        }
      }
      // With no "code" member, or a code of exactly -1, no exception object is produced and
      // fromJson returns null.
      return code != -1 ? new JsonEmbeddedException(code, message, details) : null;
    }
  }

  /**
   * Private constructor of the exception. Not to be used in client code.
   * 
   * @param code
   *          - the code
   * @param message
   *          - the message
   * @param details
   *          - the detail messages
   */
  private JsonEmbeddedException(final int code, final String message, final String[] details) {
    mCode = code;
    mMessage = message;
    mDetails = details;
  }

  /**
   * Get a JSON embedded exception deserialized from the received JSON string.
   * 
   * @param json
   *          - JSON to deserialize to a JSONEmbeddedException
   * @return the deserialized exception
   */
  public static JsonEmbeddedException fromJson(String json) {
    // Can return null, either when the JSON has no error code or when Gson yields null for null or
    // empty input.
    return GSON.fromJson(json, JsonEmbeddedException.class);
  }

  /**
   * Get the exception code sent in the server response.
   * 
   * @return the exception code
   */
  public int getCode() {
    return mCode;
  }

  /**
   * Get the detail messages sent in the server response.
   * 
   * @return the detail messages
   */
  public String[] getDetails() {
    return mDetails;
  }

  /**
   * Get the message sent in the server response.
   * 
   * @return the message
   */
  @Override
  public String getMessage() {
    // Returns the server message, which may be null. Nothing is passed to the superclass message.
    return mMessage;
  }

  public byte[] getResponseData() {
    return mResponseData;
  }

  /**
   * Set the response data.
   * 
   * @param responseData
   *          - the response data
   */
  public void setResponseData(byte[] responseData) {
    mResponseData = responseData;
  }
}
