/*
 * Done-loading listener behind awaitLoad. Callbacks are ignored once the coroutine is cancelled,
 * and a null status is skipped. LOADED detaches the listener and resumes with the loadable.
 * FAILED_TO_LOAD hands a retry block and a failure block to a ThrottledRunner built from the
 * constructor count. Any other status leaves the listener registered for the next callback.
 */
package app.crypto;

import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.Loadable;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CancellableContinuation;

public final class LoadListener implements Runnable {
	public final CancellableContinuation<Loadable> continuation;
	public final Loadable loadable;
	public final ThrottledRunner limiter;

	/**
	 * awaitLoad passes 5 as i, and that value becomes the ThrottledRunner's count.
	 */
	public LoadListener(int i, CancellableContinuation<Loadable> cancellableContinuation, Loadable loadable) {
		this.continuation = cancellableContinuation;
		this.loadable = loadable;
		this.limiter = new ThrottledRunner(i);
	}

	@Override
	public final void run() {
		if (!continuation.isCancelled()) {
			LoadStatus status = loadable.getLoadStatus();
			if (status == null) {
				return;
			}
			switch (status) {
				case LOADED: {
					loadable.removeDoneLoadingListener(this);
					continuation.resumeWith(loadable);
					return;
				}

				case FAILED_TO_LOAD: {
					Loadable loadable = this.loadable;
					ThrottledRunner throttledRunner = limiter;
					Function0 retry = new RetryLoadBlock(loadable);
					Function0 fail = new LoadErrorBlock(loadable, this, continuation);
					// The listener stays attached on this path, so a retried load reports back
					// through this same run method.
					throttledRunner.runLimited(retry, fail);
				}

				default:
			}
		}
	}
}
