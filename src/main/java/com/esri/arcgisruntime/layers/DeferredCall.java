/*
 * Defers one of two static calls until call() runs: type 0 reads tile bytes for a layer and tile
 * key, and any other type builds an ImageFrame from a drawable and envelope.
 */
package com.esri.arcgisruntime.layers;

import android.graphics.drawable.BitmapDrawable;

import com.esri.arcgisruntime.data.TileKey;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.mapping.view.ImageFrame;

import java.util.concurrent.Callable;

/**
 * Runs one of two deferred calls on its two arguments, chosen by type.
 */
public final class DeferredCall implements Callable {

	/**
	 * These must match the casts in call(), or it throws ClassCastException.
	 */
	public final Object first, second;
	public final int type;

	public DeferredCall(Object first, Object second, int type) {
		this.type = type;
		this.first = first;
		this.second = second;
	}

	@Override
	public final Object call() {
		// Only 0 selects the tile branch, so 1 or -3 both build an ImageFrame.
		return type == 0 ? ImageTiledLayer.tileBytesOf((ImageTiledLayer) first, (TileKey) second)
				: ImageFrame.fromBitmapDrawable((BitmapDrawable) first, (Envelope) second);
	}
}
