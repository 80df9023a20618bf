package app.crypto;

import com.esri.arcgisruntime.loadable.Loadable;

import fd.l_2;

import gd.j_2;

import tc.t_2;

public final class LoadCancelHandler extends j_2 implements l_2 {
	public final Loadable loadable;
	public final LoadListener listener;

	public LoadCancelHandler(Loadable loadable, LoadListener listener) {
		super(1);
		this.loadable = loadable;
		this.listener = listener;
	}

	/**
	 * The listener is detached before cancelling, so no later done-loading callback reaches it.
	 */
	@Override
	public final Object I(Object obj) {
		Throwable it = (Throwable) obj;
		loadable.removeDoneLoadingListener(listener);
		loadable.cancelLoad();
		return t_2.a;
	}
}
