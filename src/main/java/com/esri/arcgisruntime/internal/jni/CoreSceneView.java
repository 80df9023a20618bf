package com.esri.arcgisruntime.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Scene-specific layer over CoreGeoView. Memory callback registrations are released at most once,
 * by whichever of a() or the finalizer runs first.
 */
public class CoreSceneView extends CoreGeoView {
   /**
    * Flipped to true only by destroy(). It keeps callback teardown from running twice when both
    * a() and finalize() are reached.
    */
   private final AtomicBoolean mDisposed = new AtomicBoolean(false);

   private CoreSceneView() { }

   /**
    * drawMode must not be null, because its getValue() is called unconditionally. The new native handle
    * is stored in the inherited field nativeHandle.
    */
   public CoreSceneView(int width, int height, float scale, DrawMode drawMode) {
      nativeHandle = nativeCreate(width, height, scale, drawMode.getValue());
   }
   private static native long nativeCreate(int width, int height, float scale, int drawMode);

   public CoreColor getAmbientLightColor() {
      return CoreColor.a(nativeGetAmbientLightColor(p()));
   }

   private static native long nativeGetAmbientLightColor(long handle);

   public CoreVector getAnalysisOverlays() {
      return CoreVector.b(nativeGetAnalysisOverlays(p()));
   }

   private static native long nativeGetAnalysisOverlays(long handle);

   public CoreVector getImageOverlays() {
      return CoreVector.b(nativeGetImageOverlays(p()));
   }

   private static native long nativeGetImageOverlays(long handle);

   /**
    * The enum arguments of these setters must not be null. A null throws NullPointerException
    * before any native call is made.
    */
   public void setAtmosphereEffect(AtmosphereEffect value) {
      nativeSetAtmosphereEffect(p(), value.getValue());
   }

   public void setSpaceEffect(SpaceEffect value) {
      nativeSetSpaceEffect(p(), value.getValue());
   }

   public void setSunLighting(LightingMode value) {
      nativeSetSunLighting(p(), value.getValue());
   }

   private static native void nativeSetAtmosphereEffect(long handle, int value);

   private static native void nativeSetSpaceEffect(long handle, int value);

   private static native void nativeSetSunLighting(long handle, int value);

   public AtmosphereEffect getAtmosphereEffect() {
      return AtmosphereEffect.fromValue(nativeGetAtmosphereEffect(p()));
   }

   private static native int nativeGetAtmosphereEffect(long handle);

   public SpaceEffect getSpaceEffect() {
      return SpaceEffect.fromValue(nativeGetSpaceEffect(p()));
   }

   private static native int nativeGetSpaceEffect(long handle);

   public LightingMode getSunLighting() {
      return LightingMode.fromValue(nativeGetSunLighting(p()));
   }

   private static native int nativeGetSunLighting(long handle);

   public void setCameraController(CoreCameraController value) {
      // A null controller reaches native code as handle 0. The other object-taking setters and
      // methods in this class follow the same convention.
      nativeSetCameraController(p(), value != null ? value.b() : 0);
   }

   private static native void nativeSetCameraController(long handle, long controllerHandle);

   public CoreCameraController getCameraController() {
      return CoreCameraController.a(nativeGetCameraController(p()));
   }

   private static native long nativeGetCameraController(long handle);

   public void setAmbientLightColor(CoreColor value) {
      nativeSetAmbientLightColor(p(), value != null ? value.b() : 0);
   }

   private static native void nativeSetAmbientLightColor(long handle, long colorHandle);

   public void activateFlick() {
      nativeInteractionActivateFlick(p());
   }

   private static native void nativeInteractionActivateFlick(long handle);

   public CoreDateTime getSunTime() {
      return CoreDateTime.a(nativeGetSunTime(p()));
   }

   private static native long nativeGetSunTime(long handle);

   public void setSunTime(CoreDateTime time) {
      nativeSetSunTime(p(), time != null ? time.c() : 0);
   }

   private static native void nativeSetSunTime(long handle, long timeHandle);

   public CoreLocationToScreenResult locationToScreen(CorePoint point) {
      return CoreLocationToScreenResult.a(nativeLocationToScreen(p(), point != null ? point.d() : 0));
   }

