/*
 * Builds the Koin parameters for the materials category screen. The holder has one slot: the
 * mission id taken from the view's arguments under MISSION_ID.
 */
package com.esri.responder.screen.mission.torsaTia.category;

import androidx.compose.ui.platform.s_2;

import org.koin.core.parameter.ParametersHolderKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import navigation.Destinations;

public final class MaterialsCategoryArgsProvider extends Lambda implements Function0 {

    /**
     * Set once in the constructor and read on every invocation.
     */
    public final MaterialsCategoryView view;

    public MaterialsCategoryArgsProvider(MaterialsCategoryView view) {
        super(0);
        this.view = view;
    }

    @Override
    public final Object invoke() {
        // When getArguments() returns null, the slot holds null instead of the call throwing, so
        // index 0 may be null.
        return ParametersHolderKt.parametersOf(new Object[]{view.getArguments() != null ? s_2.o(view.getArguments(), Destinations.ArgumentKeys.MISSION_ID) : null});
    }
}
