/*
 * Models a JSON list of servers, each ServerInfo holding an id, a name, two URLs, a hosted flag
 * and type, role and function strings. Equality, hashing and printing on the outer class go
 * through the list, which in turn calls the field-by-field versions on each ServerInfo.
 */
package connection;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Locale;
import java.util.Objects;


public final class ServerListInfo {

  @SerializedName("servers")
  private List<ServerInfo> servers;

  public final List<ServerInfo> getServers() {
    return this.servers;
  }

  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ServerListInfo)) return false;

    ServerListInfo obj = (ServerListInfo)other;
    // Objects.equals treats two null lists as equal; otherwise List.equals compares entries
    // pairwise in order through ServerInfo.equals.
    if (!Objects.equals(this.servers, obj.servers)) return false;
    return true;
  }

  public int hashCode() {
    // The list hash is built from each entry's ServerInfo.hashCode in order, so equal lists hash
    // alike.
    return this.servers.hashCode();
  }

  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("ServerListInfo(servers=");
    sb.append(this.servers);
    sb.append(")");
    return sb.toString();
  }

  /**
   * One entry of servers; every field is private and set by name from JSON, and id, name, adminUrl
   * and isHosted have no getters.
   */
  public static final class ServerInfo {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("adminUrl")
    private String adminUrl;

    @SerializedName("url")
    private String url;

    @SerializedName("isHosted")
    private boolean isHosted;

    @SerializedName("serverType")
    private String serverType;

    @SerializedName("serverRole")
    private String serverRole;

    @SerializedName("serverFunction")
    private String serverFunction;

    public final String getServerFunction() {
      return this.serverFunction;
    }

    public final String getServerType() {
      return this.serverType;
    }

    public final String getServerRole() {
      return this.serverRole;
    }

    public final String getUrl() {
      return this.url;
    }

    /**
     * toLowerCase returns a new string, so the stored url keeps its original case and only the
     * returned copy is lowercased.
     */
    public final String getLowercaseUrl() {
      // url must be non-null here. Locale.ROOT keeps the result independent of the device
      // default locale.
      String url = this.url.toLowerCase(Locale.ROOT);
      return url;
    }

    public String toString() {
      StringBuilder sb = new StringBuilder("ServerInfo(");
      sb.append("id=");
      sb.append(this.id);
      sb.append(", name=");
      sb.append(this.name);
      sb.append(", adminUrl=");
      sb.append(this.adminUrl);
      sb.append(", url=");
      sb.append(this.url);
      sb.append(", isHosted=");
      sb.append(this.isHosted);
      sb.append(", serverType=");
      sb.append(this.serverType);
      sb.append(", serverRole=");
      sb.append(this.serverRole);
      sb.append(", serverFunction=");
      sb.append(this.serverFunction);
      sb.append(")");
      return sb.toString();
    }

    /**
     * Equal only when all eight fields match, the strings through Objects.equals and isHosted by
     * direct comparison.
     */
    public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof ServerInfo)) return false;

      ServerInfo obj = (ServerInfo)other;
      if (!Objects.equals(this.id, obj.id)) return false;
      if (!Objects.equals(this.name, obj.name)) return false;
      if (!Objects.equals(this.adminUrl, obj.adminUrl)) return false;
      if (!Objects.equals(this.url, obj.url)) return false;
      if (this.isHosted != obj.isHosted) return false;
      if (!Objects.equals(this.serverType, obj.serverType)) return false;
      if (!Objects.equals(this.serverRole, obj.serverRole)) return false;
      if (!Objects.equals(this.serverFunction, obj.serverFunction)) return false;
      return true;
    }

    public int hashCode() {
      // Folds the eight fields in declaration order, multiplying by 31 before each addition;
      // isHosted adds 1 or 0.
      int result = this.id.hashCode();
      result = (result * 31) + this.name.hashCode();
      result = (result * 31) + this.adminUrl.hashCode();
      result = (result * 31) + this.url.hashCode();
      result = (result * 31) + (this.isHosted ? 1 : 0);
      result = (result * 31) + this.serverType.hashCode();
      result = (result * 31) + this.serverRole.hashCode();
      return (result * 31) + this.serverFunction.hashCode();
    }
  }
}
