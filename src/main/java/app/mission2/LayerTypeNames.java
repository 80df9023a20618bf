package app.mission2;

/**
 * Names of channel types as used by the channel config.
 *
 */
public final class LayerTypeNames {

	/**
	 * The numbering is the channel type used by MissionInfo, which differs from the layer type
	 * numbering in LayerTypeKeys. Values outside 1 to 6 throw NullPointerException.
	 */
	public static String nameOf(int type) {
		switch (type) {
			case 1:
				return "PRESENCE";
			case 2:
				return "TRACK";
			case 3:
				return "CHAT";
			case 4:
				return "TASK";
			case 5:
				return "REPORT";
			case 6:
				return "EVENTS";
			default:
				throw new NullPointerException();
		}
	}
}
