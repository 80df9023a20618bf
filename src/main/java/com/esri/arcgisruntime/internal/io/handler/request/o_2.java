package com.esri.arcgisruntime.internal.io.handler.request;

/* R8 names of two SDK-internal types that no first-commit file declares, only the members that
 * app/callbacks/DelegatingCallback reads: a_2, what a request step hands its listener, and b_2,
 * that listener. Nothing in the app creates either. */
public final class o_2 {
    private o_2() {
    }

    public static final class a_2 {
    }

    public interface b_2 {
        void a(a_2 params);
    }
}
