/*
 * Wraps a materials view in a zero-argument callback. Each call dispatches the shared Refresh
 * event.
 */
package com.esri.responder.screen.mission.torsaTia.materials;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.materials.ui.MaterialsUiEvent;

public final class MaterialsRefreshHandler extends Lambda implements Function0 {

    public final MaterialsView view;

    public MaterialsRefreshHandler(MaterialsView view) {
        // Arity 0 matches invoke taking no arguments.
        super(0);
        this.view = view;
    }

    @Override
    public final Object invoke() {
        // The same Refresh singleton is dispatched on every call, so repeated refreshes send
        // identical event instances.
        view.dispatch(MaterialsUiEvent.Refresh.INSTANCE);
        return Unit.INSTANCE;
    }
}
