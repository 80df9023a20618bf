package app.crypto;

import com.esri.arcgisruntime.loadable.Loadable;

import e.c_2;

import fd.a_2;

import gd.j_2;

import java.net.UnknownHostException;

import tc.t_2;

import xc.d_2;

import xf.i_2;

public final class LoadErrorBlock extends j_2 implements a_2 {
	public final Loadable loadable;
	public final LoadListener listener;
	public final i_2<Loadable> continuation;

	public LoadErrorBlock(Loadable loadable, LoadListener listener, i_2<Loadable> cancellableContinuation) {
		super(0);
		this.loadable = loadable;
		this.listener = listener;
		this.continuation = cancellableContinuation;
	}

	@Override
	public final Object x() {
		// The listener is detached so no further retry results arrive. The continuation then gets
		// the load error, or an UnknownHostException when none is recorded.
		loadable.removeDoneLoadingListener(listener);
		d_2 target = continuation;
		Exception ex = loadable.getLoadError();
		if (ex == null) {
			ex = new UnknownHostException("Unknown load error");
		}

		target.s(c_2.q(ex));
		return t_2.a;
	}
}
