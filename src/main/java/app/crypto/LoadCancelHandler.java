/*
 * Cancellation handler that awaitLoad registers. When the waiting coroutine is cancelled, it
 * detaches the LoadListener and then cancels the load. The cancellation cause is ignored.
 */
package app.crypto;

import com.esri.arcgisruntime.loadable.Loadable;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class LoadCancelHandler extends Lambda implements Function1 {
	public final Loadable loadable;
	public final LoadListener listener;

	public LoadCancelHandler(Loadable loadable, LoadListener listener) {
		super(1);
		this.loadable = loadable;
		this.listener = listener;
	}

	@Override
	public final Object invoke(Object obj) {
		Throwable it = (Throwable) obj;
		loadable.removeDoneLoadingListener(listener);
		loadable.cancelLoad();
		return Unit.INSTANCE;
	}
}
