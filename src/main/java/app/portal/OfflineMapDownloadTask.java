/*
 * Runs once a preplanned offline map download job has finished and reports the outcome as
 * AsyncResult values on a shared flow, using AppDispatchers.dispatcher. It first emits a Progress
 * of 100 and drops the download from the owner's job map. A job that did not succeed yields a
 * Failure. A non-null job result then yields a Failure listing the failed layers and tables when
 * it has errors, followed by a Success carrying the local file path. A collector can therefore see
 * Progress, one or two Failures and a Success, in that order.
 */
package app.portal;

import kotlinx.coroutines.flow.MutableSharedFlow;

import app.coroutine.AppDispatchers;
import app.coroutine.CoroutineExtensionsKt;

import app.config.JsonCodec;

import app.mission2.AsyncResult;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.concurrent.Job;
import com.esri.arcgisruntime.data.FeatureTable;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.tasks.offlinemap.DownloadPreplannedOfflineMapJob;
import com.esri.arcgisruntime.tasks.offlinemap.DownloadPreplannedOfflineMapResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.text.d1_2;

/**
 * A [Runnable] [task] for the [DownloadPreplannedOfflineMapJob] which emits the final progress and
 * outcome of the job onto the [downloadFlow] with the appropriate context
 * @param downloadFlow the flow across which the emission should be made
 * @param owner the [PortalWrapper] which tracks the running downloads
 * @param downloadId the caller's unique identifier for the job
 * @param job the [DownloadPreplannedOfflineMapJob] about which the emissions should be generated
 * @param downloadFilePath the local file system path to the download
 */
public final class OfflineMapDownloadTask implements Runnable {
    /**
     * Receives every emission of run. The same flow instance gets the progress value, any failures
     * and the success value.
     */
    public final MutableSharedFlow downloadFlow;
    public final PortalWrapper owner;
    public final String downloadId;
    public final DownloadPreplannedOfflineMapJob job;
    public final String downloadFilePath;

    public OfflineMapDownloadTask(final MutableSharedFlow downloadFlow, final PortalWrapper owner, final String downloadId, final DownloadPreplannedOfflineMapJob job, final String downloadFilePath) {
        super();
        this.downloadFlow = downloadFlow;
        this.owner = owner;
        this.downloadId = downloadId;
        this.job = job;
        this.downloadFilePath = downloadFilePath;
    }

    /**
     * The fields are copied into locals and checked through d1_2.h before any emission.
     */
    public void run() {
        Exception cause;
        MutableSharedFlow downloadFlow = this.downloadFlow;
        PortalWrapper owner = this.owner;
        String downloadId = this.downloadId;
        DownloadPreplannedOfflineMapJob job = this.job;
        String downloadFilePath = this.downloadFilePath;
        d1_2.h(downloadFlow, "$downloadFlow");
        d1_2.h(owner, "this$0");
        d1_2.h(downloadId, "$downloadId");
        d1_2.h(downloadFilePath, "$downloadFilePath");
        // Progress is always emitted first at 100, whether the job succeeded or failed.
        AsyncResult.Progress progress = new AsyncResult.Progress(Integer.valueOf(100));
        CoroutineExtensionsKt.emitWithContext(downloadFlow, progress, AppDispatchers.dispatcher);
        // The entry is removed before any outcome is emitted, so by the time a collector sees the
        // outcome, getDownloadJobs no longer holds this downloadId.
        owner.getDownloadJobs().remove(downloadId);
        if (job.getStatus() != Job.Status.SUCCEEDED) {
            // When the job error wraps an inner cause, a new Exception is built from only that
            // cause's message. Otherwise the job error itself is used as the cause.
            if (job.getError().getCause() != null) {
                Throwable innerCause = job.getError().getCause();
                d1_2.e(innerCause);
                cause = new Exception(innerCause.getMessage());
            } else {
                cause = job.getError();
                d1_2.g(cause, "{\n                    job.error\n                }");
            }
            // A null localized message becomes an empty string, so the Failure always carries a
            // non-null message.
            String errorMessage = cause.getLocalizedMessage();
            if (errorMessage == null) {
                errorMessage = "";
            }
            AsyncResult.Failure failure = new AsyncResult.Failure(errorMessage, cause);
            CoroutineExtensionsKt.emitWithContext(downloadFlow, failure, AppDispatchers.dispatcher);
        }

        // Handled independently of the status check above, so a failed job with a non-null result
        // still reaches this block.
        DownloadPreplannedOfflineMapResult result = job.getResult();
        if (result != null) {
            if (result.hasErrors()) {
                Map<Layer, ArcGISRuntimeException> layerErrors = job.getResult().getLayerErrors();
                Map<FeatureTable, ArcGISRuntimeException> tableErrors = job.getResult().getTableErrors();
                // A LinkedHashMap keeps insertion order, so a layer entry, when present, is
                // serialized before a table entry. A kind with no errors gets no key at all.
                Map errorMap = new LinkedHashMap();
                d1_2.g(layerErrors, "layerErrors");
                if (!layerErrors.isEmpty()) {
                    ArrayList<String> layerNames = new ArrayList<>();
                    for (Map.Entry<Layer, ArcGISRuntimeException> itemError : layerErrors.entrySet()) {
                        String name = itemError.getKey().getName();
                        d1_2.g(name, "itemError.key.name");
                        layerNames.add(name);
                    }

                    errorMap.put(PortalWrapper.ErrorType.LAYER_ERRORS, layerNames);
                }

                d1_2.g(tableErrors, "tableErrors");
                if (!tableErrors.isEmpty()) {
                    ArrayList<String> tableNames = new ArrayList<>();
                    for (Map.Entry<FeatureTable, ArcGISRuntimeException> tableError : tableErrors.entrySet()) {
                        tableNames.add(tableError.getKey().getTableName());
                    }

                    errorMap.put(PortalWrapper.ErrorType.TABLE_ERRORS, tableNames);
                }

                // The map of ErrorType to name lists is turned into JSON with the shared Gson
                // instance. That string is used both as the Failure message and as the exception
                // message.
                String errorString = JsonCodec.gson.toJson(errorMap);
                d1_2.g(errorString, "errorString");
                Exception exception = new Exception(errorString);
                AsyncResult.Failure failure2 = new AsyncResult.Failure(errorString, exception);
                CoroutineExtensionsKt.emitWithContext(downloadFlow, failure2, AppDispatchers.dispatcher);
            }

            result.getMobileMapPackage();
            // Emitted after any layer or table Failure, so a result with errors produces a Failure
            // and then a Success for the same download.
            AsyncResult.Success success = new AsyncResult.Success(downloadFilePath);
            CoroutineExtensionsKt.emitWithContext(downloadFlow, success, AppDispatchers.dispatcher);
        }
    }
}
