/*
 * Click listener that closes a bottom sheet and opens the location selector, passing the mission
 * id, a fixed result key and, when one was given, an initial location in the navigation bundle.
 */
package app.attachments;

import android.os.Bundle;
import android.view.View;

import app.entity.data.Location2;
import navigation.Destinations;
import com.esri.responder.architecture.coordinator.impl.MainCoordinator;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class LocationResultClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final String missionId;
    public final String resultKey;
    public final Location2 location;

    public LocationResultClickListener(BottomSheetDialog dialog, String missionId, Location2 location) {
        this.dialog = dialog;
        this.missionId = missionId;
        // Every instance sends this same result key; the constructor takes no key from the caller.
        this.resultKey = "ReportFormViewLocationResult";
        this.location = location;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("missionId", missionId);
        bundle.putString("resultKey", resultKey);
        // A null location is left out of the bundle entirely instead of being stored under the
        // key.
        if (location != null) {
            bundle.putParcelable("location", location);
        }
        MainCoordinator.INSTANCE.navigate(Destinations.LOCATION_SELECTOR, bundle);
    }
}
