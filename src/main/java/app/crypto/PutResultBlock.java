package app.crypto;

import fd.a_2;

import gd.j_2;

import java.util.Map;

import tc.t_2;

public final class PutResultBlock extends j_2 implements a_2 {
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
	public final Object x() {
		// Null values are never stored, so their key stays absent from the map.
		if (value != null) {
			map.put(key, value);
		}

		return t_2.a;
	}
}
