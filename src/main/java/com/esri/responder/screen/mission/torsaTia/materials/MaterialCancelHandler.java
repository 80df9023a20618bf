/*
 * Wraps a materials view in a one-argument callback. Each Material passed in is null-checked and
 * then dispatched as an ItemMoved event.
 */
package com.esri.responder.screen.mission.torsaTia.materials;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.materials.ui.MaterialsUiEvent;

import app.mission.model.Material;

public final class MaterialCancelHandler extends Lambda implements Function1 {

    /**
     * The view that receives every event, fixed at construction.
     */
    public final MaterialsView view;

    public MaterialCancelHandler(MaterialsView view) {
        super(1);
        this.view = view;
    }

    @Override
    public final Object invoke(Object o) {
        Material it = (Material) o;
        // A null Material throws here, so no event is built from it.
        Intrinsics.checkNotNullParameter(it, "it");
        // Each call wraps the same Material instance in a new ItemMoved event.
        view.dispatch(new MaterialsUiEvent.ItemMoved(it));
        return Unit.INSTANCE;
    }
}
