/*
 * Holds one route tracker event, its target runner and a kind number as a Runnable. When run, it
 * delivers the event, casting the stored target and event to the types the kind selects.
 */
package com.esri.arcgisruntime.navigation;

import java.util.EventObject;

public final class g_2 implements Runnable {

    public final int a;
    public final Object b;
    public final EventObject c;

    public g_2(Object target, EventObject event, int eventKind) {
        this.a = eventKind;
        this.b = target;
        this.c = event;
    }

    @Override
    public final void run() {
        // Kind 0 delivers a reroute-completed event; every other value, not only 1, delivers a
        // tracking-status-changed event, and mismatched objects throw ClassCastException.
        switch (a) {
            case 0:
                RouteTracker.RerouteCompletedRunner.deliver((RouteTracker.RerouteCompletedRunner) b,
                    (RouteTracker.RerouteCompletedEvent) c);
                break;

            default:
                RouteTracker.TrackingStatusChangedRunner.deliver((RouteTracker.TrackingStatusChangedRunner) b,
                    (RouteTracker.TrackingStatusChangedEvent) c);
        }
    }
}
