/*
 * Carries a data server's sensor integration list and its version string, with value equality,
 * hashing and a readable string form. The class has no constructor taking values and no setters,
 * and only the integration list has a getter. The JSON keys come from the Gson @SerializedName
 * annotations.
 */
package app.entity.data;

import com.google.gson.annotations.SerializedName;

import app.mission.model.SensorIntegration;

import java.util.List;

import app.text.d1_2;

public final class DataServerInfo {
  @SerializedName("sensorIntegrations")
  private List<SensorIntegration> sensorIntegrations;

  @SerializedName("currentVersion")
  private String currentVersion;

  public List<SensorIntegration> getSensorIntegrations() {
    return this.sensorIntegrations;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other instanceof DataServerInfo == false) {
      return false;
    }

    DataServerInfo that = (DataServerInfo) other;
    if (d1_2.b(this.sensorIntegrations, that.sensorIntegrations) == false) {
      return false;
    }
    if (d1_2.b(this.currentVersion, that.currentVersion) == false) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the two fields that equals compares, as listHash * 31 + versionHash.
    var seed = this.sensorIntegrations.hashCode();
    return seed * 31 +
      this.currentVersion.hashCode();
  }

  @Override
  public String toString() {
    return "DataServerInfo(" +
      "sensorIntegrations=" + this.sensorIntegrations + ", " +
      "currentVersion=" + this.currentVersion + ")";
  }
}
