/*
 * Suspending helpers that turn ArcGIS callback-based loading and futures into coroutine results.
 * Each await method builds a cancellable continuation and attaches done listeners, and any load it
 * starts begins only after its listener is attached. A cancellation handler then detaches those
 * listeners and cancels the pending work; the one exception is an empty map in awaitAllFutures,
 * where no handler is registered. Every method returns getResult, which is either the value
 * already delivered or the suspension marker. Multi-item waits share one result collection and a
 * ThrottledRunner sized to the input count.
 */
package app.crypto;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.Loadable;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.Future;

import kotlin.Unit;

import kotlin.collections.MapsKt;
import kotlin.collections.EmptySet;

import kotlin.coroutines.Continuation;

public final class LoadingHelpers {

	/**
	 * Suspends until the loadable reaches LOADED and resumes with the loadable itself. On failure,
	 * LoadListener's ThrottledRunner is given both a RetryLoadBlock and a LoadErrorBlock.
	 */
	public static Object awaitLoad(final Loadable loadable, Continuation continuation) {
		kotlinx.coroutines.CancellableContinuationImpl cancellableContinuation = new kotlinx.coroutines.CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
		cancellableContinuation.initCancellability();
		final LoadListener listener = new LoadListener(5, cancellableContinuation, loadable);
		loadable.addDoneLoadingListener((Runnable) listener);
		cancellableContinuation.invokeOnCancellation(new LoadCancelHandler(loadable, listener));
		// A loadable already in FAILED_TO_LOAD is restarted through retryLoadAsync. Any other
		// state goes through loadAsync.
		if (loadable.getLoadStatus() == LoadStatus.FAILED_TO_LOAD) {
			loadable.retryLoadAsync();
		} else {
			loadable.loadAsync();
		}

		// If the listener already resumed during the calls above, this returns the loadable
		// directly; otherwise it returns the coroutine suspension marker.
		return cancellableContinuation.getResult();
	}

	/**
	 * Maps both null and empty envelopes to null, so callers need only one check.
	 */
	public static final Envelope nonEmptyEnvelope(Envelope $this$nonEmptyEnvelope) {
		return $this$nonEmptyEnvelope != null && !$this$nonEmptyEnvelope.isEmpty() ? $this$nonEmptyEnvelope : null;
	}

	/**
	 * Unlike awaitLoad, this resumes with whatever status the loadable reports when the done
	 * listener fires. Failure therefore arrives as a value rather than an exception, and no retry
	 * is made.
	 */
	public static final <T extends Loadable> Object awaitLoadStatus(final T $this$awaitLoadStatus, Continuation<? super LoadStatus> continuation) {
		final kotlinx.coroutines.CancellableContinuationImpl cancellableContinuation = new kotlinx.coroutines.CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
		cancellableContinuation.initCancellability();
		final Runnable doneLoadingListener = new Runnable() {
			@Override
			public final void run() {
				cancellableContinuation.resumeWith($this$awaitLoadStatus.getLoadStatus());
				$this$awaitLoadStatus.removeDoneLoadingListener(this);
			}
		};
		$this$awaitLoadStatus.addDoneLoadingListener(doneLoadingListener);
		cancellableContinuation.invokeOnCancellation(new Function1() {
			@Override
			public final Object invoke(Object obj) {
				Throwable it1 = (Throwable) obj;
				$this$awaitLoadStatus.removeDoneLoadingListener(doneLoadingListener);
				$this$awaitLoadStatus.cancelLoad();
				return Unit.INSTANCE;
			}
		});
		// Always calls loadAsync, even for a loadable already in FAILED_TO_LOAD.
		$this$awaitLoadStatus.loadAsync();
		return cancellableContinuation.getResult();
	}

	/**
	 * Starts every loadable in the collection and waits using one LoadWaiter per item. The waiters
	 * share the continuation, a set for loadables that finished loading, and one ThrottledRunner.
	 */
	public static Object awaitAllLoadables(Collection collection, Continuation continuation) {
		kotlinx.coroutines.CancellableContinuationImpl cancellableContinuation = new kotlinx.coroutines.CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
		cancellableContinuation.initCancellability();
		final LinkedHashSet<Loadable> successfullyLoadedLoadable = new LinkedHashSet<>();
		Map<Loadable, Runnable> listeners = new LinkedHashMap<>();
		// The runner is sized to the item count; for example, three loadables give
		// ThrottledRunner(3).
		ThrottledRunner limiter = new ThrottledRunner(collection.size());
		for (Loadable loadable : (Collection<Loadable>) collection) {
			LoadWaiter waiter = new LoadWaiter(5, cancellableContinuation, loadable, limiter, successfullyLoadedLoadable);
			listeners.put(loadable, waiter);
			loadable.addDoneLoadingListener((Runnable) waiter);
			loadable.loadAsync();
		}

		// With nothing to load, no listener ever fires, so the wait ends at once with an empty
		// set.
		if (collection.isEmpty()) {
			if (cancellableContinuation.isActive()) {
				cancellableContinuation.resumeWith(EmptySet.INSTANCE);
			}
		}

		// ListenerCleanup receives the loadable-to-listener map so that cancellation can reach
		// every registered listener.
		cancellableContinuation.invokeOnCancellation(new ListenerCleanup(listeners));
		return cancellableContinuation.getResult();
	}

