package com.esri.arcgisruntime.tasks.tilecache;

import com.esri.arcgisruntime.concurrent.Job;
import com.esri.arcgisruntime.data.TileCache;
import com.esri.arcgisruntime.internal.jni.CoreExportTileCacheJob;

/**
 * An object that manages the process of exporting the tile cache. You can call {@code getResult()} when the job
 * status is {@link com.esri.arcgisruntime.concurrent.JobStatus#SUCCEEDED} to access the
 * exported {@link TileCache}.
 */
public final class ExportTileCacheJob extends Job {

	private TileCache mResult;
	private final CoreExportTileCacheJob mCoreExportTileCacheJob;

	/**
	 * Constructs a ExportTileCacheJob with the given core object.
	 *
	 * @param coreExportTileCacheJob the core object
	 */
	private ExportTileCacheJob(CoreExportTileCacheJob coreExportTileCacheJob) {
		// The Job base class receives the same core job, so status and progress come from it.
		super(coreExportTileCacheJob);
		this.mCoreExportTileCacheJob = coreExportTileCacheJob;
	}

	/**
	 * Creates a new instance of ExportTileCacheJob.
	 *
	 * @param coreExportTileCacheJob the core object
	 * @return the new instance, or null if the argument is null
	 */
	public static ExportTileCacheJob createFromInternal(CoreExportTileCacheJob coreExportTileCacheJob) {
		// No wrapper cache here, so each call creates a distinct wrapper.
		return coreExportTileCacheJob != null ?
				new ExportTileCacheJob(coreExportTileCacheJob) : null;
	}

	/**
	 * Gets the result of the job.
	 *
	 * @return the result of the job
	 */
	@Override
	public TileCache getResult() {
		// Cached only once the conversion yields non-null. A null result is queried again on the
		// next call.
		if (mResult == null) {
			mResult = TileCache.createFromInternal(mCoreExportTileCacheJob.getResult());
		}
		return mResult;
	}

}
