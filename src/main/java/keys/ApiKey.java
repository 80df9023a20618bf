/*
 * Immutable key over an API, its options and a client id, whose hash is fixed at construction from
 * all three fields, so hashCode never recomputes it.
 */
package keys;

import java.util.Arrays;

/** Key made of an API, its options and a string, with a precomputed hash. */
public final class ApiKey<O extends r9.a_2.c_2> {
	public final int hash;
	public final r9.a_2 api;
	public final r9.a_2.c_2 options;
	public final String clientId;

	public ApiKey(final r9.a_2 api, final r9.a_2.c_2 options, final String clientId) {
		this.api = api;
		this.options = options;
		this.clientId = clientId;
		this.hash = Arrays.hashCode(new Object[]{api, options, clientId});
	}

	@Override
	public final boolean equals(final Object anObject) {
		if (anObject == null)return false;
		else if (anObject == this)return true;
		else if (!(anObject instanceof ApiKey))return false;

		final ApiKey<?> key = (ApiKey<?>)anObject;
		// Compares each of the three fields pairwise through t9.m_2.a, the same fields the stored
		// hash covers.
		return (t9.m_2.a(api, key.api) && t9.m_2.a(options, key.options) && t9.m_2.a(clientId, key.clientId));
	}

	@Override
	public final int hashCode() {
		return hash;
	}
}
