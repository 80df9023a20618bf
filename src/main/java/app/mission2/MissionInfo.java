package app.mission2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import static java.util.stream.Collectors.toList;

import app.geo.ConnectionField;
import app.geo.LocationField;
import app.geo.MessageField;
import app.geo.TaskField;
import app.geo.TaskReportField;

import java.util.Arrays;
import java.util.Collection;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;

import lombok.Getter;

/**
 * JSON object describing a mission. A mission consists of layers and maps.
 *
 */
public final class MissionInfo {

	public enum MissionStatus {

		DRAFT("draft"),

		ACTIVE("active"),

		COMPLETE("complete"),

		/**
		 * Indicates an unknown status, either because
		 * no status has been set yet or because the status key cannot be parsed.
		 */
		UNKNOWN("");

		public final String value;

		MissionStatus(String value) {
			this.value = value;
		}
	}

	// mission general info

	@Expose
	@SerializedName("missionId")
	@Getter
	private String missionId; //@invariant \result != null;

	@Expose
	@SerializedName("snippet")
	@Getter
	private String snippet; //@invariant \result != null;

	@Expose
	@SerializedName("owner")
	@Getter
	private String owner; //@invariant \result != null;

	@Expose
	@SerializedName("thumbnail")
	@Getter
	private String thumbnail; //@invariant \result != null;

	@Expose
	@SerializedName("capabilities")
	@Getter
	private String capabilities; //@invariant \result != null;

	@Expose
	@SerializedName("created")
	@Getter
	private long created;

	@Expose
	@SerializedName("groupId")
	@Getter
	private String groupId; //@invariant \result != null;

	@Expose
	@SerializedName("description")
	@Getter
	private String description; //@invariant \result != null;

	@Expose
	@SerializedName("licenseInfo")
	@Getter
	private String licenseInfo; //@invariant \result != null;

	@Expose
	@SerializedName("type")
	@Getter
	private String type; //@invariant \result != null;

	@Expose
	@SerializedName("title")
	@Getter
	private String title; //@invariant \result != null;

	@Expose
	@SerializedName("currentVersion")
	@Getter
	private String currentVersion; //@invariant \result != null;

	@Expose
	@SerializedName("folderId")
	@Getter
	private String folderId; //@invariant \result != null;

	@Expose
	@SerializedName("mapIds")
	@Getter
	private Set<String> mapIds; //@invariant \result != null;

	@Expose
	@SerializedName("modified")
	@Getter
	private String modified; //@invariant \result != null;

	// data specific to this mission

	@Expose
	@SerializedName("config")
	@Getter
	private MissionConfig config; //@invariant \result != null;

	@Expose
	@SerializedName("channels")
	@Getter
	private Set<Channel> channels; //@invariant \result != null;

	@Expose
	@SerializedName("status")
	@Getter
	private String status; //@invariant \result != null;

	/**
	 * Stores rawStatus unparsed; parseStatus converts it when called.
	 */
	public MissionInfo(
			String missionId,
			String snippet,
			String owner,
			String thumbnail,
			String capabilities,
			long created,
			String groupId,
			String description,
			String licenseInfo,
			String type,
			String title,
			String currentVersion,
			String folderId,
			Set<String> mapIds,
			String modified,
			MissionConfig config,
			Set<Channel> channels,
			String rawStatus) {
		this.missionId = missionId;
		this.snippet = snippet;
		this.owner = owner;
		this.thumbnail = thumbnail;
		this.capabilities = capabilities;
		this.created = created;
		this.groupId = groupId;
		this.description = description;
		this.licenseInfo = licenseInfo;
		this.type = type;
		this.title = title;
		this.currentVersion = currentVersion;
		this.folderId = folderId;
		this.mapIds = mapIds;
		this.modified = modified;
		this.config = config;
		this.channels = channels;
		this.status = rawStatus;
	}

	/**
	 * @param type Channel type of interest.
	 */
	public Channel getChannel(int type) {
		final Channel channel = channels.stream()
				.filter(it -> Objects.equals(it.getName(), LayerTypeNames.nameOf(type)))
				.findFirst()
				.orElseThrow(() -> new NoSuchElementException("Collection contains no element matching the predicate."));

		return channel;
	}

	/**
	 * An empty mapIds set gives an empty string. Order follows the set's iteration order.
	 */
	public String joinMapIds() {
		return String.join(", ", mapIds);
	}

	/**
	 * Matching is exact and case-sensitive, so "Active", null or any unlisted value yields
	 * UNKNOWN.
	 */
	public MissionStatus parseStatus() {
		return Arrays.stream(MissionStatus.values())
				.filter(it -> it.value.equals(this.status))
				.findFirst()
				.orElse(MissionStatus.UNKNOWN);
	}

	/**
	 * type is a layer type from 1 to 7, as in LayerTypeKeys, and is first mapped to a channel type
	 * from 1 to 6. For example, layer type 7 maps to channel 2, then picks the first TRACK layer
	 * whose name contains "lastKnownLocation".
	 */
	public LayerInfo getLayerInfo(int type) {

		int channelType;

		// maps the layer type to the channel type that holds its layers
		switch (type) {

			case 1: // presence
			case 2: // last known presence
				channelType = 1; // PRESENCE
				break;

			case 3: // tasks
				channelType = 4; // TASK
				break;

			case 4: // chats
				channelType = 3; // CHAT
				break;

			case 5: // events
				channelType = 6; // EVENTS
				break;

			case 6: // tracks
			case 7: // last known location
				channelType = 2; // TRACK
				break;

			default:
				throw new kotlin.NoWhenBranchMatchedException();
		}

		final Channel channel = getChannel(channelType);

		// Matching is a case-sensitive substring test. If several layer names contain the key, the
		// result depends on the set's iteration order. If none does, this throws
		// NoSuchElementException.
		final ConfigLayer layer = channel.getLayers()
				.stream()
				.filter(it -> it.getName().contains(LayerTypeKeys.keyOf(type)))
				.findFirst()
				.orElseThrow(() -> new NoSuchElementException("Collection contains no element matching the predicate."));

		return toLayerInfo(layer, channelType);
	}