   private static native long nativeLocationToScreen(long handle, long pointHandle);

   public CoreTask setViewpointCameraAsync(CoreCamera camera) {
      return CoreTask.a(nativeSetViewpointCameraAsync(p(), camera != null ? camera.b() : 0));
   }

   private static native long nativeSetViewpointCameraAsync(long handle, long cameraHandle);

   public CoreTask setViewpointCameraWithDurationAsync(CoreCamera camera, float duration) {
      return CoreTask.a(nativeSetViewpointCameraWithDurationAsync(p(), camera != null ? camera.b() : 0, duration));
   }

   private static native long nativeSetViewpointCameraWithDurationAsync(long handle, long cameraHandle, float duration);

   @Override
   public void dispose() {
      // Callbacks are cleared before super.dispose() runs. The finally makes super.dispose() run even if
      // clearing throws.
      try {
         destroy();
      } finally {
         super.dispose();
      }
   }

   public void updateZoomToOrigin(double factor) {
      nativeInteractionUpdateZoomToOrigin(p(), factor);
   }

   private static native void nativeInteractionUpdateZoomToOrigin(long handle, double factor);

   public void updatePanOrigin(double x, double y) {
      nativeInteractionUpdatePanOrigin(p(), x, y);
   }

   private static native void nativeInteractionUpdatePanOrigin(long handle, double x, double y);

   public void setFieldOfViewFromLensIntrinsics(float xFocalLength, float yFocalLength, float xPrincipalPoint, float yPrincipalPoint, float xImageSize, float yImageSize, DisplayOrientation orientation) {
      nativeSetFieldOfViewFromLensIntrinsics(p(), xFocalLength, yFocalLength, xPrincipalPoint, yPrincipalPoint, xImageSize, yImageSize, orientation.getValue());
   }

   private static native void nativeSetFieldOfViewFromLensIntrinsics(long handle, float xFocalLength, float yFocalLength, float xPrincipalPoint, float yPrincipalPoint, float xImageSize, float yImageSize, int orientation);

   public void setTotalMemory(long totalMemory) {
      nativeSetTotalMemory(p(), totalMemory);
   }

   private static native void nativeSetTotalMemory(long handle, long totalMemory);

   public void setViewpointCamera(CoreCamera camera) {
      nativeSetViewpointCamera(p(), camera != null ? camera.b() : 0);
   }

   private static native void nativeSetViewpointCamera(long handle, long cameraHandle);

   public CoreCamera getCurrentViewpointCamera() {
      return CoreCamera.a(nativeGetCurrentViewpointCamera(p()));
   }

   private static native long nativeGetCurrentViewpointCamera(long handle);

   public void setScene(CoreScene scene) {
      nativeSetScene(p(), scene != null ? scene.p() : 0);
   }

   private static native void nativeSetScene(long handle, long sceneHandle);

   public void setFieldOfView(double fieldOfView) {
      nativeSetFieldOfView(p(), fieldOfView);
   }

   private static native void nativeSetFieldOfView(long handle, double fieldOfView);

   public void updateRotateAroundOrigin(double x, double y) {
      nativeInteractionUpdateRotateAroundOrigin(p(), x, y);
   }

   private static native void nativeInteractionUpdateRotateAroundOrigin(long handle, double x, double y);

   /**
    * The array is handed to native code as is, and its length is not checked here.
    */
   public void setInteractionOrigin(double[] screenPoint) {
      nativeInteractionSetOrigin(p(), screenPoint);
   }

   private static native void nativeInteractionSetOrigin(long handle, double[] screenPoint);

   public CorePoint screenToBaseSurface(double[] screenPoint) {
      return CorePoint.b(nativeScreenToBaseSurface(p(), screenPoint));
   }

   private static native long nativeScreenToBaseSurface(long handle, double[] screenPoint);

   public CoreTask screenToLocationAsync(double[] screenPoint) {
      return CoreTask.a(nativeScreenToLocationAsync(p(), screenPoint));
   }

   private static native long nativeScreenToLocationAsync(long handle, double[] screenPoint);

   public void setFieldOfViewAndDistortionRatio(double fieldOfView, double distortionRatio) {
      nativeSetFieldOfViewAndDistortionRatio(p(), fieldOfView, distortionRatio);
   }

