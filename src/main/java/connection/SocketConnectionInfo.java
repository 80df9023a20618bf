/*
 * Holds socket connection details from JSON: a token, a map of named URLs and an optional direct
 * url. getUrl prefers the direct url and otherwise builds one from the map's MessageServer entry,
 * adding an expires query parameter when an expiry is given; it returns an empty string instead of
 * null when neither source exists.
 */
package connection;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Objects;


public final class SocketConnectionInfo {
    @SerializedName("token")
    private String token;

    @SerializedName("urls")
    private HashMap<String, String> urls;

    @SerializedName("url")
    private String url;

    /**
     * Fields start empty rather than null, except url, which starts null so getUrl can fall back to urls.
     */
    public SocketConnectionInfo() {
        this.urls = new HashMap<>();
        this.token = "";
        this.url = null;
    }

    public final String getToken() {
        return this.token;
    }

    /**
     * For example, with url null, a MessageServer entry of base and expiry 500 give
     * base?expires=500, and a null expiry gives base alone; a set url is returned unchanged and
     * expiry is ignored.
     */
    public final String getUrl(Long expiry) {
        String url = this.url;
        if (url == null) {
            String url2 = this.urls.get("MessageServer");
            if (url2 != null) {
                url = url2 + (expiry != null ? "?expires=" + expiry.longValue() : "");
            } else {
                url = null;
            }

            if (url == null) {
                url = "";
            }
        }
        return url;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SocketConnectionInfo(token=");
        sb.append(this.token);
        sb.append(", urls=");
        sb.append(this.urls);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(")");
        return sb.toString();
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SocketConnectionInfo)) return false;

        SocketConnectionInfo obj = (SocketConnectionInfo)other;
        if (!Objects.equals(this.token, obj.token)) return false;
        if (!Objects.equals(this.urls, obj.urls)) return false;
        if (!Objects.equals(this.url, obj.url)) return false;
        return true;
    }

    public int hashCode() {
        int result = this.token.hashCode();
        result = (result * 31) + this.urls.hashCode();
        String url = this.url;
        // A null url contributes 0.
        return (result * 31) + (url == null ? 0 : url.hashCode());
    }
}
