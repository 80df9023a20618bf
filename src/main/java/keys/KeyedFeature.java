/*
 * Value pairing an ApiKey with a q9.c_2 feature; hashing and equality both cover exactly these two
 * fields, and toString passes both, with their names, to a t9.m_2.a_2 helper.
 */
package keys;

import java.util.Arrays;

public final class KeyedFeature {
	public final ApiKey key;
	public final q9.c_2 feature;

	@Override
	public final String toString() {
		t9.m_2.a_2 helper = new t9.m_2.a_2(this);
		helper.a("key", key);
		helper.a("feature", feature);
		return helper.toString();
	}

	public KeyedFeature(ApiKey key, q9.c_2 feature) {
		this.key = key;
		this.feature = feature;
	}

	@Override
	public final int hashCode() {
		return Arrays.hashCode(new Object[]{key, feature});
	}

	@Override
	public final boolean equals(final Object anObject) {
		// Null or any other type yields false.
		if (anObject != null && anObject instanceof KeyedFeature) {
			KeyedFeature keyedFeature = (KeyedFeature)anObject;
			if (t9.m_2.a(key, keyedFeature.key) && t9.m_2.a(feature, keyedFeature.feature))
				return true;
		}
		return false;
	}
}
