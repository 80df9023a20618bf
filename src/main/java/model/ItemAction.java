/*
 * Converts item action codes 1 to 9 into camel-case and constant-style names.
 */
package model;

import app.callbacks.ArrayFactory;

/** Item actions, encoded as ints starting at 1. */
public final class ItemAction {
	public static final int[] values() {
		return ArrayFactory.values(9);
	}

	public static final String toCamelName(int value) {
		switch (value) {
			case 1:
				return "add";
			case 2:
				return "update";
			case 3:
				return "delete";
			case 4:
				return "remove";
			case 5:
				return "removeUsers";
			case 6:
				return "addUsers";
			case 7:
				return "share";
			case 8:
				return "unshareItems";
			case 9:
				// Code 9 has no camel name, so it maps to an empty string.
				return "";
		}
		// Any code outside 1 to 9 throws a NullPointerException.
		throw null;
	}

	public static final String toConstantName(int value) {
		if (value == 1)
			return "ADD";
		if (value == 2)
			return "UPDATE";
		if (value == 3)
			return "DELETE";
		if (value == 4)
			return "REMOVE";
		if (value == 5)
			return "REMOVE_USERS";
		if (value == 6)
			return "ADD_USERS";
		if (value == 7)
			return "SHARE";
		if (value == 8)
			return "UNSHARE";
		if (value == 9)
			return "UNKNOWN";
		// Unlike toCamelName, an unknown code gives the literal text "null" rather than throwing.
		return "null";
	}
}
