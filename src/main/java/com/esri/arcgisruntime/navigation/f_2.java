/*
 * Holds one route tracker event, its target runner and a kind number as a Runnable. When run, it
 * delivers the event, casting the stored target and event to the runner and event types that the
 * kind selects.
 */
package com.esri.arcgisruntime.navigation;

import java.util.EventObject;

public final class f_2 implements Runnable {

    public final int a;
    public final Object b;
    public final EventObject c;

    public f_2(Object target, EventObject event, int eventKind) {
        this.a = eventKind;
        this.b = target;
        this.c = event;
    }

    @Override
    public final void run() {
        // Kind 0 goes to the voice guidance runner and any other value to the reroute-started
        // runner; a target or event of the wrong type for the kind fails with ClassCastException.
        switch (a) {
            case 0:
                RouteTracker.NewVoiceGuidanceRunner.deliver((RouteTracker.NewVoiceGuidanceRunner) b,
                    (RouteTracker.NewVoiceGuidanceEvent) c);
                break;

            default:
                RouteTracker.RerouteStartedRunner.deliver((RouteTracker.RerouteStartedRunner) b,
                    (RouteTracker.RerouteStartedEvent) c);
        }
    }
}
