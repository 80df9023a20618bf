package app.crypto;

import fd.a_2;

import gd.j_2;

import java.util.Map;

import tc.t_2;

import xf.i_2;

public final class ResumeWithMapBlock extends j_2 implements a_2 {
	public final i_2 continuation;
	public final Map map;

	public ResumeWithMapBlock(i_2 continuation, Map map) {
		super(0);
		this.continuation = continuation;
		this.map = map;
	}

	@Override
	public final Object x() {
		// Hands over the shared results map itself, guarded by continuation.d().
		if (continuation.d()) {
			continuation.s(map);
		}

		return t_2.a;
	}
}
