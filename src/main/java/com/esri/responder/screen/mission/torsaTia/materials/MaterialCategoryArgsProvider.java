/*
 * Builds the Koin parameters for the materials screen. The holder has one slot: a MaterialType
 * enum parsed from the MATERIAL_CATEGORY_TYPE argument of the view.
 */
package com.esri.responder.screen.mission.torsaTia.materials;

import androidx.compose.ui.platform.s_2;

import org.koin.core.parameter.ParametersHolderKt;

import category.MaterialCategory;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import navigation.Destinations;

public final class MaterialCategoryArgsProvider extends Lambda implements Function0 {

    public final MaterialsView view;

    public MaterialCategoryArgsProvider(MaterialsView view) {
        super(0);
        this.view = view;
    }

    @Override
    public final Object invoke() {
        // Unlike the id-based providers, nothing here checks getArguments() for null. Enum valueOf
        // succeeds only when the stored string exactly matches a constant name; otherwise it
        // throws IllegalArgumentException.
        return ParametersHolderKt.parametersOf(new Object[]{MaterialCategory.MaterialType.valueOf(s_2.o(view.getArguments(), Destinations.ArgumentKeys.MATERIAL_CATEGORY_TYPE))});
    }
}
