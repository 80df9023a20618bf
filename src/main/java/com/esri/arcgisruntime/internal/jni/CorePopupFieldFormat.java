package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 *  Specifies how to format the field.
 *
 */
public class CorePopupFieldFormat {

  /**
   * Native format owned by this wrapper. It is 0 once disposed.
   */
  public long handle;
  private static native int nativeGetDateFormat(long handle);
  private static native long nativeGetDecimalPlaces(long handle);
  private static native long nativeCreate();
  private static native boolean nativeGetUseThousandsSeparator(long handle);
  private static native void nativeSetUseThousandsSeparator(long handle, boolean useThousandsSeparator);
  private static native void nativeSetDateFormat(long handle, int dateFormat);
  private static native void nativeSetDecimalPlaces(long handle, long decimalPlaces);
  public static native void nativeDestroy(long handle);

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    // Initializes the runtime before any native method of this class can run.
    ArcGISRuntimeEnvironment.initialize();
  }

  /**
   * Constructor of CorePopupFieldFormat; creates a new native field format.
   */
  public CorePopupFieldFormat() {
    handle = nativeCreate();
  }

  /**
   * 
   * @param handle the native handle to wrap
   * @return wrapped CorePopupFieldFormat object.
   */
  public static CorePopupFieldFormat wrapHandle(long handle) {
    CorePopupFieldFormat geoElement;
    if (handle != 0) {
      geoElement = new CorePopupFieldFormat();
      // Destroys the native format the constructor just allocated, so only the wrapped handle
      // remains owned. A handle of 0 returns null.
      long oldHandle = geoElement.handle;
      if (oldHandle != 0) {
        CorePopupFieldFormat.nativeDestroy(oldHandle);
      }
      geoElement.handle = handle;

    } else {
      geoElement = null;
    }
    return geoElement;
  }

  /**
   * @return the dateFormat
   */
  public PopupDateFormat getDateFormat()
  {
    return PopupDateFormat.fromValue(nativeGetDateFormat(getHandle()));
  }

  /**
   * @param dateFormat the dateFormat to set
   */
  public void setDateFormat(PopupDateFormat dateFormat)
  {
    // A null dateFormat throws NullPointerException before the native setter runs.
    nativeSetDateFormat(getHandle(), dateFormat.getValue());
  }

  /**
   * @return the decimalPlaces
   */
  public long getDecimalPlaces()
  {
    // decimalPlaces travels as a long in both directions with no range check here.
    return nativeGetDecimalPlaces(getHandle());
  }

  /**
   * @param decimalPlaces the decimalPlaces to set
   */
  public void setDecimalPlaces(long decimalPlaces)
  {
    nativeSetDecimalPlaces(getHandle(), decimalPlaces);
  }

  /**
   * @return the long handle associated to this object
   */
  public long getHandle()
  {
    return handle;
  }

  /**
   * @return the useThousandsSeparator
   */
  public boolean getUseThousandsSeparator()
  {
    return nativeGetUseThousandsSeparator(getHandle());
  }

  /**
   * @param useThousandsSeparator the useThousandsSeparator to set
   */
  public void setUseThousandsSeparator(boolean useThousandsSeparator)
  {
    nativeSetUseThousandsSeparator(getHandle(), useThousandsSeparator);
  }

  private void dispose() {
    // compareAndSet guarantees a single nativeDestroy even if dispose runs twice.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) CorePopupFieldFormat.nativeDestroy(getHandle());
      handle = 0;
    }
  }

  @Override
  public void finalize() throws Throwable {
    try {
      // Exceptions are printed rather than rethrown so that super.finalize always runs.
      this.dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CorePopupFieldFormat.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

}
