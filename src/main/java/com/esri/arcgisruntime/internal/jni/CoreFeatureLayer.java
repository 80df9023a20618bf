/*
 * Wraps a native feature layer for Java: each public method hands the layer's handle from
 * getHandle() to a matching static native method, turning wrapper arguments into handles (null
 * becomes 0) and returned handles back into wrappers through their fromHandle or fromValue
 * factories. Instances come from the four constructors, which create a new native layer, or from
 * fromHandle, which adopts an existing one. The only Java-side state is the
 * full-time-extent-changed callback: setTimeExtent registers it with native code, native code
 * reports changes through onFullTimeExtentChanged, and dispose or finalize unregisters it once,
 * guarded by mDisposed.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFeatureLayer extends CoreLayer implements TimeFilterable
{
  /**
   * Guards disposeOnce; once it is true, later dispose or finalize calls skip clearing the
   * callbacks.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  /**
   * Native registration token returned by nativeSetFullTimeExtentChangedCallback; 0 means no
   * callback is registered, which clearFullTimeExtentChangedCallback relies on.
   */
  private long mFullTimeExtentChangedCallbackHandle;
  /**
   * Held weakly so registering a listener does not keep it reachable; once it is collected,
   * onFullTimeExtentChanged finds null and does nothing.
   */
  private WeakReference<Callback2> mFullTimeExtentChangedCallbackListener;

  public CoreFeatureLayer()
  {
    // Allocates a fresh native layer with no table; fromHandle also goes through this constructor.
    this.handle = nativeCreate();
  }

  private static native long nativeCreate();

  public CoreFeatureLayer(CoreFeatureTable featureTable)
  {
    // A null table is sent to native code as handle 0; the other constructors and the setters
    // below map null wrappers the same way.
    this.handle = nativeCreateWithFeatureTable((featureTable != null) ? featureTable.getHandle() : 0);
  }

  private static native long nativeCreateWithFeatureTable(long featureTable);

  public CoreFeatureLayer(CoreItem hitTestResult)
  {
    this.handle = nativeCreateWithFeatureLayerItem((hitTestResult != null) ? hitTestResult.getHandle() : 0);
  }

  private static native long nativeCreateWithFeatureLayerItem(long hitTestResult);

  public CoreFeatureLayer(CoreItem portalItem, long layerId)
  {
    // layerId is passed to native code unchanged alongside the item's handle, which is 0 for a
    // null item.
    this.handle = nativeCreateWithItem((portalItem != null) ? portalItem.getHandle() : 0, layerId);
  }

  private static native long nativeCreateWithItem(long portalItem, long layerId);

  private void clearFullTimeExtentChangedCallback()
  {
    // A zero token means nothing is registered, so repeated calls, such as from setTimeExtent and
    // then dispose, are no-ops.
    if (this.mFullTimeExtentChangedCallbackHandle != 0)
    {
      // The native registration is released before the fields are reset, so afterwards
      // onFullTimeExtentChanged finds no listener and a later setTimeExtent starts from an empty
      // state.
      nativeDestroyFeatureLayerFullTimeExtentChangedCallback(this.handle, this.mFullTimeExtentChangedCallbackHandle);
      this.mFullTimeExtentChangedCallbackHandle = 0;
      this.mFullTimeExtentChangedCallbackListener = null;
    }
  }

  private static native void nativeDestroyFeatureLayerFullTimeExtentChangedCallback(long nativeHandle, long handlerHandle);

  /**
   * Adopts an existing native layer handle and returns null for 0. The no-argument constructor
   * used here allocates its own native layer through nativeCreate; that layer is destroyed before
   * the given handle replaces it, so the returned wrapper refers only to the passed handle.
   */
  public static CoreFeatureLayer fromHandle(long handle)
  {
    CoreFeatureLayer obj = null;
    if (handle != 0)
    {
      obj = new CoreFeatureLayer();
      if (obj.handle != 0)
        CoreLayer.nativeDestroy(obj.handle);
      obj.handle = handle;
    }
    return obj;
  }

  /**
   * Clears the full-time-extent callback, the only callback this class registers.
   */
  private void clearCallbacks()
  {
    clearFullTimeExtentChangedCallback();
  }

  public void clearSelection()
  {
    nativeClearSelection(getHandle());
  }

  private static native void nativeClearSelection(long nativeHandle);

  public String getDefinitionExpression()
  {
    String obj = null;
    // Native code returns the expression as UTF-8 bytes; null bytes give a null result rather than
    // an empty string.
    byte[] bytes = nativeGetDefinitionExpression(getHandle());
    if (bytes != null)
    {
      try
      {
        // Every Java platform must support UTF-8, so the catch below only maps the checked
        // exception to an ArcGISRuntimeException with COMMONUSERDEFINEDFAILURE.
        obj = new String(bytes, "UTF-8");
      }
      catch (UnsupportedEncodingException e)
      {
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
                ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }
    return obj;
  }

  private static native byte[] nativeGetDefinitionExpression(long nativeHandle);

  public CoreDisplayFilterDefinition getDisplayFilterDefinition()
  {
    return CoreDisplayFilterDefinition.fromHandle(nativeGetDisplayFilterDefinition(getHandle()));
  }

  private static native long nativeGetDisplayFilterDefinition(long nativeHandle);

  public CoreFeatureTable getFeatureTable()
  {
    // The table handle goes through CoreFeatureTable.wrapByType rather than a fromHandle factory,
    // unlike the other getters here.
    return CoreFeatureTable.wrapByType(nativeGetFeatureTable(getHandle()));
  }

  private static native long nativeGetFeatureTable(long nativeHandle);

  public CoreLayerFloorDefinition getFloorDefinition()
  {
    return CoreLayerFloorDefinition.fromHandle(nativeGetFloorDefinition(getHandle()));
  }

  private static native long nativeGetFloorDefinition(long nativeHandle);

  public boolean isPopupEnabled()
  {
    return nativeGetIsPopupEnabled(getHandle());
  }

  private static native boolean nativeGetIsPopupEnabled(long nativeHandle);

  public CoreVector getLabelDefinitions()
  {
    return CoreVector.fromHandle(nativeGetLabelDefinitions(getHandle()));
  }

  private static native long nativeGetLabelDefinitions(long nativeHandle);

  public boolean getLabelsEnabled()
  {
    return nativeGetLabelsEnabled(getHandle());
  }

  private static native boolean nativeGetLabelsEnabled(long nativeHandle);

  public long getRefreshInterval()
  {
    return nativeGetRefreshInterval(getHandle());
  }

  private static native long nativeGetRefreshInterval(long nativeHandle);

  public CoreRenderer getRenderer()
  {
    return CoreRenderer.fromHandle(nativeGetRenderer(getHandle()));
  }

  private static native long nativeGetRenderer(long nativeHandle);

  public FeatureRenderingMode getRenderingMode()
  {
    // The native int is mapped to the enum by FeatureRenderingMode.fromValue; getTilingMode does
    // the same with FeatureTilingMode.
    return FeatureRenderingMode.fromValue(nativeGetRenderingMode(getHandle()));
  }

  private static native int nativeGetRenderingMode(long nativeHandle);

  public boolean getScaleSymbols()
  {
    return nativeGetScaleSymbols(getHandle());
  }

  private static native boolean nativeGetScaleSymbols(long nativeHandle);

  public CoreLayerSceneProperties getSceneProperties()
  {
    return CoreLayerSceneProperties.fromHandle(nativeGetSceneProperties(getHandle()));
  }

  private static native long nativeGetSceneProperties(long nativeHandle);

  public CoreTask getSelectedFeatures()
  {
    return CoreTask.fromHandle(nativeGetSelectedFeatures(getHandle()));
  }

  private static native long nativeGetSelectedFeatures(long nativeHandle);

  public CoreColor getSelectionColor()
  {
    return CoreColor.fromHandle(nativeGetSelectionColor(getHandle()));
  }

  private static native long nativeGetSelectionColor(long nativeHandle);

  public double getSelectionWidth()
  {
    return nativeGetSelectionWidth(getHandle());
  }

  private static native double nativeGetSelectionWidth(long nativeHandle);

  public FeatureTilingMode getTilingMode()
  {
    return FeatureTilingMode.fromValue(nativeGetTilingMode(getHandle()));
  }

  private static native int nativeGetTilingMode(long nativeHandle);

  public CoreDictionary getUnknownJson()
  {
    return CoreDictionary.fromHandle(nativeGetUnknownJSON(getHandle()));
  }

  private static native long nativeGetUnknownJSON(long nativeHandle);

  public CoreDictionary getUnsupportedJson()
  {
    return CoreDictionary.fromHandle(nativeGetUnsupportedJSON(getHandle()));
  }

  private static native long nativeGetUnsupportedJSON(long nativeHandle);

  public void resetFeaturesVisible()
  {
    nativeResetFeaturesVisible(getHandle());
  }

  private static native void nativeResetFeaturesVisible(long nativeHandle);

  public CoreTask selectFeaturesWithQuery(CoreQueryParameters queryParameters, EditOperationType selectionOperation)
  {
    // A null query is passed as handle 0, but selectionOperation must not be null because getValue
    // is called on it before the native call.
    return CoreTask.fromHandle(nativeSelectFeaturesWithQuery(getHandle(),
            (queryParameters != null) ? queryParameters.getHandle() : 0, selectionOperation.getValue()));
  }

  private static native long nativeSelectFeaturesWithQuery(long nativeHandle, long queryParameters,
                                                           int selectionOperation);

  public void setSelectionColor(CoreColor selectionColor)
  {
    nativeSetSelectionColor(getHandle(), (selectionColor != null) ? selectionColor.getHandle() : 0);
  }

  private static native void nativeSetSelectionColor(long nativeHandle, long selectionColor);

  public void setDisplayFilterDefinition(CoreDisplayFilterDefinition displayFilterDefinition)
  {
    nativeSetDisplayFilterDefinition(getHandle(),
            (displayFilterDefinition != null) ? displayFilterDefinition.getHandle() : 0);
  }

  private static native void nativeSetDisplayFilterDefinition(long nativeHandle, long displayFilterDefinition);

  public void selectFeature(CoreFeature featureTableFeature)
  {
    // A null feature is sent as 0; selectFeatures, unselectFeature and unselectFeatures follow the
    // same pattern for a vector or a single feature.
    nativeSelectFeature(getHandle(), (featureTableFeature != null) ? featureTableFeature.getHandle() : 0);
  }

  private static native void nativeSelectFeature(long nativeHandle, long featureTableFeature);

  public void setFeatureVisible(CoreFeature featureTableFeature, boolean visible)
  {
    nativeSetFeatureVisible(getHandle(), (featureTableFeature != null) ? featureTableFeature.getHandle() : 0, visible);
  }

  private static native void nativeSetFeatureVisible(long nativeHandle, long featureTableFeature, boolean visible);

  public void setFloorDefinition(CoreLayerFloorDefinition floorDefinition)
  {
    nativeSetFloorDefinition(getHandle(), (floorDefinition != null) ? floorDefinition.getHandle() : 0);
  }

  private static native void nativeSetFloorDefinition(long nativeHandle, long floorDefinition);

  public void setPopupDefinition(CorePopupDefinition popupDefinition)
  {
    nativeSetPopupDefinition(getHandle(), (popupDefinition != null) ? popupDefinition.getHandle() : 0);
  }

  private static native void nativeSetPopupDefinition(long nativeHandle, long popupDefinition);

  public void setRenderer(CoreRenderer renderer)
  {
    nativeSetRenderer(getHandle(), (renderer != null) ? renderer.getHandle() : 0);
  }

  private static native void nativeSetRenderer(long nativeHandle, long renderer);

  @Override
  public void setTimeOffset(CoreTimeValue timeOffset)
  {
    nativeSetTimeOffset(getHandle(), (timeOffset != null) ? timeOffset.getHandle() : 0);
  }

  private static native void nativeSetTimeOffset(long nativeHandle, long timeOffset);

  public void selectFeatures(CoreVector features)
  {
    nativeSelectFeatures(getHandle(), (features != null) ? features.getHandle() : 0);
  }

  private static native void nativeSelectFeatures(long nativeHandle, long value);

  public void setFeaturesVisible(CoreVector features, boolean visible)
  {
    nativeSetFeaturesVisible(getHandle(), (features != null) ? features.getHandle() : 0, visible);
  }

  private static native void nativeSetFeaturesVisible(long nativeHandle, long value, boolean visible);

  public void setRenderingMode(FeatureRenderingMode renderingMode)
  {
    // renderingMode must not be null, since its getValue result is what native code receives;
    // setTilingMode has the same requirement.
    nativeSetRenderingMode(getHandle(), renderingMode.getValue());
  }

  private static native void nativeSetRenderingMode(long nativeHandle, int renderingMode);

  public void setTilingMode(FeatureTilingMode tilingMode)
  {
    nativeSetTilingMode(getHandle(), tilingMode.getValue());
  }

  private static native void nativeSetTilingMode(long nativeHandle, int tilingMode);

  @Override
  public void setTimeExtent(Callback2 fullTimeExtentChangedCallback)
  {
    // Any earlier registration is removed first, so at most one native callback exists per layer;
    // passing null therefore just unregisters.
    clearFullTimeExtentChangedCallback();
    if (fullTimeExtentChangedCallback != null)
    {
      this.mFullTimeExtentChangedCallbackListener = new WeakReference<>(fullTimeExtentChangedCallback);
      // This layer itself, not the listener, is handed to native code, which reports changes by
      // calling onFullTimeExtentChanged on it; the returned token is kept for later removal.
      this.mFullTimeExtentChangedCallbackHandle = nativeSetFullTimeExtentChangedCallback(this.handle, this);
    }
  }

  private static native long nativeSetFullTimeExtentChangedCallback(long nativeHandle, Object listener);

  @Override
  public boolean isTimeFilterable()
  {
    // Reports whether the layer supports time filtering at all, which is separate from the enabled
    // flag read by hasTimeExtent.
    return nativeGetSupportsTimeFiltering(getHandle());
  }

  private static native boolean nativeGetSupportsTimeFiltering(long nativeHandle);

  public void resetRenderer()
  {
    nativeResetRenderer(getHandle());
  }

  private static native void nativeResetRenderer(long nativeHandle);

  public void unselectFeature(CoreFeature feature)
  {
    nativeUnselectFeature(getHandle(), (feature != null) ? feature.getHandle() : 0);
  }

  private static native void nativeUnselectFeature(long nativeHandle, long feature);

  public void setLabelDefinitions(CoreVector labels)
  {
    nativeSetLabelDefinitions(getHandle(), (labels != null) ? labels.getHandle() : 0);
  }

  private static native void nativeSetLabelDefinitions(long nativeHandle, long labels);

  public void setSelectionWidth(double width)
  {
    nativeSetSelectionWidth(getHandle(), width);
  }

  private static native void nativeSetSelectionWidth(long nativeHandle, double width);

  public void setRefreshInterval(long refreshInterval)
  {
    nativeSetRefreshInterval(getHandle(), refreshInterval);
  }

  private static native void nativeSetRefreshInterval(long nativeHandle, long refreshInterval);

  public void unselectFeatures(CoreVector features)
  {
    nativeUnselectFeatures(getHandle(), (features != null) ? features.getHandle() : 0);
  }

  private static native void nativeUnselectFeatures(long nativeHandle, long value);

  public void setPopupEnabled(boolean enabled)
  {
    nativeSetIsPopupEnabled(getHandle(), enabled);
  }

  private static native void nativeSetIsPopupEnabled(long nativeHandle, boolean isPopupEnabled);

  @Override
  public boolean hasTimeExtent()
  {
    // Returns the time-filtering-enabled flag that setIsTimeFilteringEnabled changes, not whether
    // a full time extent is available; getFullTimeExtent fetches the extent itself.
    return nativeGetIsTimeFilteringEnabled(getHandle());
  }

  private static native boolean nativeGetIsTimeFilteringEnabled(long nativeHandle);

  public void setLabelsEnabled(boolean enabled)
  {
    nativeSetLabelsEnabled(getHandle(), enabled);
  }

  private static native void nativeSetLabelsEnabled(long nativeHandle, boolean labelsEnabled);

  public void setDefinitionExpression(String sql)
  {
    // The SQL is passed to native code as a Java String, whereas getDefinitionExpression receives
    // UTF-8 bytes and decodes them in Java.
    nativeSetDefinitionExpression(getHandle(), sql);
  }

  private static native void nativeSetDefinitionExpression(long nativeHandle, String sql);

  public void setScaleSymbols(boolean scaleSymbols)
  {
    nativeSetScaleSymbols(getHandle(), scaleSymbols);
  }

  private static native void nativeSetScaleSymbols(long nativeHandle, boolean scaleSymbols);

  private void disposeOnce()
  {
    // compareAndSet lets only the first of dispose and finalize clear the callbacks, even if they
    // race on different threads.
    if (this.mDisposed.compareAndSet(false, true))
      clearCallbacks();
  }

  @Override
  public void finalize()
    throws Throwable
  {
    // An exception while unregistering is printed to standard error instead of escaping the
    // finalizer, and super.finalize still runs in finally so the base class cleanup is not
    // skipped.
    try
    {
      disposeOnce();
    }
    catch (Exception e)
    {
      System.err.println("Error - exception thrown in finalizer of CoreFeatureLayer.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally
    {
      super.finalize();
    }
  }

  @Override
  public CoreTimeExtent getFullTimeExtent()
  {
    return CoreTimeExtent.fromHandle(nativeGetFullTimeExtent(getHandle()));
  }

  private static native long nativeGetFullTimeExtent(long nativeHandle);

  @Override
  public CoreTimeValue getTimeInterval()
  {
    return CoreTimeValue.fromHandle(nativeGetTimeInterval(getHandle()));
  }

  private static native long nativeGetTimeInterval(long nativeHandle);

  @Override
  public CoreTimeValue getTimeOffset()
  {
    return CoreTimeValue.fromHandle(nativeGetTimeOffset(getHandle()));
  }

  private static native long nativeGetTimeOffset(long nativeHandle);

  @Override
  public void dispose()
  {
    // Callbacks are cleared before super.dispose, while this.handle still names the layer they
    // were registered on; the finally block runs super.dispose even if clearing throws.
    try
    {
      disposeOnce();
    }
    finally
    {
      super.dispose();
    }
  }

  // Called from native code when the full time extent changes.
  @SuppressWarnings("unused")
  public void onFullTimeExtentChanged()
  {
    // Only the weakly held Callback2 is looked up; if none was registered, it was cleared, or it
    // has been garbage collected, the notification is dropped.
    Callback2 listener = null;
    if (this.mFullTimeExtentChangedCallbackListener != null)
      listener = (Callback2)this.mFullTimeExtentChangedCallbackListener.get();

    if (listener != null)
      listener.invoke();
  }

  @Override
  public void setIsTimeFilteringEnabled(boolean isTimeFilteringEnabled)
  {
    nativeSetIsTimeFilteringEnabled(getHandle(), isTimeFilteringEnabled);
  }

  private static native void nativeSetIsTimeFilteringEnabled(long nativeHandle, boolean isTimeFilteringEnabled);
}
