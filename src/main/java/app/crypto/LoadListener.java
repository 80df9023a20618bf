package app.crypto;

import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.Loadable;

import fd.a_2;

import xf.i_2;

public final class LoadListener implements Runnable {
	public final i_2<Loadable> continuation;
	public final Loadable loadable;
	public final ThrottledRunner limiter;

	public LoadListener(int i, i_2<Loadable> cancellableContinuation, Loadable loadable) {
		this.continuation = cancellableContinuation;
		this.loadable = loadable;
		this.limiter = new ThrottledRunner(i);
	}

	@Override
	public final void run() {
		if (!continuation.P()) {
			LoadStatus status = loadable.getLoadStatus();
			// A null status is ignored, and the listener stays registered.
			if (status == null) {
				return;
			}
			switch (status) {
				case LOADED: {
					// The listener is detached before the continuation gets the loadable, so later
					// callbacks cannot reach it.
					loadable.removeDoneLoadingListener(this);
					continuation.s(loadable);
					return;
				}

				case FAILED_TO_LOAD: {
					Loadable loadable = this.loadable;
					ThrottledRunner throttledRunner = limiter;
					// A failure hands a retry block and a give-up block to the limiter, whose
					// limit came from the constructor.
					a_2 retry = new RetryLoadBlock(loadable);
					a_2 fail = new LoadErrorBlock(loadable, this, continuation);
					throttledRunner.runLimited(retry, fail);
				}

				// Other statuses wait for the next done-loading callback.
				default:
			}
		}
	}
}
