package com.esri.arcgisruntime.internal.util;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.internal.jni.CoreError;
import com.esri.arcgisruntime.internal.jni.ErrorCode;
import com.esri.arcgisruntime.internal.jni.ErrorSource;

/**
 * An error made on the Java side and handed to the core's listeners as a core error: either a
 * failure (a Throwable, reported with the "check the cause" code) or a plain code and source.
 */
public final class CoreErrorInfo extends CoreError {

  private final int mCode;
  private final ErrorSource mSource;
  private final Throwable mFailure;

  public CoreErrorInfo(Throwable failure) {
    mCode = ErrorCode.COMMONUSERDEFINEDFAILURE.getValue();
    mSource = ErrorSource.ARCGISRUNTIME;
    mFailure = failure;
  }

  public CoreErrorInfo(int code, ErrorSource source) {
    mCode = code;
    mSource = source;
    mFailure = null;
  }

  @Override
  public int getCode() {
    return mCode;
  }

  @Override
  public ErrorSource getDomain() {
    return mSource;
  }

  @Override
  public String getMessage() {
    if (mFailure != null) {
      return mFailure.getMessage();
    }
    ArcGISRuntimeException.ErrorDomain domain = CoreTypeConverter.fromCoreErrorDomain(mSource);
    return "Error " + mCode + " (" + domain + ")";
  }

  @Override
  public String getAdditionalMessage() {
    return null;
  }

  @Override
  public Object getUserDefinedFailure() {
    return mFailure;
  }

  /** Nothing native to release. */
  @Override
  public void dispose() {
  }
}
