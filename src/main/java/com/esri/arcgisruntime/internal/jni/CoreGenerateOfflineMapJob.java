/*
 * Wraps a native offline-map generation job and reads its inputs and outputs: the online map, the
 * task, the parameters and overrides, the download directory, the result, and the list of
 * sub-jobs. Each getter asks native code for a handle and wraps it through the matching type's
 * factory. Only the directory path is decoded here, from UTF-8 bytes. Handle storage and release
 * are inherited from CoreJob.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;

public class CoreGenerateOfflineMapJob extends CoreJob {
  private static native byte[] nativeGetDownloadDirectoryPath(long j);

  private static native long nativeGetJobs(long j);

  private static native long nativeGetOnlineMap(long j);

  private static native long nativeGetParameterOverrides(long j);

  private static native long nativeGetParameters(long j);

  private static native long nativeGetResult(long j);

  private static native long nativeGetTask(long j);

  private CoreGenerateOfflineMapJob() {
  }

  /**
   * A zero handle yields null. Otherwise any handle the inherited constructor may have set is
   * destroyed through CoreJob before j is stored.
   */
  public static CoreGenerateOfflineMapJob fromHandle(long j) {
    CoreGenerateOfflineMapJob coreGenerateOfflineMapJob;
    if (j != 0) {
      coreGenerateOfflineMapJob = new CoreGenerateOfflineMapJob();
      if (coreGenerateOfflineMapJob.handle != 0) {
        CoreJob.nativeDestroy(coreGenerateOfflineMapJob.handle);
      }
      coreGenerateOfflineMapJob.handle = j;
    } else {
      coreGenerateOfflineMapJob = null;
    }
    return coreGenerateOfflineMapJob;
  }

  public CoreGenerateOfflineMapParameterOverrides getParameterOverrides() {
    return CoreGenerateOfflineMapParameterOverrides.fromHandle(nativeGetParameterOverrides(getHandle()));
  }

  public CoreGenerateOfflineMapParameters getParameters() {
    // The parameters wrapper returned here owns its handle, and its finalizer destroys that
    // handle. Each call therefore produces a separate wrapper over a separately returned handle.
    return CoreGenerateOfflineMapParameters.fromHandle(nativeGetParameters(getHandle()));
  }

  public CoreGenerateOfflineMapResult getResult() {
    return CoreGenerateOfflineMapResult.fromHandle(nativeGetResult(getHandle()));
  }

  public CoreOfflineMapTask getTask() {
    return CoreOfflineMapTask.fromHandle(nativeGetTask(getHandle()));
  }

  public String getDownloadDirectoryPath() {
    // A null byte array maps to a null path. Bytes are decoded as UTF-8, which every Java platform
    // supports.
    byte[] nativeGetDownloadDirectoryPath = nativeGetDownloadDirectoryPath(getHandle());
    if (nativeGetDownloadDirectoryPath == null) {
      return null;
    }
    try {
      return new String(nativeGetDownloadDirectoryPath, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
    }
  }

  public CoreArrayObservable getJobs() {
    // The sub-jobs come back as a CoreArrayObservable. Item types are not checked here.
    return CoreArrayObservable.fromHandle(nativeGetJobs(getHandle()));
  }

  public CoreMap getOnlineMap() {
    return CoreMap.fromHandle(nativeGetOnlineMap(getHandle()));
  }
}
