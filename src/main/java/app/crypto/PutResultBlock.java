/*
 * Success block that awaitAllFutures hands to its ThrottledRunner. It records a future's value
 * under its key in the shared results map; a null value is skipped, leaving that key absent.
 */
package app.crypto;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.Map;

import kotlin.Unit;

public final class PutResultBlock extends Lambda implements Function0 {
	public final Object value;
	public final Map map;
	public final Object key;

	public PutResultBlock(Object obj, Map map, Object obj2) {
		super(0);
		this.value = obj;
		this.map = map;
		this.key = obj2;
	}

	@Override
	public final Object invoke() {
		if (value != null) {
			map.put(key, value);
		}

		return Unit.INSTANCE;
	}
}
