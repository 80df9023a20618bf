package com.esri.arcgisruntime.internal.security;

import com.esri.arcgisruntime.internal.io.handler.request.o_2;

/* R8 name of an SDK-internal type that no first-commit file declares, only the member that
 * app/callbacks/DelegatingCallback calls: the receiver of a request step's parameters. Nothing in
 * the app creates one, so no step reaches it. */
public final class j_2 {
    private j_2() {
    }

    public static void d(j_2 target, o_2.a_2 params) {
    }
}
