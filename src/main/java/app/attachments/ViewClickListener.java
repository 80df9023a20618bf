/*
 * Click listener whose three object slots are read according to the type code. Types 0 and 1 close
 * a bottom sheet and use the last known location, type 2 selects a material download item, and any
 * other type reports a task status choice and closes the status dialog. Callers must pass objects
 * of the types their branch casts to, or onClick fails with a ClassCastException.
 */
package app.attachments;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

import app.config.JsonCodec;
import app.materials.ui.MaterialItemAdapter;
import app.materials.ui.MaterialsModel;
import app.mission.model.Task;
import navigation.Destinations;
import app.screen.taskdetails.TaskStatusSelectDialog;
import com.esri.responder.architecture.coordinator.impl.MainCoordinator;
import com.esri.responder.elevenone.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ViewClickListener implements View.OnClickListener {
    public final Object target;
    public final Object context;
    public final Object payload;
    public final int type;

    public ViewClickListener(Object target, Object context, Object payload, int type) {
        this.target = target;
        this.context = context;
        this.payload = payload;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                BottomSheetDialog sheetDialog = (BottomSheetDialog) target;
                Activity activity = (Activity) context;
                Bundle resultDestinationArgs = (Bundle) payload;

                sheetDialog.dismiss();
                // The location is read from JsonCodec.typeAdapters at click time; when none is
                // stored, a toast is shown instead of navigating.
                Location selectedLocation = JsonCodec.typeAdapters.lastLocation;
                if (selectedLocation != null) {
                    // resultArgs, with the location added as a geo point under "location", is also
                    // the value the Destinations target is obtained from before navigating.
                    Bundle resultArgs = androidx.compose.ui.platform.s_2.p(resultDestinationArgs);
                    resultArgs.putParcelable("location", LocationUtilsKt.toGeoPoint(selectedLocation));
                    MainCoordinator.INSTANCE.navigate((Destinations) androidx.compose.ui.platform.s_2.q(resultArgs), resultArgs);
                } else {
                    String string = activity.getString(R.string.eaf_no_location_snackbar_message);
                    ViewUtilsKt.showToastOnUi(string);
                }
                break;
            }
            case 1: {
                BottomSheetDialog sheetDialog = (BottomSheetDialog) target;
                Activity activity = (Activity) context;
                // Type 1 hands the geo point to a callback instead of navigating, with the same
                // toast when no location is known.
                kotlin.jvm.functions.Function1 onUserLocationResult = (kotlin.jvm.functions.Function1) payload;

                sheetDialog.dismiss();
                Location selectedLocation = JsonCodec.typeAdapters.lastLocation;
                if (selectedLocation != null) {
                    onUserLocationResult.invoke(LocationUtilsKt.toGeoPoint(selectedLocation));
                } else {
                    String string = activity.getString(R.string.eaf_no_location_snackbar_message);
                    ViewUtilsKt.showToastOnUi(string);
                }
                break;
            }
            case 2: {
                final MaterialItemAdapter adapter = (MaterialItemAdapter) target;
                final MaterialsModel.MaterialItemState item = (MaterialsModel.MaterialItemState) context;
                final View itemView = (View) payload;

                // Type 2 passes the item's material to the adapter's selection callback, then
                // resets that row's progress bar to 0.
                adapter.onSelect.invoke(item.material);
                ((ContentLoadingProgressBar) itemView.findViewById(R.id.downloadable_item_progressBar)).setProgress(0);
                break;
            }
            default: {
                // Any other type reports the chosen status first, then closes the status dialog.
                kotlin.jvm.functions.Function1 onStatusSelected = (kotlin.jvm.functions.Function1) target;
                Task.Status status = (Task.Status) context;
                TaskStatusSelectDialog statusDialog = (TaskStatusSelectDialog) payload;

                onStatusSelected.invoke(status);
                statusDialog.dismiss();
                break;
            }
        }
    }
}