	/**
	 * Creates a new layer info object with the given channel type and layer parameters.
	 *
	 * <p>
	 * The feature ID field name is picked according to the channel type.
	 */
	public LayerInfo toLayerInfo(ConfigLayer layer, int type) {

		final String idFieldName;

		switch (type) {

			case 1: // PRESENCE
				idFieldName = ConnectionField.USERNAME.fieldName;
				break;

			case 2: // TRACK
				idFieldName = LocationField.ID.fieldName;
				break;

			case 3: // CHAT
				idFieldName = MessageField.ID.fieldName;
				break;

			case 4: // TASK
				idFieldName = TaskField.ID.fieldName;
				break;

			case 5: // REPORT
				idFieldName = TaskReportField.ID.fieldName;
				break;

			case 6: // EVENTS
				idFieldName = "error";
				break;

			default:
				throw new kotlin.NoWhenBranchMatchedException();
		}

		return new LayerInfo(
				layer.getItemId(),
				layer.getLayerId(),
				layer.getName(),
				idFieldName,
				layer.getServiceUrl());
	}

	/**
	 * Returns information about the layer of the report channel
	 * with the specified item id, or null if there is none.
	 */
	public LayerInfo findLayerInfo(String layerItemId) {
		final int type = 5; // REPORT
		final Channel channel = getChannel(type);
		final ConfigLayer configLayer = channel.getLayers().stream()
				.filter(it -> Objects.equals(it.getItemId(), layerItemId))
				.findFirst()
				.orElse(null);
		if (configLayer != null) {
			return toLayerInfo(configLayer, type);
		} else {
			return null;
		}
	}

	/**
	 * @see #getLayerInfo(int)
	 */
	public Collection<LayerInfo> getLayerInfos() {

		final int type = 5; // REPORT

		final Channel channel = getChannel(type);

		final Collection layerInfos = channel.getLayers()
				.stream()
				.map(it -> toLayerInfo(it, type))
				.collect(toList());

		return layerInfos;
	}

	/**
	 * Every reference field must be non-null, or this throws NullPointerException. created is
	 * folded in with Long.hashCode.
	 */
	@Override
	public int hashCode() {
		int result = missionId.hashCode();
		result = result * 31 + snippet.hashCode();
		result = result * 31 + owner.hashCode();
		result = result * 31 + thumbnail.hashCode();
		result = result * 31 + capabilities.hashCode();
		result = result * 31 + Long.hashCode(created);
		result = result * 31 + groupId.hashCode();
		result = result * 31 + description.hashCode();
		result = result * 31 + licenseInfo.hashCode();
		result = result * 31 + type.hashCode();
		result = result * 31 + title.hashCode();
		result = result * 31 + currentVersion.hashCode();
		result = result * 31 + folderId.hashCode();
		result = result * 31 + mapIds.hashCode();
		result = result * 31 + modified.hashCode();
		result = result * 31 + config.hashCode();
		result = result * 31 + channels.hashCode();
		result = result * 31 + status.hashCode();
		return result;
	}

	@Override
	public String toString() {
		return "MissionInfo(missionId=" + missionId
				+ ", snippet=" + snippet
				+ ", owner=" + owner
				+ ", thumbnail=" + thumbnail
				+ ", capabilities=" + capabilities
				+ ", created=" + created
				+ ", groupId=" + groupId
				+ ", description=" + description
				+ ", licenseInfo=" + licenseInfo
				+ ", type=" + type
				+ ", title=" + title
				+ ", currentVersion=" + currentVersion
				+ ", folderId=" + folderId
				+ ", mapIds=" + mapIds
				+ ", modified=" + modified
				+ ", config=" + config
				+ ", channels=" + channels
				+ ", rawStatus=" + status
				+ ")";
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof MissionInfo)) {
			return false;
		}
		MissionInfo other = (MissionInfo) o;
		return Objects.equals(missionId, other.missionId)
				&& Objects.equals(snippet, other.snippet)
				&& Objects.equals(owner, other.owner)
				&& Objects.equals(thumbnail, other.thumbnail)
				&& Objects.equals(capabilities, other.capabilities)
				&& created == other.created
				&& Objects.equals(groupId, other.groupId)
				&& Objects.equals(description, other.description)
				&& Objects.equals(licenseInfo, other.licenseInfo)
				&& Objects.equals(type, other.type)
				&& Objects.equals(title, other.title)
				&& Objects.equals(currentVersion, other.currentVersion)
				&& Objects.equals(folderId, other.folderId)
				&& Objects.equals(mapIds, other.mapIds)
				&& Objects.equals(modified, other.modified)
				&& Objects.equals(config, other.config)
				&& Objects.equals(channels, other.channels)
				&& Objects.equals(status, other.status);
	}
}
