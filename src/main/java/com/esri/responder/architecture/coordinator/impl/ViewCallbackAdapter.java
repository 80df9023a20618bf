/*
 * Adapts a View-taking callback to an untyped Function1. invoke casts its argument to View,
 * forwards it to the wrapped listener and returns Unit.
 */
package com.esri.responder.architecture.coordinator.impl;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ViewCallbackAdapter extends Lambda implements Function1 {
    public final Function1<View, Unit> listener;

    public ViewCallbackAdapter(Function1<? super View, Unit> listener) {
        super(1);
        this.listener = (Function1<View, Unit>) listener;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a View throws ClassCastException here.
        View it = (View) obj;
        this.listener.invoke(it);
        return Unit.INSTANCE;
    }
}
