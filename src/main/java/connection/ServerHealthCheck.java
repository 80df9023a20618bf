/*
 * Wraps the single success flag of a JSON health-check reply, read through getSuccess and used
 * alone for equality.
 */
package connection;

import com.google.gson.annotations.SerializedName;


public final class ServerHealthCheck {
    @SerializedName("success")
    private boolean success;

    public final boolean getSuccess() {
        return this.success;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ServerHealthCheck)) return false;
        ServerHealthCheck obj = (ServerHealthCheck) other;
        return this.success == obj.success;
    }

    public int hashCode() {
        // Gives 1 for true and 0 for false, consistent with equals on the one flag.
        return this.success ? 1 : 0;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The printed form labels this value isRunning under the name MissionServerHealthCheck.
        sb.append("MissionServerHealthCheck(");
        sb.append("isRunning=");
        sb.append(this.success);
        sb.append(")");
        return sb.toString();
    }
}
