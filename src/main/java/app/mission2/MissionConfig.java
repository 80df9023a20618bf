package app.mission2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;
import java.util.Set;

import lombok.Getter;

/**
 * JSON object describing a mission project.
 * A mission project consists of
 * <p>
 * a) a list of teams
 * b) a list of active report forms
 * c) a version number denoting the current version of this project.
 *
 */
public final class MissionConfig {

	/**
	 * Team entries are kept as untyped objects and compared only through Set equality. The field
	 * has no getter.
	 */
	@Expose
	@SerializedName("teams")
	private Set<Object> teams; //@invariant \result != null;
	
	@Expose
	@SerializedName("activeReports")
	@Getter
	private Set<String> activeReports; //@invariant \result != null;

	@Expose
	@SerializedName("version")
	private String version; //@invariant \result != null;

	/**
	 * Requires teams, activeReports and version to be non-null, or this throws
	 * NullPointerException.
	 */
	@Override
	public int hashCode() {
		int result = teams.hashCode();
		result = result * 31 + activeReports.hashCode();
		result = result * 31 + version.hashCode();
		return result;
	}

	@Override
	public String toString() {
		// Labels activeReports as "activeReportForms" in the output only.
		return "MissionConfig(teams=" + teams
				+ ", activeReportForms=" + activeReports
				+ ", version=" + version
				+ ")";
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof MissionConfig)) {
			return false;
		}
		MissionConfig other = (MissionConfig) o;
		return Objects.equals(teams, other.teams)
				&& Objects.equals(activeReports, other.activeReports)
				&& Objects.equals(version, other.version);
	}
}
