package com.esri.arcgisruntime.tasks.offlinemap;

import com.esri.arcgisruntime.concurrent.Job;
import com.esri.arcgisruntime.internal.jni.CoreArrayObservable;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreOfflineMapSyncJob;
import com.esri.arcgisruntime.internal.jni.ElementCallback;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.CoreObservableList;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.mapping.popup.ElementCallbackAdapter;
import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalItem;
import com.esri.arcgisruntime.security.Credential;
import com.esri.arcgisruntime.tasks.geodatabase.GeodatabaseDeltaInfo;
import com.esri.arcgisruntime.util.ListenableList;

import java.util.ArrayList;

/**
 * A job that the developer uses to monitor the status of an OfflineMapSyncTask.
 */
public final class OfflineMapSyncJob extends Job {

    private final CoreOfflineMapSyncJob mCoreOfflineMapSyncJob;
    private final CoreArrayObservable mCoreSubjobs;
    private final ArrayList<Job> mSubjobs = new ArrayList<>();
    /**
     * Runs for each subjob the core adds, giving it this job's request configuration and
     * credential as they are at that moment.
     */
    private final ElementCallback mCoreSubjobAddedCallbackListener = new ElementCallback() {
        @Override
        public void invoke(long addedElementPointer, CoreElement addedElement) {
            Job addedJob = (Job) CoreElementMapper.map(addedElement);
            addedJob.setRequestConfiguration(OfflineMapSyncJob.requestConfigurationOf(OfflineMapSyncJob.this));
            addedJob.setCredential(OfflineMapSyncJob.credentialOf(OfflineMapSyncJob.this));
            // Additions lock on the subjob list itself, so any code reading it should hold the
            // same lock.
            synchronized (OfflineMapSyncJob.subjobsOf(OfflineMapSyncJob.this)) {
                OfflineMapSyncJob.subjobsOf(OfflineMapSyncJob.this).add(addedJob);
            }
        }
    };

    private final ArrayList<PortalItem> mPortalItems = new ArrayList<>();
    private final ElementCallback mCorePortalItemAddedCallbackListener = new ElementCallbackAdapter(this, 1);

    private OfflineMapSyncResult mResult;

    private ListenableList<GeodatabaseDeltaInfo> mGeodatabaseDeltaInfos;

    private OfflineMapSyncJob(CoreOfflineMapSyncJob coreOfflineMapSyncJob) {
        super(coreOfflineMapSyncJob);
        mCoreOfflineMapSyncJob = coreOfflineMapSyncJob;

        // The callbacks only see later additions, so subjobs or portal items already present would
        // never be wrapped; construction fails instead.
        mCoreSubjobs = mCoreOfflineMapSyncJob.getJobs();
        // there should be no items in the collection yet
        if (!mCoreSubjobs.isEmpty()) {
            throw new IllegalStateException("Internal error: OfflineMapSyncJob constructor expected array of subjobs to be empty");
        }
        // Registered after the emptiness check, so every subjob is wrapped exactly once.
        mCoreSubjobs.setElementAddedCallback(mCoreSubjobAddedCallbackListener);

        // there should be no items in the collection yet
        CoreArrayObservable arrayObservable = mCoreOfflineMapSyncJob.getPortalItems();
        if (!arrayObservable.isEmpty()) {
            throw new IllegalStateException("Internal error: OfflineMapSyncJob constructor expected array of portal items to be empty");
        }
        // Registered after the emptiness check, so every portal item is wrapped exactly once.
        arrayObservable.setElementAddedCallback(mCorePortalItemAddedCallbackListener);
    }

    public static OfflineMapSyncJob createFromInternal(CoreOfflineMapSyncJob offlineMapSyncJob) {
        return offlineMapSyncJob != null ? new OfflineMapSyncJob(offlineMapSyncJob) : null;
    }

    private void addPortalItem(long elementId, CoreElement coreElement) {
        // Added to the list under its lock first, then the item's portal gets this job's request
        // configuration.
        PortalItem addedPortalItem = (PortalItem) CoreElementMapper.map(coreElement);

        synchronized (mPortalItems) {
            mPortalItems.add(addedPortalItem);
        }

        Portal addedPortal = addedPortalItem.getPortal();
        // Set the request configuration for the portal
        addedPortal.setRequestConfiguration(mRequestConfiguration);
        // If a credential is set on the job
        if (mCredential != null) {
            // Set the credential on the portal too
            addedPortal.setCredential(mCredential);
        }
    }

    /**
     * Returns a list of information objects describing the geodatabase deltas of the synchronization.
     *
     * @return a list of geodatabase delta info objects
     */
    public ListenableList<GeodatabaseDeltaInfo> getGeodatabaseDeltaInfos() {
        if (mGeodatabaseDeltaInfos == null) {
            // Created once on first call and reused afterwards.
            mGeodatabaseDeltaInfos = new CoreObservableList<>(null, mCoreOfflineMapSyncJob.getGeodatabaseDeltaInfos());
        }
        return mGeodatabaseDeltaInfos;
    }

    /**
     * Returns the result of the job.
     *
     * @return an OfflineMapSyncResult object
     */
    @Override
    public OfflineMapSyncResult getResult() {
        // A null core result is not cached, so each call asks the core again until one exists.
        if (mResult == null) {
            mResult = OfflineMapSyncResult.createFromInternal(mCoreOfflineMapSyncJob.getResult());
        }
        return mResult;
    }

    /**
     * Returns the live list rather than a copy; callers that change it must lock on it.
     */
    public static ArrayList<Job> subjobsOf(OfflineMapSyncJob job) {
        return job.mSubjobs;
    }

    public static Credential credentialOf(OfflineMapSyncJob job) {
        return job.mCredential;
    }

    public static RequestConfiguration requestConfigurationOf(OfflineMapSyncJob job) {
        return job.mRequestConfiguration;
    }

    /**
     * Notifies the offline map sync job that a portal item was added.
     *
     * @param offlineMapSyncJob    the job to notify
     * @param id                   native pointer of the added element
     * @param coreLoadableLayer    core element of the added portal item
     */
    public static void notifyPortalItemAdded(OfflineMapSyncJob offlineMapSyncJob, long id, CoreElement coreLoadableLayer) {
        // Delegates to addPortalItem, which also applies the job's request configuration and
        // credential to the item's portal.
        offlineMapSyncJob.addPortalItem(id, coreLoadableLayer);
    }
}
