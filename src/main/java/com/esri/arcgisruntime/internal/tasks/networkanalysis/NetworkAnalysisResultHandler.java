package com.esri.arcgisruntime.internal.tasks.networkanalysis;

import com.esri.arcgisruntime.internal.jni.CoreRequest;

/**
 * A network analysis task whose core raises requests through a request-required listener.
 */
public abstract class NetworkAnalysisResultHandler extends NetworkAnalysisRequester {

  protected NetworkAnalysisResultHandler(String uri) {
    super(uri);
  }

  public static void onRequestRequired(NetworkAnalysisResultHandler task, CoreRequest coreRequest) {
    handleRequest(task, coreRequest);
  }
}
