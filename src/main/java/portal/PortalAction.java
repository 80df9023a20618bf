/*
 * The only portal action is a request to open a URL, and its constructor rejects a null url.
 */
package portal;

import kotlin.jvm.internal.Intrinsics;

import mvi.Action;

public abstract class PortalAction implements Action {

    public static final class OpenUrl extends PortalAction {
        public final String url;

        public OpenUrl(final String url) {
            Intrinsics.checkNotNullParameter(url, "url");
            this.url = url;
        }
    }
}
