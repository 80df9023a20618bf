package com.esri.arcgisruntime.internal.portal;

import com.esri.arcgisruntime.internal.jni.CoreError;
import com.esri.arcgisruntime.internal.jni.ErrorCallback2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Helper class for loaders of PortalChildLoadables that require parent Portal objects that allow them to load.
 */
public final class ChildPortalLoader extends AbstractLoadable {

	/**
	 * Must be set through setParentCorePortal first; load and retryLoad throw
	 * IllegalStateException while it is null.
	 */
	private PortalChildLoadable mParentCorePortal;
	private final AtomicBoolean mIsParentCorePortalLoadPending = new AtomicBoolean(false);
	private final ErrorCallback2 mParentPortalDoneLoadingListener = new ErrorCallback2() {
		@Override
		public void onError(CoreError error) {
			// getAndSet(false) acts on the parent's completion at most once per pending load, and
			// ignores it once cancelLoad has cleared the flag.
			if (mIsParentCorePortalLoadPending.getAndSet(false)) {
				if (error == null) {
					finishLoad();
				} else {
					finishLoad((Throwable) error.getException());
				}
			}
		}
	};

	private void finishLoad() {
		notifyRequestRequired();
	}

	/**
	 * Set the Portal that must load before this child Portal can do so.
	 *
	 * @param corePortal the parent Portal
	 */
	public void setParentCorePortal(PortalChildLoadable corePortal) {
		mParentCorePortal = corePortal;
	}

	@Override
	public void doLoad(boolean retry) {
		notifyLoadStatusChanged();
		// Marks a parent load as in flight, so cancelLoad knows to detach the listener and cancel
		// the parent.
		mIsParentCorePortalLoadPending.set(true);
		mParentCorePortal.addDoneListener(mParentPortalDoneLoadingListener);
		if (retry) {
			mParentCorePortal.retryLoad();
		} else {
			mParentCorePortal.load();
		}
	}

	@Override
	public void cancelLoad() {
		// Only a parent load that is still pending is detached and cancelled. Clearing the flag
		// turns any late callback into a no-op.
		if (mIsParentCorePortalLoadPending.getAndSet(false)) {
			mParentCorePortal.removeDoneListener(mParentPortalDoneLoadingListener);
			mParentCorePortal.cancelLoad();
		}
		super.cancelLoad();
	}

	@Override
	public void load() {
		if (mParentCorePortal == null) {
			throw new IllegalStateException("Portal must be set");
		}
		super.load();
	}

	@Override
	public void retryLoad() {
		if (mParentCorePortal == null) {
			throw new IllegalStateException("Portal must be set");
		}
		super.retryLoad();
	}

	/**
	 * Completes the load with the outcome of the work that served it: loaded, or failed with the error.
	 */
	public void completeLoad(Throwable error) {
		finishLoad(error);
	}

	/**
	 * Completes the load with the outcome of the background load of the owner.
	 */
	public void notifyLoadDone(Throwable error) {
		finishLoad(error);
	}

	/**
	 * The owner was built from the portal's answer and now has its portal, so it holds its data:
	 * it counts as loaded.
	 */
	public void onPortalAssigned() {
		markLoaded();
	}
}
