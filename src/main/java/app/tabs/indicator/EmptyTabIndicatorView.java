/*
 * A View with only the context constructor and no drawing or layout of its own.
 */
package app.tabs.indicator;

import android.content.Context;
import android.view.View;

public final class EmptyTabIndicatorView extends View {
    public EmptyTabIndicatorView(Context context) {
        super(context);
    }
}
