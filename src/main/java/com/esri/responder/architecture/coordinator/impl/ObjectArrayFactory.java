/*
 * Creates an empty Object array with one slot for each source Flow given at construction. Each
 * invoke returns a fresh array, so no two callers share one.
 */
package com.esri.responder.architecture.coordinator.impl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ObjectArrayFactory extends Lambda<Object[]> implements Function0<Object[]> {
    public final kotlinx.coroutines.flow.Flow<?>[] items;

    public ObjectArrayFactory(kotlinx.coroutines.flow.Flow<?>[] sources) {
        super(0);
        this.items = sources;
    }

    @Override
    public final Object[] invoke() {
        return new Object[this.items.length];
    }
}
