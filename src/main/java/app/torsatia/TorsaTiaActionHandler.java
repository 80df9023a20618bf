/*
 * Handles materials actions and returns Unit for each one. Only CategorySelected does anything:
 * the ordinal of the category type chooses the destination and a type tag, which go into a Bundle
 * with the mission id and are sent through the main coordinator. Dismiss and any other action fall
 * through without navigating.
 */
package app.torsatia;

import android.os.Bundle;

import navigation.Destinations;

import com.esri.responder.architecture.coordinator.impl.MainCoordinator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Opens the materials of the selected category for the mission.
 */
public final class TorsaTiaActionHandler extends Lambda implements Function1 {
    /**
     * The missionId is read from this view state when the handler is invoked, not when it is
     * constructed.
     */
    public final MaterialsCategoryModel.ViewState missionHolder;

    public TorsaTiaActionHandler(MaterialsCategoryModel.ViewState missionHolder) {
        super(1);
        this.missionHolder = missionHolder;
    }

    @Override
    public final Object invoke(Object o) {
        MaterialsAction action = (MaterialsAction) o;
        Intrinsics.checkNotNullParameter(action, "action");
        if (action instanceof MaterialsAction.CategorySelected) {

                // Branches on ordinal position, not on the enum name. Ordinals 0 and 1 are tagged
                // IMAGE and DOCUMENT and go to FILE_MATERIALS; ordinals 2 and 3 are tagged
                // ARCGIS_SURVEY_123 and ARCGIS_QUICK_CAPTURE and go to APP_MATERIALS. Any other
                // ordinal navigates nowhere, and reordering the enum constants would change this
                // mapping.
                int ordinal = ((MaterialsAction.CategorySelected)action).category.type.ordinal();
                MainCoordinator coordinator;
                Destinations destination;
                Bundle bundle;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal == 3) {
                                coordinator = MainCoordinator.instance;
                                destination = Destinations.APP_MATERIALS;
                                bundle = new Bundle();
                                // Every branch builds a fresh Bundle with the same two keys,
                                // missionId and materialCategoryType, and the branches differ only
                                // in destination and tag.
                                bundle.putString("missionId", this.missionHolder.missionId);
                                bundle.putString("materialCategoryType", "ARCGIS_QUICK_CAPTURE");
                                coordinator.navigate(destination, bundle);
                            }
                        } else {
                            coordinator = MainCoordinator.instance;
                            destination = Destinations.APP_MATERIALS;
                            bundle = new Bundle();
                            bundle.putString("missionId", this.missionHolder.missionId);
                            bundle.putString("materialCategoryType", "ARCGIS_SURVEY_123");
                            coordinator.navigate(destination, bundle);
                        }
                    } else {
                        coordinator = MainCoordinator.instance;
                        destination = Destinations.FILE_MATERIALS;
                        bundle = new Bundle();
                        bundle.putString("missionId", this.missionHolder.missionId);
                        bundle.putString("materialCategoryType", "DOCUMENT");
                        coordinator.navigate(destination, bundle);
                    }
                } else {
                    coordinator = MainCoordinator.instance;
                    destination = Destinations.FILE_MATERIALS;
                    bundle = new Bundle();
                    bundle.putString("missionId", this.missionHolder.missionId);
                    bundle.putString("materialCategoryType", "IMAGE");
                    coordinator.navigate(destination, bundle);
                }

        }

        // Unit is returned even for unhandled actions, because the Function1 contract needs a
        // value.
        return Unit.INSTANCE;
    }
}
