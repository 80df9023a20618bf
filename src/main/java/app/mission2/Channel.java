package app.mission2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;
import java.util.Set;

import lombok.Getter;

/**
 * JSON object describing a channel.
 * A channel consists of a list of configuration data of layers contained in the channel.
 *
 */
public final class Channel {

	@Expose
	@SerializedName("name")
	@Getter
	private String name; //@invariant \result != null;

	/**
	 * Has no getter but still takes part in equals and hashCode.
	 */
	@Expose
	@SerializedName("msgId")
	private String msgId; //@invariant \result != null;

	/**
	 * Mapped from the JSON key "items", so the Java name differs from the key.
	 */
	@Expose
	@SerializedName("items")
	@Getter
	private Set<ConfigLayer> layers; //@invariant \result != null;

	/**
	 * Combines name, msgId and layers with factor 31, so all three must be non-null, unlike
	 * equals.
	 */
	@Override
	public int hashCode() {
		int result = name.hashCode();
		result = result * 31 + msgId.hashCode();
		result = result * 31 + layers.hashCode();
		return result;
	}

	@Override
	public String toString() {
		return "Channel(name=" + name + ", msgId=" + msgId + ", layers=" + layers + ")";
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Channel)) {
			return false;
		}
		Channel other = (Channel) o;
		return Objects.equals(name, other.name)
				&& Objects.equals(msgId, other.msgId)
				&& Objects.equals(layers, other.layers);
	}
}
