/*
 * Carries a token string, an expiry number and an ssl flag from the JSON keys token, expires and
 * ssl, with equality, hashing and printing over all three.
 */
package connection;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;


/**
 * Filled from JSON through the SerializedName fields. There are no setters or constructor arguments.
 */
public final class FederatedToken {

  @SerializedName("token")
  private String token;

  @SerializedName("expires")
  private long expires;

  /**
   * No getter reads ssl; it affects only equals, hashCode and toString.
   */
  @SerializedName("ssl")
  private boolean ssl;

  public final long getExpires() {
    return this.expires;
  }

  public final String getToken() {
    return this.token;
  }

  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof FederatedToken)) return false;

    FederatedToken obj = (FederatedToken)other;
    if (!Objects.equals(this.token, obj.token)) return false;
    if (this.expires != obj.expires) return false;
    return this.ssl == obj.ssl;
  }

  public int hashCode() {
    int result = this.token.hashCode();
    result = (result * 31) + Long.hashCode(this.expires);
    // The ssl flag adds 1 when true and 0 when false to the token and expiry hash scaled by 31.
    return (result * 31) + (this.ssl ? 1 : 0);
  }

  public String toString() {
    StringBuilder sb = new StringBuilder("FederatedToken(");
    sb.append("token=");
    sb.append(this.token);
    sb.append(", expires=");
    sb.append(this.expires);
    sb.append(", ssl=");
    sb.append(this.ssl);
    sb.append(")");
    return sb.toString();
  }
}
