/*
 * Maps an error payload read from JSON onto a numeric code, a message, a list of detail strings
 * and an optional expiry. Equality covers all four fields, and only the code has a getter.
 */
package app.event;

import com.google.gson.annotations.Expose;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class ServerError {
  @SerializedName("code")
  @Expose
  private int code;
  @SerializedName("message")
  @Expose
  private String message;
  @SerializedName("details")
  @Expose
  private List<String> details;
  /**
   * A boxed Long, so an absent expires key stays null instead of becoming 0. Both equals and
   * hashCode handle that null.
   */
  @SerializedName("expires")
  @Expose
  private Long expires;

  public final int getCode() {
    return this.code;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ServerError)) {
      return false;
    }
    ServerError o = (ServerError) other;
    if (this.code != o.code) {
      return false;
    }
    if (!Intrinsics.areEqual(this.message, o.message)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.details, o.details)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.expires, o.expires)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return (((((Integer.hashCode(this.code) * 31) + this.message.hashCode()) * 31) + this.details.hashCode()) * 31) + (this.expires == null ? 0 : this.expires.hashCode());
  }

  @Override
  public String toString() {
    // Prints under the label ServerData and shows expires as expirationTimeInMs.
    return "ServerData(code=" + this.code + ", message=" + this.message + ", details=" + this.details + ", expirationTimeInMs=" + this.expires + ")";
  }
}
