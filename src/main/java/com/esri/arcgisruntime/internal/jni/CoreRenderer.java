/*
 * Wraps a native renderer object held by a long handle, and passes each query and setter to a
 * static native method that takes that handle as its first argument. fromHandle and fromJSON turn
 * a native handle into a Java wrapper, and the subclass is chosen by asking native code for the
 * object's type. Strings come back from native code as UTF-8 byte arrays and are decoded here, so
 * a null array gives a null string. Finalization destroys the native object at most once and then
 * zeroes the handle.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRenderer implements LongProvider {

  static {
    // Runs when the class is first initialized, so the runtime environment is set up before any
    // native method of this class is called.
    ArcGISRuntimeEnvironment.initialize();
  }

  private static native long nativeClone(long handle);

  public static native void nativeDestroy(long handle);

  private static native long nativeFromJSON(String json);

  private static native long nativeGetInstanceId(long handle);

  private static native int nativeGetObjectType(long handle);

  private static native byte[] nativeGetRotationExpression(long handle);

  private static native int nativeGetRotationType(long handle);

  private static native long nativeGetSceneProperties(long handle);

  private static native long nativeGetSymbolForFeature(long handle, long featureHandle);

  private static native long nativeGetSymbolForFeatureWithAttributeOverrides(long handle, long featureHandle, boolean useAttributeOverrides);

  private static native long nativeGetSymbolForGraphic(long handle, long graphicHandle);

  private static native long nativeGetSymbolForGraphicWithAttributeOverrides(long handle, long graphicHandle, boolean useAttributeOverrides);

  private static native long nativeGetUnknownJSON(long handle);

  private static native long nativeGetUnsupportedJSON(long handle);

  private static native void nativeSetRotationExpression(long handle, String expression);

  private static native void nativeSetRotationType(long handle, int rotationType);

  private static native byte[] nativeToJSON(long handle);

  /**
   * Guards dispose so that nativeDestroy runs at most once for this wrapper, even if dispose is
   * reached more than once.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  /**
   * Holds the cached instance id; null means it has not been fetched yet. It is volatile so a
   * value stored by one thread is seen by the others.
   */
  private volatile Long mInstanceId;
  /**
   * No constructor in this class sets it, so it stays 0 until something assigns it, and dispose
   * sets it back to 0.
   */
  public long handle;

  @Override
  public CoreRenderer clone() {
    // The handle returned by nativeClone goes through fromHandle, so the result is typed by that
    // native object's reported type and not by this instance's class.
    return fromHandle(nativeClone(getHandle()));
  }

  public static CoreRenderer fromHandle(long handle) {
    CoreRenderer returnVal;
    // A zero handle means there is no native object, so the result is null instead of a wrapper.
    if (handle == 0) {
      returnVal = null;
    } else {
      // The native type code picks the factory; for example, a handle whose type maps to
      // CLASSBREAKSRENDERER goes to CoreClassBreaksRenderer.fromHandle.
      RendererType type = RendererType.fromValue(nativeGetObjectType(handle));
      switch (type) {
        case SIMPLERENDERER :
          returnVal = CoreSimpleRenderer.fromHandle(handle);
          break;
        case CLASSBREAKSRENDERER :
          returnVal = CoreClassBreaksRenderer.fromHandle(handle);
          break;
        case UNIQUEVALUERENDERER :
          returnVal = CoreUniqueValueRenderer.fromHandle8(handle);
          break;
        case HEATMAPRENDERER :
          returnVal = Renderer2.fromPointer(handle);
          break;
        case DICTIONARYRENDERER :
          returnVal = CoreDictionaryRenderer.fromHandle(handle);
          break;
        case UNSUPPORTEDRENDERER :
          returnVal = RendererHandle.fromPointer(handle);
          break;
        default:
          // Any RendererType not matched above throws here with the type's name, so a new renderer
          // type needs its own case before it can be wrapped.
          throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: "
              + type.toString());
      }
    }

    return returnVal;
  }

  public static CoreRenderer fromJSON(String jsonRenderer) {
    // The JSON text goes straight to native parsing, and a 0 handle from it becomes null through
    // fromHandle.
    return fromHandle(nativeFromJSON(jsonRenderer));
  }

  private void dispose() {
    // compareAndSet lets only the first caller get past this point, so the native object cannot be
    // destroyed twice.
    if (this.mDisposed.compareAndSet(false, true)) {
      if (this.getHandle() != 0L) {
        nativeDestroy(this.getHandle());
      }

      // Zeroing the field makes later getHandle calls return 0 and not a handle that was already
      // destroyed.
      this.handle = 0L;
    }

  }

  public CoreSymbol getSymbolForFeature(CoreFeature feature) {
    // A null feature is sent as handle 0 instead of throwing; the same holds for the graphic
    // overloads below.
    long featureHandle = feature != null ? feature.getHandle() : 0L;
    return CoreSymbol.fromHandle(nativeGetSymbolForFeature(this.getHandle(), featureHandle));
  }

  public CoreSymbol getSymbolForFeatureWithAttributeOverrides(CoreFeature feature, boolean useAttributeOverrideSymbolProperties) {
    long featureHandle = feature != null ? feature.getHandle() : 0L;
    return CoreSymbol.fromHandle(nativeGetSymbolForFeatureWithAttributeOverrides(this.getHandle(), featureHandle, useAttributeOverrideSymbolProperties));
  }

  public CoreSymbol getSymbolForGraphic(CoreGraphic graphic) {
    long graphicHandle = graphic != null ? graphic.getHandle() : 0L;
    return CoreSymbol.fromHandle(nativeGetSymbolForGraphic(this.getHandle(), graphicHandle));
  }

  public CoreSymbol getSymbolForGraphicWithAttributeOverrides(CoreGraphic graphic, boolean useAttributeOverrideSymbolProperties) {
    long graphicHandle = graphic != null ? graphic.getHandle() : 0L;
    return CoreSymbol.fromHandle(nativeGetSymbolForGraphicWithAttributeOverrides(this.getHandle(), graphicHandle, useAttributeOverrideSymbolProperties));
  }

  public void setRotationType(RotationType rotationType) {
    // rotationType must not be null, since getValue is called on it directly.
    nativeSetRotationType(this.getHandle(), rotationType.getValue());
  }

  public void setRotationExpression(String expression) {
    nativeSetRotationExpression(this.getHandle(), expression);
  }

  public long getHandle() {
    return this.handle;
  }

  @Override
  public Long getValue() {
    if (this.mInstanceId == null) {
      // The id is fetched from native code on the first call and reused after that; dispose does
      // not clear it.
      this.mInstanceId = nativeGetInstanceId(this.getHandle());
    }

    return this.mInstanceId;
  }

  public RendererType getObjectType() {
    return RendererType.fromValue(nativeGetObjectType(this.getHandle()));
  }

  public String getRotationExpression() {
    byte[] rotationExpression = nativeGetRotationExpression(this.getHandle());

    String rotationExpressionUtf8;
    try {
      // A null byte array from native code gives a null string instead of an exception.
      rotationExpressionUtf8 = rotationExpression != null ? new String(rotationExpression, "UTF-8") : null;
    } catch (UnsupportedEncodingException e) {
      // The encoding exception is wrapped in an ArcGISRuntimeException with
      // COMMONUSERDEFINEDFAILURE as the code and the original as the cause.
      throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
    }

    return rotationExpressionUtf8;
  }

  @Override
  public void finalize() throws Throwable {
    try {
      // An exception from dispose is printed to stderr and not rethrown, and the finally block
      // still calls super.finalize.
      this.dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreRenderer.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }

  }

  public RotationType getRotationType() {
    return RotationType.fromValue(nativeGetRotationType(this.getHandle()));
  }

  public CoreRendererSceneProperties getSceneProperties() {
    return CoreRendererSceneProperties.fromHandle(nativeGetSceneProperties(this.getHandle()));
  }

  public CoreDictionary getUnknownJSON() {
    return CoreDictionary.fromHandle(nativeGetUnknownJSON(this.getHandle()));
  }

  public CoreDictionary getUnsupportedJSON() {
    return CoreDictionary.fromHandle(nativeGetUnsupportedJSON(this.getHandle()));
  }

  public String toJSON() {
    byte[] jSON = nativeToJSON(this.getHandle());

    String jSONUtf8;
    try {
      // Same decoding as getRotationExpression: null passes through as null, and other bytes are
      // read as UTF-8.
      jSONUtf8 = jSON != null ? new String(jSON, "UTF-8") : null;
    } catch (UnsupportedEncodingException e) {
      throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
    }

    return jSONUtf8;
  }

  public long c() {
    // Returns exactly what getHandle returns.
    return getHandle();
  }

  public static CoreRenderer a(long handle) {
    // Same result as fromHandle, including null for a 0 handle.
    return fromHandle(handle);
  }
}
