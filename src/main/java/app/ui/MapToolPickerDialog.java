/*
 * Shows a full-screen bottom sheet of six map tool rows and turns a tap on a row into one action.
 * Each row is bound through bindRow to an ActionClickListener of kind 0, which runs the row's
 * action only when the view model's map has loaded and otherwise toasts the unavailable text. A
 * row action first dismisses the dialog, then calls runToolAction with its code, 1 to 6. Codes 1
 * and 2 send a share event to the location tracker's items loader, and codes 3 to 6 navigate
 * through MainCoordinator.instance to the basemap, layers, measure or bookmarks destination.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.mission.map.NorneToItemsView;
import app.mission.map.ShareEvent;
import navigation.Destinations;
import app.coordinator.CoordinatorBridge;

import com.esri.arcgisruntime.internal.security.ViewClickDispatcher;
import com.esri.responder.architecture.coordinator.impl.MainCoordinator;
import com.esri.responder.elevenone.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import java.util.Objects;

import norneto.MapRefreshViewModel;

import kotlin.Unit;

import app.text.d1_2;

public final class MapToolPickerDialog extends BottomSheetDialog {

    /**
     * Copied into a fresh bundle under the "missionId" key each time a layers, measure or
     * bookmarks action runs.
     */
    public final String missionId;
    /**
     * Provides both the map controller whose load state the rows check and the location tracker
     * that codes 1 and 2 dispatch to.
     */
    public final MapRefreshViewModel viewModel;

    /**
     * Holds 0, a value that runToolAction rejects by throwing, so it is not a usable action code.
     */
    public static final int NO_ACTION;

    static {
        NO_ACTION = 0;
    }

    /**
     * Maps an action code to its effect: 1 dispatches a clear-all event, 2 a default change event,
     * 3 opens the basemap, 4 layers, 5 measure and 6 bookmarks; any other nonzero code, negative
     * ones included, does nothing.
     */
    public static final void runToolAction(MapToolPickerDialog dialog, int i) {
        Objects.requireNonNull(dialog);
        if (i == 0) {
            // throw null raises a NullPointerException, so code 0 is rejected outright rather than
            // ignored.
            throw null;
        }
        // Shifts the code to zero-based so each branch tests i2; for example, code 5 gives i2 = 4,
        // which selects MEASURE.
        int i2 = i - 1;
        NorneToItemsView norneToItemsView;
        ShareEvent shareEvent;
        if (i2 != 0) {
            if (i2 != 1) {
                if (i2 != 2) {
                    // Layers, measure and bookmarks share the tail below: each branch only picks
                    // the destination, then one bundle with the mission id is built and navigated
                    // once.
                    MainCoordinator coordinator;
                    Destinations destinations;
                    Bundle bundle;
                    String missionId;
                    if (i2 != 3) {
                        if (i2 != 4) {
                            if (i2 != 5) {
                                return;
                            }
                            coordinator = MainCoordinator.instance;
                            destinations = Destinations.BOOKMARKS;
                            bundle = new Bundle();
                            missionId = dialog.missionId;
                        } else {
                            coordinator = MainCoordinator.instance;
                            destinations = Destinations.MEASURE;
                            bundle = new Bundle();
                            missionId = dialog.missionId;
                        }
                    } else {
                        coordinator = MainCoordinator.instance;
                        destinations = Destinations.LAYERS;
                        bundle = new Bundle();
                        missionId = dialog.missionId;
                    }
                    bundle.putString("missionId", missionId);
                    coordinator.navigate(destinations, bundle);
                    return;
                } else {
                    // Basemap navigation goes through CoordinatorBridge.Forwarder with a null
                    // bundle, so no mission id reaches that destination.
                    CoordinatorBridge.Forwarder.dispatch(MainCoordinator.instance, Destinations.BASEMAP, null, 2, null);
                    return;
                }
            } else {
                norneToItemsView = dialog.viewModel.locationTracker;
                // Without a location tracker, codes 1 and 2 return silently; the row action has
                // already dismissed the dialog, so the tap just closes it.
                if (norneToItemsView == null) {
                    return;
                }
                shareEvent = new ShareEvent.DefaultChange(false, 1, null);
            }
        } else {
            norneToItemsView = dialog.viewModel.locationTracker;
            if (norneToItemsView == null) {
                return;
            }
            shareEvent = new ShareEvent.ClearAll(false, 1, null);
        }
        norneToItemsView.getItemsLoader().dispatch(shareEvent);
    }


    /**
     * Builds the view and binds every row before setContentView, so the sheet is fully wired when
     * first shown.
     */
    public MapToolPickerDialog(Context context, String missionId, MapRefreshViewModel vm) {
        super(context, R.style.ResponderBackgroundStyle_Dialog_FullScreen);
        d1_2.h(vm, "vm");
        this.missionId = missionId;
        this.viewModel = vm;
        View view = getLayoutInflater().inflate(R.layout.mission_map_tool_picker_layout, null);
        view.setOnClickListener(new ViewClickDispatcher(this, 1));
        setOnShowListener(BottomSheetShowListener.INSTANCE);
        LinearLayout memberExtentLayout = (LinearLayout) view.findViewById(R.id.map_tool_picker_member_extent_layout);
        d1_2.g(memberExtentLayout, "map_tool_picker_member_extent_layout");
        // Every row gets R.string.unavailable as its message, toasted when the row is tapped
        // before the map has loaded.
        String memberExtentText = context.getString(R.string.unavailable);
        d1_2.g(memberExtentText, "context.getString(R.string.unavailable)");
        // One local Function0 class per row, each closing the dialog before running its code;
        // because dismissing comes first, the sheet closes even when runToolAction just returns.
        final class DismissMissionExtentAction extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public final Unit invoke() {
                MapToolPickerDialog.this.dismiss();
                // The member extent row maps to code 1, the clear-all share event.
                MapToolPickerDialog.runToolAction(MapToolPickerDialog.this, 1);
                return Unit.INSTANCE;
            }

            public DismissMissionExtentAction() {
                super(0);
            }
        }
        bindRow(memberExtentLayout, memberExtentText, new DismissMissionExtentAction());
        LinearLayout taskLayout = (LinearLayout) view.findViewById(R.id.map_tool_picker_task_extent_layout);
        d1_2.g(taskLayout, "map_tool_picker_task_extent_layout");
        String taskExtentText = context.getString(R.string.unavailable);
        d1_2.g(taskExtentText, "context.getString(R.string.unavailable)");
        final class DismissTaskExtentAction extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public final Unit invoke() {
                MapToolPickerDialog.this.dismiss();
                // The task extent row maps to code 2, the default change share event.
                MapToolPickerDialog.runToolAction(MapToolPickerDialog.this, 2);
                return Unit.INSTANCE;
            }

            public DismissTaskExtentAction() {
                super(0);
            }
        }
        bindRow(taskLayout, taskExtentText, new DismissTaskExtentAction());
        LinearLayout basemapLayout = (LinearLayout) view.findViewById(R.id.map_tool_picker_basemap_layout);
        d1_2.g(basemapLayout, "map_tool_picker_basemap_layout");
        String basemapText = context.getString(R.string.unavailable);
        d1_2.g(basemapText, "context.getString(R.string.unavailable)");
        final class DismissBasemapAction extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public final Unit invoke() {
                MapToolPickerDialog.this.dismiss();
                MapToolPickerDialog.runToolAction(MapToolPickerDialog.this, 3);
                return Unit.INSTANCE;
            }

            public DismissBasemapAction() {
                super(0);
            }
        }
        bindRow(basemapLayout, basemapText, new DismissBasemapAction());
        LinearLayout layersLayout = (LinearLayout) view.findViewById(R.id.map_tool_picker_layers_layout);
        d1_2.g(layersLayout, "map_tool_picker_layers_layout");
        String layersText = context.getString(R.string.unavailable);
        d1_2.g(layersText, "context.getString(R.string.unavailable)");
        final class DismissLayersAction extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public final Unit invoke() {
                MapToolPickerDialog.this.dismiss();
                MapToolPickerDialog.runToolAction(MapToolPickerDialog.this, 4);
                return Unit.INSTANCE;
            }

            public DismissLayersAction() {
                super(0);
            }
        }
        bindRow(layersLayout, layersText, new DismissLayersAction());
        LinearLayout measureLayout = (LinearLayout) view.findViewById(R.id.map_tool_picker_measure_layout);
        d1_2.g(measureLayout, "map_tool_picker_measure_layout");
        String measureText = context.getString(R.string.unavailable);
        d1_2.g(measureText, "context.getString(R.string.unavailable)");
        final class DismissMeasureAction extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public final Unit invoke() {
                MapToolPickerDialog.this.dismiss();
                MapToolPickerDialog.runToolAction(MapToolPickerDialog.this, 5);
                return Unit.INSTANCE;
            }

            public DismissMeasureAction() {
                super(0);
            }
        }
        bindRow(measureLayout, measureText, new DismissMeasureAction());
        LinearLayout bookmarksLayout = (LinearLayout) view.findViewById(R.id.map_tool_picker_bookmarks_layout);
        d1_2.g(bookmarksLayout, "map_tool_picker_bookmarks_layout");
        String bookmarksText = context.getString(R.string.unavailable);
        d1_2.g(bookmarksText, "context.getString(R.string.unavailable)");
        final class DismissBookmarksAction extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public final Unit invoke() {
                MapToolPickerDialog.this.dismiss();
                MapToolPickerDialog.runToolAction(MapToolPickerDialog.this, 6);
                return Unit.INSTANCE;
            }

            public DismissBookmarksAction() {
                super(0);
            }
        }
        bindRow(bookmarksLayout, bookmarksText, new DismissBookmarksAction());
        setContentView(view);
    }

    /**
     * Wraps the action in an ActionClickListener of kind 0 with the dialog as first, the action as
     * second and the message as third, which matches the casts kind 0 makes in onClick; any
     * earlier click listener on the view is replaced.
     */
    public final void bindRow(View view, String str, Function0<Unit> function0) {
        view.setOnClickListener(new ActionClickListener(this, function0, str, 0));
    }

}
