/*
 * Broadcast policies, each carrying a string code from "100" to "400" in declaration order.
 */
package model;

public enum BroadcastPolicy {
	BROADCAST_BACKGROUND_ALWAYS("100"),

	BROADCAST_BACKGROUND_PHONE_OPEN("200"),

	BROADCAST_WHEN_USING_APP("300"),

	BROADCAST_DISABLED("400");

	public final String value;

	private BroadcastPolicy(String value) {
		this.value = value;
	}
}
