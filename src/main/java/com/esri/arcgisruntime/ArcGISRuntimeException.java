package com.esri.arcgisruntime;

import com.esri.arcgisruntime.internal.jni.CoreError;
import com.esri.arcgisruntime.internal.jni.ErrorCode;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/**
 * Error thrown when an operation fails in the ArcGIS Runtime SDK.
 */
public final class ArcGISRuntimeException extends RuntimeException {

  /**
   * Constant error code defined to check the cause of the exception.
   */
  public static final int ERROR_CODE_CHECK_CAUSE = ErrorCode.COMMONUSERDEFINEDFAILURE.getValue();
  private static final long serialVersionUID = 1L;
  private final String mAdditionalMessage;
  private final Throwable mCause;
  private final int mCode;
  private final ErrorDomain mDomain;
  private final String mErrorMessage;

  /**
   * Creates a new exception.
   *
   * @param code The unique code that determines the kind of failure
   * @param domain A categorization of the type of error
   * @param message A human readable message from the error
   * @param additionalMessage an optional, additional message text
   * @param cause An optional underlying error object
   */
  public ArcGISRuntimeException(final int code, final ErrorDomain domain, final String message,
      final String additionalMessage, final Throwable cause) {
    mCode = code;
    mDomain = domain;

    // if the code is the special 'check cause' code, use a simple message instead
    if (code == ArcGISRuntimeException.ERROR_CODE_CHECK_CAUSE && domain == ErrorDomain.ARCGIS_RUNTIME) {
      mErrorMessage = "Check getCause() for further error information.";
    } else {
      mErrorMessage = message;
    }

    mAdditionalMessage = additionalMessage;
    mCause = cause;
  }

  /**
   * Creates an instance of this object from a pointer (handle) to a native error.
   *
   * @param handle pointer to the native Error object
   */
  private ArcGISRuntimeException(final long handle) {
    // Takes a native error handle; the CoreError built from it is disposed by the constructor
    // below.
    this(CoreError.createFromHandle(handle));
  }

  /**
   * Creates a new exception from the code, domain and messages of the given error.
   *
   * @param coreError The error from the Runtime
   */
  private ArcGISRuntimeException(final CoreError coreError) {
    this(coreError.getCode(), CoreTypeConverter.fromCoreErrorDomain(coreError.getDomain()),
        coreError.getMessage(), coreError.getAdditionalMessage(), getCauseFromError(coreError));
    // Disposed only after this(...) has copied code, domain, messages and cause, so the exception
    // keeps no reference to it.
    coreError.dispose();
  }

  private static Throwable getCauseFromError(final CoreError coreError) {
    // A user-defined failure becomes the cause only when it is a Throwable; anything else yields a
    // null cause.
    Object cause = coreError.getUserDefinedFailure();
    if (cause instanceof Throwable) {
      return (Throwable) cause;
    }
    return null;
  }


  /**
   * Error domain, the way to distinguish errors coming from ArcGIS Enterprise and from the ArcGIS Runtime SDK.
   */
  public enum ErrorDomain {
    ARCGIS_RUNTIME, ARCGIS_SERVER, UNKNOWN
  }

  /**
   * Creates an ArcGISRuntimeException from the internal Error object.
   *
   * @param coreError the internal Error object
   * @return the new ArcGISRuntimeException, or null if coreError is null
   */
  public static ArcGISRuntimeException createFromInternal(final CoreError coreError) {
    if (coreError != null) {
      return new ArcGISRuntimeException(coreError);
    }

    return null;
  }

  /**
   * Returns the additional message, which gives additional information about a failure condition.
   */
  public String getAdditionalMessage() {
    return mAdditionalMessage;
  }

  /**
   * The underlying cause for this error.
   */
  @Override
  public Throwable getCause() {
    // Overridden because the constructors never hand the cause to RuntimeException.
    return mCause;
  }

  /**
   * Error code.
   */
  public int getErrorCode() {
    return mCode;
  }

  /**
   * The error domain, where the error originated from (ArcGIS Runtime SDK, ArcGIS Enterprise, etc.).
   */
  public ErrorDomain getErrorDomain() {
    return mDomain;
  }

  /**
   * Returns the general description of the entire error.
   */
  @Override
  public String getMessage() {
    return mErrorMessage;
  }

  @Override
  public String toString() {
    // super.toString uses getMessage, giving e.g. "com.esri.arcgisruntime.ArcGISRuntimeException:
    // Check getCause() for further error information.: timeout"; with a null message only the
    // class name precedes the additional text.
    String superString = super.toString();
    if (mAdditionalMessage != null && !mAdditionalMessage.isEmpty()) {
      superString =  superString + ": " + mAdditionalMessage;
    }
    return superString;
  }
}