   private static native void nativeSetFieldOfViewAndDistortionRatio(long handle, double fieldOfView, double distortionRatio);

   public double getFieldOfView() {
      return nativeGetFieldOfView(p());
   }

   private static native double nativeGetFieldOfView(long handle);

   public double getFieldOfViewDistortionRatio() {
      return nativeGetFieldOfViewDistortionRatio(p());
   }

   private static native double nativeGetFieldOfViewDistortionRatio(long handle);

   @Override
   public void finalize() throws Throwable {
      // Exceptions from destroy() are only logged, so finalization is not aborted. Errors that are
      // not Exceptions still propagate, and super.finalize() runs in every case.
      try {
         destroy();
      } catch (Exception e) {
         System.err.println("Error - exception thrown in finalizer of CoreSceneView.\n" + e.getMessage());
         e.printStackTrace();
      } finally {
         super.finalize();
      }
   }

   private void destroy() {
      // Only the first caller wins the compareAndSet, so a later a() or finalize() does nothing.
      if (mDisposed.compareAndSet(false, true)) {
         clearAllCallbacks();
      }
   }

   private void clearAllCallbacks() {
      clearTotalMemoryCallback();
      clearUsedMemoryCallback();
   }

   public void setTotalMemoryCallback(hb_2 callbackListener) {
      // Any earlier registration is removed first, so a view holds at most one native total-memory
      // callback. Passing null only unregisters.
      clearTotalMemoryCallback();
      if (callbackListener != null) {
         // The listener is held weakly, so this registration does not keep it reachable. Once the
         // listener is collected, callbacks are silently dropped.
         mTotalMemoryCallbackListener = new WeakReference<>(callbackListener);
         // If native code returns 0, clearTotalMemoryCallback() later treats that as nothing
         // registered and skips the native destroy.
         mTotalMemoryCallbackHandle = nativeSetTotalMemoryCallback(nativeHandle, this);
      }
   }
   private long mTotalMemoryCallbackHandle;
   private WeakReference<hb_2> mTotalMemoryCallbackListener;

   private void clearTotalMemoryCallback() {
      // Zero means nothing is registered. Resetting the handle to 0 below makes repeated calls
      // no-ops.
      if (mTotalMemoryCallbackHandle != 0) {
         nativeDestroySceneViewTotalMemoryCallback(nativeHandle, mTotalMemoryCallbackHandle);
         mTotalMemoryCallbackHandle = 0L;
         mTotalMemoryCallbackListener = null;
      }
   }

   private static native long nativeSetTotalMemoryCallback(long handle, Object caller);

   private static native void nativeDestroySceneViewTotalMemoryCallback(long handle, long listener);

   // Invoked by the native side through the registered callback.
   public void onTotalMemory() {
      // The weak reference is read once into a local. This way the listener cannot be collected
      // between the null check and the call. The field itself is null after clearing.
      hb_2 callbackListener = null;
      if (mTotalMemoryCallbackListener != null) {
         callbackListener = mTotalMemoryCallbackListener.get();
      }

      if (callbackListener != null) {
         callbackListener.a();
      }
   }

   private long mUsedMemoryCallbackHandle;
   private WeakReference<wb_2> mUsedMemoryCallbackListener;

   private void clearUsedMemoryCallback() {
      // Follows the same rule as the total-memory handle: 0 means unregistered, and resetting it
      // makes repeat calls harmless.
      if (mUsedMemoryCallbackHandle != 0) {
         nativeDestroySceneViewUsedMemoryCallback(nativeHandle, mUsedMemoryCallbackHandle);
         mUsedMemoryCallbackHandle = 0L;
         mUsedMemoryCallbackListener = null;
      }
   }

   private static native void nativeDestroySceneViewUsedMemoryCallback(long handle, long listener);

   // Invoked by the native side through the registered callback.
   public void onUsedMemory() {
      // The weak reference is read once into a local for the same reason as in onTotalMemory().
      wb_2 callbackListener = null;
      if (mUsedMemoryCallbackListener != null) {
         callbackListener = mUsedMemoryCallbackListener.get();
      }

      if (callbackListener != null) {
         callbackListener.a();
      }
   }
}
