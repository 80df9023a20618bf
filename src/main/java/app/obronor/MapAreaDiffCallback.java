/*
 * Two-argument Kotlin function over map list entries that returns Boolean true when both are the
 * same kind and differ by equals, and false for equal pairs or entries of different kinds.
 */
package app.obronor;

import app.obronor.ObroNorModel.ViewState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MapAreaDiffCallback extends Lambda implements Function2 {
    public final MapItemAdapter config;
    public final boolean strict;

    /**
     * Argument order is the strict flag first, then the adapter.
     */
    public MapAreaDiffCallback(boolean strict, MapItemAdapter mapItemAdapter) {
        super(2);
        this.strict = strict;
        this.config = mapItemAdapter;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        boolean changed = true;
        if ((a instanceof ViewState.MapItem.OnlineMapItem) && (b instanceof ViewState.MapItem.OnlineMapItem)) {
            if (Intrinsics.areEqual(a, b)) {
                changed = false;
            }
            return changed;
        } else if ((a instanceof ViewState.MapItem.OfflineMapItem) && (b instanceof ViewState.MapItem.OfflineMapItem)) {
            if (Intrinsics.areEqual(a, b)) {
                changed = false;
            }
            return changed;
        } else if ((a instanceof MapItemAdapter.ItemType) && (b instanceof MapItemAdapter.ItemType)) {
            // For ItemType pairs a strict callback on a readOnly adapter reports every pair as
            // different; e.g. strict true, readOnly true, equal values gives true. readOnly is
            // read at call time.
            return (this.strict && this.config.readOnly) || !Intrinsics.areEqual(a, b);
        } else {
            // Mixed kinds, such as an online item against an offline one, or anything else, give
            // false.
            return false;
        }
    }
}
