/*
 * Serves three different screens with one click listener, choosing the behaviour from kind and
 * reading its three Object slots as that behaviour's arguments. Kind 0 runs a map tool row's
 * action only once the map has loaded. Kind 1 forwards a long click on an attachment item, and any
 * other kind requests an offline map area update and resets that item's progress bar.
 */
package app.ui;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

import app.attachment.AttachmentAdapter;
import app.attachments.ViewUtilsKt;
import app.entity.data.Attachment;
import app.map.ArcGISMapWrapper;
import app.map.MapViewWrapper;
import app.obronor.ObroNorModel;
import app.obronor.MapItemAdapter;

import com.esri.responder.elevenone.R;

import app.text.d1_2;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Decides how first, second and third are cast in onClick; if kind and the objects passed do
     * not match, the click fails with ClassCastException.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                MapToolPickerDialog toolPickerDialog = (MapToolPickerDialog) this.first;
                kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) this.second;
                String message = (String) this.third;

                d1_2.h(toolPickerDialog, "this$0");
                d1_2.h(onClick, "$onClick");
                d1_2.h(message, "$message");

                MapViewWrapper mapViewWrapper = toolPickerDialog.viewModel.locationController;
                // Ready only when a location controller exists and its map's load state is LOADED;
                // a missing controller counts as not ready.
                boolean ready = mapViewWrapper != null
                        && mapViewWrapper.getMapWrapper().getLoadState().getValue() == ArcGISMapWrapper.LoadState.LOADED;

                if (ready) {
                    onClick.invoke();
                } else {
                    // Otherwise the row's message, supplied by bindRow, is shown as a toast and
                    // the action is skipped.
                    ViewUtilsKt.showToastOnUi(message);
                }
                break;

            case 1:
                AttachmentAdapter adapter = (AttachmentAdapter) this.first;
                View itemView = (View) this.second;
                Attachment data = (Attachment) this.third;

                d1_2.g(itemView, "");

                AttachmentAdapter.onItemLongClick(adapter, itemView, data);
                break;

            default:
                MapItemAdapter mapItemAdapter = (MapItemAdapter) this.first;
                ObroNorModel.ViewState.MapItem.OfflineMapItem offlineMapItem = (ObroNorModel.ViewState.MapItem.OfflineMapItem) this.second;
                View progressBarView = (View) this.third;
                int onBindViewHolder = MapItemAdapter.OfflineMapViewHolder.viewType;

                d1_2.h(mapItemAdapter, "this$0");
                d1_2.h(offlineMapItem, "$item");
                d1_2.h(progressBarView, "$this_apply");

                mapItemAdapter.onOnlineMapUpdate.invoke(offlineMapItem.offlineMapArea);
                ((ContentLoadingProgressBar) progressBarView.findViewById(R.id.downloadable_item_progressBar)).setProgress(0);
                break;
        }
    }

    /**
     * kind comes last in the arguments even though it picks the behaviour; the three objects go to
     * first, second and third in that order.
     */
    public ActionClickListener(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

}
