/*
 * Holds the added, removed and modified items of one change as three collections, with value
 * equality over all three, a combined hash and a readable string.
 */
package app.attachments;

import java.util.Collection;

import app.text.d1_2;

public final class ChangeResult<T> {

	public final Collection<T> added;

	public final Collection<T> modified;

	public final Collection<T> removed;

	/**
	 * Arguments arrive in the order added, removed, modified; the references are stored as passed,
	 * and the casts only widen the element type.
	 */
	public ChangeResult(Collection<? extends T> collection, Collection<? extends T> collection2, Collection<? extends T> collection3) {
		d1_2.h(collection, "added");
		this.added = (Collection<T>) collection;
		this.removed = (Collection<T>) collection2;
		this.modified = (Collection<T>) collection3;
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ChangeResult)) {
			return false;
		}
		ChangeResult changeResult = (ChangeResult) obj;
		if (!d1_2.b(this.added, changeResult.added)) {
			return false;
		}
		if (!d1_2.b(this.removed, changeResult.removed)) {
			return false;
		}
		if (!d1_2.b(this.modified, changeResult.modified)) {
			return false;
		}
		return true;
	}

	public final int hashCode() {
		// Needs all three collections to be non-null; e.g. hashes 1, 2 and 3 for added, removed
		// and modified give (2 + 1*31)*31 + 3 = 1026.
		return this.modified.hashCode() + ((this.removed.hashCode() + (this.added.hashCode() * 31)) * 31);
	}

	public final String toString() {
		Collection collection = this.added;
		Collection collection5 = this.removed;
		Collection collection6 = this.modified;
		StringBuilder sb = new StringBuilder();
		sb.append("ChangeResult(added=");
		sb.append(collection);
		sb.append(", removed=");
		sb.append(collection5);
		sb.append(", modified=");
		sb.append(collection6);
		sb.append(")");
		return sb.toString();
	}
}
