/*
 * Wraps a native rendering rule that can be built from a CoreRenderingRuleInfo or from JSON text,
 * and that returns both forms again through getRenderingRuleInfo and getRenderingRuleJSON. Each
 * building constructor stores the handle from its native create call. The no-argument constructor
 * leaves the handle at 0, so fromHandle can attach an existing handle. Finalization destroys the
 * native object at most once.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRenderingRule {

  static {
    ArcGISRuntimeEnvironment.initialize();
  }

  private static native long nativeCreateWithRenderingRuleInfo(long ruleInfoHandle);

  private static native long nativeCreateWithRenderingRuleJSON(String ruleJSON);

  public static native void nativeDestroy(long handle);

  private static native long nativeGetRenderingRuleInfo(long handle);

  private static native byte[] nativeGetRenderingRuleJSON(long handle);

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  public long handle;

  /**
   * Leaves handle at 0 and allocates nothing; fromHandle uses it before it assigns a handle.
   */
  public CoreRenderingRule() {
  }

  public CoreRenderingRule(CoreRenderingRuleInfo ruleInfo) {
    // A null ruleInfo is passed as handle 0 instead of throwing.
    this.handle = nativeCreateWithRenderingRuleInfo(ruleInfo != null ? ruleInfo.getHandle() : 0L);
  }

  public CoreRenderingRule(String ruleJSON) {
    this.handle = nativeCreateWithRenderingRuleJSON(ruleJSON);
  }

  public static CoreRenderingRule fromHandle(long handle) {
    CoreRenderingRule returnVal;
    if (handle == 0) {
      returnVal = null;
    } else {
      returnVal = new CoreRenderingRule();
      // The no-argument constructor leaves handle at 0, so this check skips the destroy call.
      if (returnVal.handle != 0L) {
        nativeDestroy(returnVal.handle);
      }

      returnVal.handle = handle;
    }

    return returnVal;
  }

  private void dispose() {
    // compareAndSet makes sure only one call to dispose reaches nativeDestroy.
    if (this.mDisposed.compareAndSet(false, true)) {
      if (this.getHandle() != 0L) {
        nativeDestroy(this.getHandle());
      }

      this.handle = 0L;
    }

  }

  public long getHandle() {
    return this.handle;
  }

  public CoreRenderingRuleInfo getRenderingRuleInfo() {
    return CoreRenderingRuleInfo.fromHandle(nativeGetRenderingRuleInfo(this.getHandle()));
  }

  public String getRenderingRuleJSON() {
    byte[] renderingRuleJSON = nativeGetRenderingRuleJSON(this.getHandle());

    String renderingRuleJSONUtf8;
    try {
      // A null array gives null; anything else is decoded as UTF-8.
      renderingRuleJSONUtf8 = renderingRuleJSON != null ? new String(renderingRuleJSON, "UTF-8") : null;
    } catch (UnsupportedEncodingException e) {
      throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
    }

    return renderingRuleJSONUtf8;
  }

  @Override
  public void finalize() throws Throwable {
    try {
      this.dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreRenderingRule.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }

  }

  public static CoreRenderingRule fromNative(long handle) {
    // Same result as fromHandle, including null for 0.
    return fromHandle(handle);
  }

  public String getRenderingRuleJson() {
    // Returns exactly what getRenderingRuleJSON returns.
    return getRenderingRuleJSON();
  }
}
