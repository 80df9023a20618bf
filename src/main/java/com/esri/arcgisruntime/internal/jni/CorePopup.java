/*
 * Wraps a native popup for a geo element. It can be built from the element with a popup
 * definition, from the element alone, or adopted from a handle. Accessors forward the handle to
 * static native methods and wrap returned handles in their Java types. Strings such as the title,
 * formatted field values and template substitutions come back as UTF-8 bytes and are decoded here.
 * Expression evaluation starts through a CoreTask. The static initializer prepares the runtime,
 * and the finalizer destroys the native popup once through dispose.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePopup {

  /**
   * Flipped by dispose; only the first successful compareAndSet destroys the native popup.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Native pointer owned by this wrapper; 0 before creation or after dispose.
   */
  public long handle;

  public long getHandle() {
    return handle;
  }

  private native static long nativeFromGeoElement(long element);

  private native static long nativeCreateWithGeoElement(long element, long popupDefinition);

  private static native long nativeGetSymbol(long handle);

  private static native long nativeGetFieldValue(long handle, long field);

  private static native long nativeGetPopupDefinition(long handle);

  private static native long nativeGetEvaluatedElements(long handle);

  private static native long nativeGetGeoElement(long handle);

  private static native long nativeGetRequestables(long handle);

  private static native long nativeGetFieldValueFromStringAndPopupElement(long handle, String field, long popupElement);

  private static native byte[] nativeSubstitute(long handle, String template);

  public static native void nativeDestroy(long handle);

  private static native long nativeEvaluateExpressionsAsync(long handle);

  private static native byte[] nativeGetTitle(long handle);

  private static native byte[] nativeGetFormattedValue(long handle, long field);

  public CorePopup() {
  }

  public CorePopup(CoreElement element, CorePopupDefinition popupDefinition) {
    // Either argument may be null; each is sent as handle 0 rather than dereferenced.
    handle = nativeCreateWithGeoElement(element != null ? element.getHandle() : 0L,
      popupDefinition != null ? popupDefinition.getHandle() : 0L);
  }

  /**
   * 0 gives null; any other handle becomes owned by the new wrapper, whose finalizer will destroy
   * it.
   */
  public static CorePopup fromHandle(long handle) {
    CorePopup result = null;
    if (handle != 0L) {
      result = new CorePopup();
      if (result.handle != 0L) {
        nativeDestroy(result.handle);
      }
      result.handle = handle;
    }
    return result;
  }

  public static CorePopup fromElement(CoreElement element) {
    // The native side builds the popup from the element alone, with no definition passed. A null
    // element is sent as 0, and a 0 result yields null through fromHandle.
    return CorePopup.fromHandle(CorePopup.nativeFromGeoElement(element != null ? element.getHandle() : 0L));
  }

  public CoreElement getFieldValue(CorePopupField field) {
    // A null field is sent as handle 0; the returned handle is wrapped as a CoreElement.
    return CoreElement.fromHandle(nativeGetFieldValue(getHandle(), field != null ? field.getHandle() : 0L));
  }

  public CoreElement getFieldValueFromString(String field, CorePopupElement popupElement) {
    // The field is named by a string here, and the optional popupElement goes as 0 when null.
    return CoreElement.fromHandle(nativeGetFieldValueFromStringAndPopupElement(getHandle(), field,
      popupElement != null ? popupElement.getHandle() : 0L));
  }

  public String substitute(String template) {
    String stringValue = null;
    byte[] nativeValue = nativeSubstitute(getHandle(), template);
    if (nativeValue != null) {
      try {
        // Placeholders in template are filled by native code; null bytes give null. The catch only
        // satisfies the checked exception, since UTF-8 is always supported.
        stringValue = new String(nativeValue, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        throw new ArcGISRuntimeException(
            ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
            ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }
    return stringValue;
  }

  public CoreTask evaluateExpressionsAsync() {
    // Returns a CoreTask wrapping the native asynchronous operation rather than waiting for the
    // result.
    return CoreTask.fromHandle(nativeEvaluateExpressionsAsync(getHandle()));
  }

  public String getTitle() {
    String stringValue = null;
    byte[] nativeValue = nativeGetTitle(getHandle());
    if (nativeValue != null) {
      try {
        stringValue = new String(nativeValue, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        throw new ArcGISRuntimeException(
            ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
            ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }
    return stringValue;
  }

  public String getFormattedValue(CorePopupField field) {
    String stringValue = null;
    byte[] nativeValue = nativeGetFormattedValue(getHandle(), field != null ? field.getHandle() : 0L);
    if (nativeValue != null) {
      try {
        // A null field is sent as 0; a null byte array from native code yields a null string.
        stringValue = new String(nativeValue, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        throw new ArcGISRuntimeException(
            ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
            ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }
    return stringValue;
  }

  public CoreArray getEvaluatedElements() {
    return CoreArray.fromHandle(nativeGetEvaluatedElements(getHandle()));
  }

  public CoreElement getGeoElement() {
    return CoreElement.fromHandle(nativeGetGeoElement(getHandle()));
  }

  public CorePopupDefinition getPopupDefinition() {
    // Uses CorePopupDefinition.wrapHandle, not fromHandle, to wrap the returned definition handle.
    return CorePopupDefinition.wrapHandle(nativeGetPopupDefinition(getHandle()));
  }

  public CoreArrayObservable getRequestables() {
    return CoreArrayObservable.fromHandle(nativeGetRequestables(getHandle()));
  }

  public CoreSymbol getSymbol() {
    return CoreSymbol.fromHandle(nativeGetSymbol(getHandle()));
  }

  /**
   * Destroys the underlying native object, at most once.
   */
  private void dispose() {
    if (this.mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0L) {
        // The handle is zeroed afterwards, so later calls send 0 rather than a freed pointer.
        nativeDestroy(getHandle());
      }
      handle = 0L;
    }
  }

  /**
   * Releases the underlying native object when this wrapper is garbage collected.
   */
  @Override
  public void finalize() throws Throwable {
    try {
      // Failures in dispose are printed, and super.finalize still runs from the finally block.
      dispose();
    } catch (Exception nativeException) {
      System.err.println(
        "Error - exception thrown in finalizer of CorePopup.\n" + nativeException.getMessage());
      nativeException.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  static {
    // Class initialization precedes any static native call here, so the runtime is ready first.
    ArcGISRuntimeEnvironment.initialize();
  }

  /**
   * The one-letter methods below add no logic: each returns the result of the named method it
   * calls, with the same arguments.
   */
  public static CorePopup a(CoreElement element) {
    return fromElement(element);
  }

  public String a(String template) {
    return substitute(template);
  }

  public CoreTask b() {
    return evaluateExpressionsAsync();
  }

  public String b(CorePopupField field) {
    return getFormattedValue(field);
  }

  public CoreArray c() {
    return getEvaluatedElements();
  }

  public CoreElement d() {
    return getGeoElement();
  }

  public CorePopupDefinition f() {
    return getPopupDefinition();
  }

  public CoreArrayObservable g() {
    return getRequestables();
  }

  public CoreSymbol h() {
    return getSymbol();
  }

  public String i() {
    return getTitle();
  }
}
