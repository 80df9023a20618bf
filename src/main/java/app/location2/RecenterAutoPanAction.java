package app.location2;

import com.esri.arcgisruntime.mapping.view.LocationDisplay;

import app.map.MapViewWrapper;

import gd.j_2;

import java.util.Objects;

import tc.t_2;

import app.text.d1_2;

/**
 * When invoked, switches the map's location display to RECENTER auto-pan. x() always returns
 * t_2.a.
 */
public final class RecenterAutoPanAction extends j_2 implements fd.a_2 {

	public final MapViewWrapper holder;

	public RecenterAutoPanAction(MapViewWrapper holder) {
		super(0);
		this.holder = holder;
	}

	@Override
	public final Object x() {
		MapViewWrapper holder = this.holder;
		LocationDisplay.AutoPanMode autoPanMode = LocationDisplay.AutoPanMode.RECENTER;
		// Fails with NullPointerException before the map view is touched if no wrapper was
		// supplied.
		Objects.requireNonNull(holder);
		d1_2.h(autoPanMode, "autoPanMode");
		holder.mapView.getLocationDisplay().setAutoPanMode(autoPanMode);
		return t_2.a;
	}
}
