package com.esri.arcgisruntime.internal.tasks.networkanalysis;

import com.esri.arcgisruntime.internal.jni.CoreRequest;

/**
 * A network analysis task whose core raises requests through a request-required listener.
 */
public abstract class NetworkAnalysisHandler extends NetworkAnalysisRequester {

  protected NetworkAnalysisHandler(String uri) {
    super(uri);
  }

  public static void onRequestRequired(NetworkAnalysisHandler task, CoreRequest coreRequest) {
    handleRequest(task, coreRequest);
  }
}
