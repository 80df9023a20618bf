/*
 * One-argument callback run with a Mission. In offline mode it shows an error dialog on the view's
 * activity with the map-area-unavailable title and message and an OK button, then stops. Otherwise
 * it navigates the MainCoordinator to MAP_AREAS with the mission's id in a Bundle under
 * "missionId". Both the ViewState and the view are the ones given at construction.
 */
package app.obronor;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.attachments.ViewUtilsKt;
import app.obronor.ObroNorModel.ViewState;
import app.mission.model.Mission;
import kotlin.jvm.internal.Intrinsics;
import com.esri.responder.architecture.coordinator.impl.MainCoordinator;
import com.esri.responder.elevenone.R;
import com.esri.responder.screen.map.obroNor.ObroNorView;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import navigation.Destinations;
import kotlin.jvm.internal.Lambda;

public final class MissionSelectHandler extends Lambda implements Function1 {
    public final ViewState viewModel;
    public final ObroNorView obroNorView;

    public MissionSelectHandler(ViewState viewModel, ObroNorView obroNorView) {
        super(1);
        this.viewModel = viewModel;
        this.obroNorView = obroNorView;
    }

    @Override
    public final Object invoke(Object o) {
        Mission mission = (Mission) o;
        Intrinsics.checkNotNullParameter(mission, "mission");
        // The flag comes from the ViewState object held since construction, so a newer ViewState
        // created elsewhere does not affect this check.
        if (this.viewModel.isOfflineMode) {
            // requireActivity throws IllegalStateException when the fragment is not attached to an
            // activity.
            FragmentActivity requireActivity = this.obroNorView.requireActivity();
            String title = this.obroNorView.getString(R.string.mission_map_area_unavailable_dialog_title);
            String message = this.obroNorView.getString(R.string.mission_map_area_unavailable_dialog_message);
            // Only the message is null-checked; the title and button text go to showErrorDialog as
            // returned.
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.missi…available_dialog_message)");
            ViewUtilsKt.showErrorDialog(requireActivity, title, message, this.obroNorView.getString(R.string.ok_string));
            return Unit.INSTANCE;
        }
        MainCoordinator instance = MainCoordinator.instance;
        navigation.Navigator.Destination maps_into_full_screen = Destinations.MAP_AREAS;
        Bundle bundle = new Bundle();
        // Same destination and key as MapAreaSelectHandler, but the id comes from Mission.getId
        // instead of an area's missionId.
        bundle.putString("missionId", mission.getId());
        instance.navigate(maps_into_full_screen, bundle);
        return Unit.INSTANCE;
    }
}
