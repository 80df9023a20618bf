/*
 * Value object that Gson fills from JSON, holding one layer's item id, numeric layer id, name and
 * service URL. Its equals, hashCode and toString all cover those four fields, so two entries with
 * equal fields count as one in a hash set.
 */
package app.mission2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import lombok.Getter;

/**
 * JSON object describing (meta-) information about a layer contained in a channel.
 *
 */
public final class ConfigLayer {

	@Expose
	@SerializedName("itemId")
	@Getter
	private String itemId; //@invariant \result != null;

	@Expose
	@SerializedName("layerId")
	@Getter
	private long layerId;

	@Expose
	@SerializedName("name")
	@Getter
	private String name; //@invariant \result != null;

	@Expose
	@SerializedName("serviceUrl")
	@Getter
	private String serviceUrl; //@invariant \result != null;

	@Override
	public int hashCode() {
		// Folds the four fields with multiplier 31; itemId, name and serviceUrl must be non-null
		// or this throws NullPointerException.
		int result = itemId.hashCode();
		result = result * 31 + Long.hashCode(layerId);
		result = result * 31 + name.hashCode();
		result = result * 31 + serviceUrl.hashCode();
		return result;
	}

	@Override
	public String toString() {
		return "ConfigLayer(itemId=" + itemId
				+ ", layerId=" + layerId
				+ ", name=" + name
				+ ", serviceUrl=" + serviceUrl
				+ ")";
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ConfigLayer)) {
			return false;
		}
		ConfigLayer other = (ConfigLayer) o;
		// Strings go through Objects.equals, so two null values compare equal here even though
		// hashCode would fail on them.
		return Objects.equals(itemId, other.itemId)
				&& layerId == other.layerId
				&& Objects.equals(name, other.name)
				&& Objects.equals(serviceUrl, other.serviceUrl);
	}
}
