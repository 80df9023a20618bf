package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.jni.CoreWMSSublayer;
import com.esri.arcgisruntime.internal.layers.LayerContentDelegate;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.ogc.wms.WmsLayerInfo;
import com.esri.arcgisruntime.util.ListenableList;

import java.util.List;

/**
 * A sublayer contained in a {@link WmsLayer}. An instance of a WmsSublayer corresponds to a {@link WmsLayerInfo}
 * (which defines the properties of the sublayer).
 */
public final class WmsSublayer implements LayerContent {

	/**
	 * Stays null until getSublayerInfo first runs.
	 */
	private WmsLayerInfo mWmsLayerInfo;

	/**
	 * Returns the WmsLayerInfo of the sublayer.
	 */
	public WmsLayerInfo getSublayerInfo() {
		// Built from the core info on the first call and reused. Later calls do not re-read the
		// core.
		if (mWmsLayerInfo == null) {
			mWmsLayerInfo = WmsLayerInfo.createFromInternal(mCoreWmsSublayer.info());
		}
		return mWmsLayerInfo;
	}

	/**
	 * Returns the current style of the sublayer.
	 */
	public String getCurrentStyle() {
		return mCoreWmsSublayer.currentStyle();
	}

	/**
	 * Sets the current style of the sublayer.
	 */
	public void setCurrentStyle(String style) {
		// Null is rejected and reported as "styleName". An empty string passes this check.
		ArgumentChecks.checkNotNull(style, "styleName");
		mCoreWmsSublayer.setCurrentStyle(style);
	}

	/**
	 * Returns the name of the sublayer.
	 *
	 * @return The name of the sublayer
	 */
	@Override
	public String getName() {
		// Name, visibility and legend calls all go through the adapter built in the constructor.
		return mLayerContentInner.getName();
	}

	/**
	 * Returns true if this content can be made visible in the map.
	 *
	 * @return Value indicating whether this content can be made visible
	 */
	@Override
	public boolean canChangeVisibility() {
		return mLayerContentInner.canChangeVisibility();
	}

	/**
	 * Returns true if this content can be shown in a legend.
	 *
	 * @return Flag indicating whether this content can be shown in the legend
	 */
	@Override
	public boolean canShowInLegend() {
		return mLayerContentInner.canShowInLegend();
	}

	/** Fetches the legend information as a list of {@link LegendInfo} objects.
	 *
	 * @return The list of LegendInfo items representing the Legend.
	 */
	@Override
	public ListenableFuture<List<LegendInfo>> fetchLegendInfosAsync() {
		return mLayerContentInner.fetchLegendInfosAsync();
	}

	/** Sets whether this content can be shown in a legend.
	 *
	 * @param canShowInLegend True if this content can be shown in the legend.
	 */
	@Override
	public void setCanShowInLegend(final boolean canShowInLegend) {
		mLayerContentInner.setCanShowInLegend(canShowInLegend);
	}

	/** Gets whether the sublayer is visible.
	 *
	 * @return True if visible.
	 */
	@Override
	public boolean isVisible() {
		return mLayerContentInner.isVisible();
	}

	/** Sets whether the sublayer should be visible.
	 *
	 * @param visible set to true to show layer
	 */
	@Override
	public void setVisible(boolean visible) {
		mLayerContentInner.setVisible(visible);
	}

	/** Checks if the layer will be visible at a given scale.
	 *
	 * @param scale The scale to test
	 * @return True if the layer will be visible at the given scale, otherwise False
	 */
	@Override
	public boolean isVisibleAtScale(final double scale) {
		return mLayerContentInner.isVisibleAtScale(scale);
	}

	/** Returns sublayer contents of the LayerContent if any.
	 *
	 * @return The list of sublayers of a LayerContent
	 */
	@Override
	public ListenableList<LayerContent> getSubLayerContents() {
		return mLayerContentInner.getSubLayerContents();
	}

	public CoreWMSSublayer getInternal() {
		return mCoreWmsSublayer;
	}

	/**
	 * Always builds a new wrapper, with no cache. Two calls for the same core sublayer give
	 * distinct objects, each with its own cached info.
	 */
	public static WmsSublayer createFromInternal(CoreWMSSublayer coreWmsSublayer) {
		return new WmsSublayer(coreWmsSublayer);
	}

	private WmsSublayer(CoreWMSSublayer coreWmsSublayer) {
		// Must be assigned before the adapter is created, because the adapter receives this
		// field's value.
		mCoreWmsSublayer = coreWmsSublayer;
		mLayerContentInner = new LayerContentDelegate(this, mCoreWmsSublayer);
	}

	private final CoreWMSSublayer mCoreWmsSublayer;
	private final LayerContentDelegate mLayerContentInner;
}
