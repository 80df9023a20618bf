/*
 * The MVI actions for the portal login screen. LoadPortal and RetryPortal each carry a portal URL
 * that is checked for null when the action is built. The two have the same shape and differ only
 * by type.
 */
package app.portal3;

import mvi.Action;

import kotlin.jvm.internal.Intrinsics;

public abstract class PortalAction implements Action {
    final public static class LoadPortal extends PortalAction {
        public final String portalUrl;

        public LoadPortal(String portalUrl) {
            super();
            Intrinsics.checkNotNullParameter(portalUrl, "portalUrl");
            this.portalUrl = portalUrl;
        }
    }

    final public static class RetryPortal extends PortalAction {
        public final String portalUrl;

        public RetryPortal(String portalUrl) {
            super();
            Intrinsics.checkNotNullParameter(portalUrl, "portalUrl");
            this.portalUrl = portalUrl;
        }
    }
}
