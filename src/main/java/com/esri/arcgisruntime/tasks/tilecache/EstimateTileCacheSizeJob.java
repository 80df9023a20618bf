package com.esri.arcgisruntime.tasks.tilecache;

import com.esri.arcgisruntime.concurrent.Job;
import com.esri.arcgisruntime.internal.jni.CoreEstimateTileCacheSizeJob;

/**
 * An object that manages the process of estimating the size the tile cache. You can use the {@link
 * #getResult()} method to get the
 * {@link EstimateTileCacheSizeResult} to display the result to the user.
 */
public final class EstimateTileCacheSizeJob extends Job {

	private final CoreEstimateTileCacheSizeJob mCoreEstimateTileCacheSizeJob;
	private EstimateTileCacheSizeResult mResult;

	/**
	 * Constructs a EstimateTileCacheSizeJob with the given core object.
	 *
	 * @param coreEstimateTileCacheSizeJob the core object
	 */
	private EstimateTileCacheSizeJob(CoreEstimateTileCacheSizeJob coreEstimateTileCacheSizeJob) {
		// The Job base class receives the same core job, so status and progress come from it.
		super(coreEstimateTileCacheSizeJob);
		this.mCoreEstimateTileCacheSizeJob = coreEstimateTileCacheSizeJob;
	}

	/**
	 * Creates a new instance of EstimateTileCacheSizeJob.
	 *
	 * @param coreEstimateTileCacheSizeJob the core object
	 * @return the new instance, or null if the argument is null
	 */
	public static EstimateTileCacheSizeJob createFromInternal(CoreEstimateTileCacheSizeJob coreEstimateTileCacheSizeJob) {
		// No wrapper cache here, so two calls with the same core job return two distinct wrappers.
		return coreEstimateTileCacheSizeJob != null ?
				new EstimateTileCacheSizeJob(coreEstimateTileCacheSizeJob) : null;
	}

	/**
	 * Gets the result of the job.
	 *
	 * @return the result of the job
	 */
	@Override
	public EstimateTileCacheSizeResult getResult() {
		// Cached only once the conversion yields non-null. A null result is queried again on the
		// next call.
		if (mResult == null) {
			mResult = EstimateTileCacheSizeResult.createFromInternal(mCoreEstimateTileCacheSizeJob.getResult());
		}
		return mResult;
	}
}
