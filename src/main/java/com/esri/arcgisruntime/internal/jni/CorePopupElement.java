/*
 * Base wrapper for native popup elements. wrapHandle reads the native object type of a handle and
 * passes the handle to the factory of the matching subclass, so callers get a typed wrapper rather
 * than a plain CorePopupElement. The handle is released once, through dispose, when the wrapper is
 * finalized.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CorePopupElement {

  public long handle;
  private static native int nativeGetObjectType(long handle);
  public static native void nativeDestroy(long handle);
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    ArcGISRuntimeEnvironment.initialize();
  }

  public static CorePopupElement wrapHandle(long handle) {
    CorePopupElement popupElement;
    if (handle != 0) {
      // The type is read from the native object before any wrapper exists, and it decides which
      // subclass adopts the handle.
      PopupElementType popupElementType = PopupElementType.fromValue(nativeGetObjectType(handle));
      switch (popupElementType) {
        case ATTACHMENTSPOPUPELEMENT: {
          popupElement = CoreAttachmentsPopupElement.fromHandle(handle);
        }break;
        case EXPRESSIONPOPUPELEMENT: {
          popupElement = CoreExpressionPopupElement.fromHandle(handle);
        }break;
        case FIELDSPOPUPELEMENT: {
          popupElement = CoreFieldsPopupElement.fromHandle(handle);
        }break;
        case MEDIAPOPUPELEMENT: {
          // The media subclass is built through fromPointer, unlike the other cases, which use
          // fromHandle.
          popupElement = CoreMediaPopupElement.fromPointer(handle);
        }break;
        case TEXTPOPUPELEMENT: {
          popupElement = CoreTextPopupElement.fromHandle(handle);
        }break;
        default: {
          // A type with no case here throws rather than returning an untyped wrapper, so each new
          // element type needs its own case.
          throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + popupElementType.toString());
        }
      }
    } else {
      popupElement = null;
    }
    return popupElement;
  }

  /**
   * @return the long handle associated to this object
   */
  public long getHandle()
  {
    return handle;
  }

  public PopupElementType getObjectType()
  {
    // The type is queried from native code on every call, and nothing is cached.
    return PopupElementType.fromValue(nativeGetObjectType(getHandle()));
  }

  private void dispose() {
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) CorePopupElement.nativeDestroy(getHandle());
      handle = 0;
    }
  }

  @Override
  public void finalize() throws Throwable {
    try {
      this.dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CorePopupElement.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }
}
