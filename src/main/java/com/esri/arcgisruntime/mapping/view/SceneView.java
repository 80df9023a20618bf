package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.internal.jni.CoreSceneView;
import com.esri.arcgisruntime.internal.jni.DrawMode;
import com.esri.arcgisruntime.internal.mapping.view.GeoViewImpl;
import com.esri.arcgisruntime.mapping.ArcGISScene;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Displays scenes in 3D and takes the touch interaction of its default touch listener.
 */
public final class SceneView extends GeoView {

  private final CoreSceneView mCoreSceneView;
  private final RenderingThread mRenderer;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  private ArcGISScene mScene;
  private boolean mManualRenderingEnabled;

  public SceneView(Context context) {
    this(context, null);
  }

  public SceneView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    if (isInEditMode()) {
      mCoreSceneView = null;
      mRenderer = null;
    } else {
      mCoreSceneView = createCoreView(context);
      mGeoViewImpl = new GeoViewImpl(this, mCoreSceneView);
      TextureView textureView = new TextureView(context);
      mRenderer = new RenderingThread(this);
      mRenderer.start();
      mRenderer.waitUntilReady();
      textureView.setSurfaceTextureListener(mRenderer);
      addView(textureView);
      mCoreSceneView.setDrawRequestedListener(new GeoViewCallback(this, 1));
      setOnTouchListener(new DefaultSceneViewOnTouchListener(this));
      inflateAttributionBanner(context);
    }
  }

  @Override
  public CoreSceneView createCoreView(Context context) {
    float density = context.getResources().getDisplayMetrics().density;
    return new CoreSceneView(0, 0, density, DrawMode.USERDEFINED);
  }

  /**
   * Draws a frame of the scene view when its core asks for one.
   */
  public static void handleStop(SceneView sceneView) {
    sceneView.mRenderer.draw();
  }

  public ArcGISScene getScene() {
    return mScene;
  }

  public void setScene(ArcGISScene scene) {
    mScene = scene;
    mCoreSceneView.setScene(scene != null ? scene.getInternal() : null);
  }

  @Override
  public SpatialReference getSpatialReference() {
    return mScene != null ? mScene.getSpatialReference() : null;
  }

  /**
   * Whether frames are drawn only when asked for, rather than continuously.
   */
  public boolean isManualRenderingEnabled() {
    return mManualRenderingEnabled;
  }

  public void setManualRenderingEnabled(boolean enabled) {
    mManualRenderingEnabled = enabled;
  }

  @Override
  public void dispose() {
    if (mDisposed.compareAndSet(false, true)) {
      setScene(null);
      mRenderer.dispose();
    }
  }

  public void interactionSetInteracting(boolean interacting) {
    mCoreSceneView.setInteracting(interacting);
  }

  public void interactionSetInteractionOrigin(float x, float y) {
    mCoreSceneView.setInteractionOrigin(new double[] { x, y });
  }

  public void interactionZoomToOrigin(double factor) {
    mCoreSceneView.updateZoomToOrigin(factor);
  }

  public void interactionPan(double deltaX, double deltaY) {
    mCoreSceneView.updatePanOrigin(deltaX, deltaY);
  }

  public void interactionActivateFlick() {
    mCoreSceneView.activateFlick();
  }

  public void interactionPitch(double change) {
    mCoreSceneView.updateRotateAroundOrigin(0, change);
  }

  public void interactionRotate(double delta) {
    mCoreSceneView.updateRotateAroundOrigin(delta, 0);
  }

  public void interactionZoomInAnimated(double x, double y) {
    mCoreSceneView.interactionZoomIn(new double[] { x, y }, mGeoViewImpl.getZoomFactor());
  }

  public void interactionZoomOutAnimated(double x, double y) {
    mCoreSceneView.interactionZoomOut(new double[] { x, y }, mGeoViewImpl.getZoomFactor());
  }
}
