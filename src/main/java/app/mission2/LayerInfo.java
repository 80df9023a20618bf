package app.mission2;

import java.util.Objects;

import lombok.Getter;

/**
 * Holds information about a layer.
 *
 */
public final class LayerInfo {

	/**
	 * ID of this item.
	 *
	 * <p>
	 * This is the id of the portal item and NOT of the service layer.
	 */
	public final String itemId; //@invariant \result != null;

	/**
	 * ID of the layer within the service layer
	 * (in contrast to the ID of the item).
	 */
	public final long layerId;

	/**
	 * Name of this layer.
	 */
	public final String name; //@invariant \result != null;

	/**
	 * Chosen by MissionInfo.toLayerInfo from the channel type, not read from JSON. It is part of
	 * equality, so the same layer reached through different channel types gives unequal LayerInfo
	 * objects.
	 */
	public final String featureIdFieldName; //@invariant \result != null;

	/**
	 * URL under which the ArcGIS service connected to this layer can be accessed.
	 */
	@Getter
	public final String serviceUrl; //@invariant \result != null;

	/**
	 * Stores the arguments as given and checks none of them. A null string argument makes a later
	 * hashCode call throw.
	 */
	public LayerInfo(
			String itemId,
			long layerId,
			String name,
			String featureIdFieldName,
			String serviceUrl) {
		this.itemId = itemId;
		this.layerId = layerId;
		this.name = name;
		this.featureIdFieldName = featureIdFieldName;
		this.serviceUrl = serviceUrl;
	}

	/**
	 * Field order matches equals, and each step multiplies by 31 before adding the next hash.
	 */
	@Override
	public int hashCode() {
		int result = itemId.hashCode();
		result = result * 31 + Long.hashCode(layerId);
		result = result * 31 + name.hashCode();
		result = result * 31 + featureIdFieldName.hashCode();
		result = result * 31 + serviceUrl.hashCode();
		return result;
	}

	@Override
	public String toString() {
		return "LayerInfo(itemId=" + itemId
				+ ", layerId=" + layerId
				+ ", name=" + name
				+ ", featureIdFieldName=" + featureIdFieldName
				+ ", serviceUrl=" + serviceUrl
				+ ")";
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof LayerInfo)) {
			return false;
		}
		LayerInfo other = (LayerInfo) o;
		return Objects.equals(itemId, other.itemId)
				&& layerId == other.layerId
				&& Objects.equals(name, other.name)
				&& Objects.equals(featureIdFieldName, other.featureIdFieldName)
				&& Objects.equals(serviceUrl, other.serviceUrl);
	}
}
