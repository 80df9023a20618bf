/*
 * Builds the Koin parameters for the ArcGIS project materials screen from the view's arguments.
 * The first slot holds the mission id from MISSION_ID; the second holds a MaterialType parsed from
 * MATERIAL_CATEGORY_TYPE.
 */
package com.esri.responder.screen.mission.torsaTia.arcgisProject;

import androidx.compose.ui.platform.s_2;

import org.koin.core.parameter.ParametersHolderKt;

import category.MaterialCategory;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import navigation.Destinations;

public final class MaterialsArcGISProjectArgsProvider extends Lambda implements Function0 {

    public final MaterialsArcGISProjectView view;

    public MaterialsArcGISProjectArgsProvider(MaterialsArcGISProjectView view) {
        super(0);
        this.view = view;
    }

    @Override
    public final Object invoke() {
        // The mission id slot becomes null when getArguments() returns null, but the MaterialType
        // slot is computed either way. Enum valueOf requires the stored string to equal a constant
        // name exactly, or it throws IllegalArgumentException and no parameters are built.
        return ParametersHolderKt.parametersOf(new Object[]{view.getArguments() != null ? s_2.o(view.getArguments(), Destinations.ArgumentKeys.MISSION_ID) : null, MaterialCategory.MaterialType.valueOf(s_2.o(view.getArguments(), Destinations.ArgumentKeys.MATERIAL_CATEGORY_TYPE))});
    }
}
