package model;

/** Server connection states, encoded as ints starting at 1. */
public final class ServerState {
	public static final String toDisplayName(int state) {
		if (state == 1)
			return "MISSION_SERVER";
		if (state == 2)
			return "LOCAL_IP_SERVER";
		if (state == 3)
			return "DISCONNECTED";
		// Values other than 1..3 return the string "null" and never throw.
		return "null";
	}
}
