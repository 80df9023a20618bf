/*
 * Immutable value pairing a material type with its item count and unread flag, with equality and
 * hashing over all three fields.
 */
package category;

import util.HashCombiner;

/** Category of attached material with its item count and unread flag. */
public final class MaterialCategory {
	public MaterialCategory(final MaterialType type, final int count, final boolean unread) {
		this.type = type;
		this.count = count;
		this.unread = unread;
	}

	@Override
	public final int hashCode() {
		// The type's hash is scaled by 31 and folded with count through HashCombiner; the unread
		// flag then adds 1, so two categories that differ only in that flag hash one apart.
		final int result = type.hashCode() * 31,hash = HashCombiner.combine(count, result, 31);
		return hash + (unread ? 1 : 0);
	}

	@Override
	public final boolean equals(final Object other) {
		if (this == other)return true;
		if (!(other instanceof MaterialCategory))return false;

		MaterialCategory category = (MaterialCategory)other;
		if (type != category.type)return false;
		else if (count != category.count)return false;
		return unread==category.unread;
	}

	@Override
	public final String toString() {
		return "MaterialCategory(type=" + type + ", count=" + count + ", isUnread=" + unread + ")";
	}
	public final MaterialType type;
	public final int count;
	public final boolean unread;

	public static enum MaterialType {
		IMAGE,
		DOCUMENT,
		ARCGIS_SURVEY_123,
		ARCGIS_QUICK_CAPTURE
	}
}
