/*
 * A no-argument function object bound to one map view holder, for callers that take a Function0
 * callback.
 */
package app.location2;

import com.esri.arcgisruntime.mapping.view.LocationDisplay;

import app.map.MapViewWrapper;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import java.util.Objects;

import kotlin.Unit;

import app.text.d1_2;

/**
 * When invoked, switches the map's location display to RECENTER auto-pan. invoke() always returns
 * Unit.
 */
public final class RecenterAutoPanAction extends Lambda<Unit> implements Function0<Unit> {

	public final MapViewWrapper holder;

	public RecenterAutoPanAction(MapViewWrapper holder) {
		// The arity passed to Lambda is 0, matching Function0.
		super(0);
		this.holder = holder;
	}

	@Override
	public final Unit invoke() {
		MapViewWrapper holder = this.holder;
		LocationDisplay.AutoPanMode autoPanMode = LocationDisplay.AutoPanMode.RECENTER;
		// A null holder fails here with NullPointerException before the map view is touched.
		Objects.requireNonNull(holder);
		d1_2.h(autoPanMode, "autoPanMode");
		holder.getMapView().getLocationDisplay().setAutoPanMode(autoPanMode);
		return Unit.INSTANCE;
	}
}