	/**
	 * Wraps the callback in FutureCompletion, which detaches itself and reports a FutureResult
	 * once the future completes.
	 */
	public static final <T> void addDoneCallback(final ListenableFuture<T> $this$addDoneCallback, Function1<? super FutureResult<? extends T>, Unit> callback) {
		$this$addDoneCallback.addDoneListener(new FutureCompletion($this$addDoneCallback, callback));
	}


	/**
	 * Waits on several futures keyed by T. It resumes with a map from key to value, or with the
	 * first failure that is neither a NullPointerException nor a CryptoException.
	 */
	public static final <T, R> Object awaitAllFutures(Map<T, ? extends ListenableFuture<R>> map, Continuation<? super Map<T, ? extends R>> continuation) {
		final kotlinx.coroutines.CancellableContinuationImpl cancellableContinuation = new kotlinx.coroutines.CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
		cancellableContinuation.initCancellability();
		// Each success goes through runLimited with two blocks: a PutResultBlock that stores the
		// value and a ResumeWithMapBlock that ends the wait with the shared results map.
		final ThrottledRunner limiter = new ThrottledRunner(map.size());
		final LinkedHashMap results = new LinkedHashMap();
		final LinkedHashMap doneListeners = new LinkedHashMap();
		// An empty map resumes at once with an empty map. No listener exists in this branch, so no
		// cancellation handler is registered.
		if (map.isEmpty()) {
			if (cancellableContinuation.isActive()) {
				cancellableContinuation.resumeWith(MapsKt.emptyMap());
			}
		} else {
			java.util.Iterator iterator = map.entrySet().iterator();

			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();
				final Object key = entry.getKey();
				final ListenableFuture listenable = (ListenableFuture) entry.getValue();
				Runnable doneListener = new Runnable() {
					@Override
					public final void run() {
						// Detaching first keeps this listener from running again for the same
						// future.
						listenable.removeDoneListener(this);
						if (!cancellableContinuation.isCancelled()) {
							Future future = listenable;
							Object outcome;
							try {
								// The future is done when this runs, so get returns immediately.
								// Anything get throws is captured as a failure value.
								outcome = future.get();
							} catch (Throwable throwable) {
								outcome = ResultKt.createFailure(throwable);
							}

							if (!(outcome instanceof kotlin.Result.Failure)) {
								limiter.runLimited(new PutResultBlock(outcome, results, key), new ResumeWithMapBlock(cancellableContinuation, results));
							}
							Throwable error = tc.j_2.a(outcome);
							if (error != null) {
								// Null pointer and CryptoException failures do not end the wait
								boolean ignored;
								if (!(error instanceof NullPointerException)) {
									ignored = error instanceof CryptoException;
								} else {
									ignored = true;
								}

								// The isActive check prevents a second resume when another future
								// has already failed or the results map has already been
								// delivered.
								if (cancellableContinuation.isActive() && !ignored) {
									cancellableContinuation.resumeWith(ResultKt.createFailure(error));
								}
							}
						}

					}
				};
				// Kept so the cancellation handler can reach every future together with its
				// listener.
				doneListeners.put(listenable, doneListener);
				listenable.addDoneListener(doneListener);
			}

			cancellableContinuation.invokeOnCancellation(new Function1() {
				@Override
				public final Object invoke(Object obj) {
					Throwable it1 = (Throwable) obj;
					java.util.Iterator listenerIterator = doneListeners.entrySet().iterator();

					while (listenerIterator.hasNext()) {
						// For each future, the listener is removed and then cancel(false) is
						// called; the false argument lets an already running task finish without
						// interruption.
						Map.Entry listenerEntry = (Map.Entry) listenerIterator.next();
						((ListenableFuture) listenerEntry.getKey()).removeDoneListener((Runnable) listenerEntry.getValue());
						((ListenableFuture) listenerEntry.getKey()).cancel(false);
					}

					return Unit.INSTANCE;
				}
			});
		}

		return cancellableContinuation.getResult();
	}

}
