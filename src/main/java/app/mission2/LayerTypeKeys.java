package app.mission2;

/**
 * Keys of layer types, matched against the names of the layers in a channel.
 */
public final class LayerTypeKeys {

	/**
	 * Layer type numbering: for example 3 gives "tasks", while LayerTypeNames.nameOf(3) gives
	 * "CHAT". Values outside 1 to 7 throw NullPointerException.
	 */
	public static String keyOf(int type) {
		switch (type) {
			case 1:
				return "presence";
			case 2:
				return "lastKnownPresence";
			case 3:
				return "tasks";
			case 4:
				return "chats";
			case 5:
				return "events";
			case 6:
				return "tracks";
			case 7:
				return "lastKnownLocation";
			default:
				throw new NullPointerException();
		}
	}
}
