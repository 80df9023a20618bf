package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * <p>The direction in which attachment changes are synchronized.</p>
 */
public enum AttachmentSyncDirection{
	/**
	 * <p>Attachment changes are not synchronized.</p>
	 */
	NONE(0),
	/**
	 * <p>Attachment changes are only uploaded.</p>
	 */
	UPLOAD(1),
	/**
	 * Attachment changes are synchronized in both directions.
	 */
	BIDIRECTIONAL(2)
	;

	private AttachmentSyncDirection(int value) {
		this.mValue = value;
	}

	/**
	 * Codes 0 to 2 map to NONE, UPLOAD and BIDIRECTIONAL in that order. Any other value throws
	 * UnsupportedOperationException.
	 */
	public static AttachmentSyncDirection fromValue(int value) {
		for (AttachmentSyncDirection r : AttachmentSyncDirection.values()) {
			if (value == r.getValue()) {
				return r;
			}
		}
			throw new UnsupportedOperationException(
				MessageFormatter.format("Value ", value, " not found in CoreAttachmentSyncDirection.values()"));
	}

	public int getValue() {
		return mValue;
	}
	private final int mValue;
}
