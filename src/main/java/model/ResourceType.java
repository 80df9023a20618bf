/*
 * Converts resource type codes 1 to 11 into camel-case and constant-style names, with three codes
 * also exposed as named constants.
 */
package model;

import app.callbacks.ArrayFactory;

/** Resource types, encoded as ints starting at 1. */
public final class ResourceType {
	/** The codes of the items whose files an attachment update names (chat, task, report). */
	public static final int GeoMessage = 2, GeoTask = 5, Report = 4;

	/**
	 * Delegates to ArrayFactory with the count of 11 codes.
	 */
	public static final int[] values() {
		return ArrayFactory.values(11);
	}

	public static final String toCamelName(int symbol) {
		if (symbol == 1)
			return "subscription";
		if (symbol == 2)
			return "chat";
		if (symbol == 3)
			return "attachment";
		if (symbol == 4)
			return "report";
		if (symbol == 5)
			return "task";
		if (symbol == 6)
			return "track";
		if (symbol == 7)
			return "event";
		if (symbol == 8)
			return "server";
		if (symbol == 9)
			return "presence";
		if (symbol == 10)
			return "authorization";
		// Code 11 is the unknown type and has an empty camel name.
		if (symbol == 11)
			return "";
		// Codes outside 1 to 11 throw a NullPointerException.
		throw null;
	}

	public static final String toConstantName(int value) {
		if (value == 1)
			return "SUBSCRIPTION";
		if (value == 2)
			return "CHAT";
		if (value == 3)
			return "ATTACHMENT";
		if (value == 4)
			return "REPORT";
		if (value == 5)
			return "TASK";
		if (value == 6)
			return "TRACK";
		if (value == 7)
			return "EVENT";
		if (value == 8)
			return "SERVER";
		if (value == 9)
			return "PRESENCE";
		if (value == 10)
			return "AUTHORIZATION";
		// Unlike ItemAction's toConstantName, an out-of-range code throws a NullPointerException
		// here instead of returning text.
		if (value != 11)
			throw null;
		return "UNKNOWN";
	}
}
