/*
 * Defines the states a sketch can report as Action values. Cleared, finished and idle are shared
 * singletons. The other states carry a count, an error, a point, a polyline or a shape fit. The
 * point, the polyline and the error message are checked non-null when built, and invalidFields is
 * not checked.
 */
package app.chat.sketch;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polyline;

import java.util.Set;

import mvi.Action;

import kotlin.jvm.internal.Intrinsics;


public abstract class SketchState implements Action {

    /**
     * ClearedState carries no data, so callers can share instance rather than building new
     * objects.
     */
    public static final class ClearedState extends SketchState {
        public static final ClearedState instance = new ClearedState();
    }

    public static final class CountState extends SketchState {
        public final int count;
        public CountState(int count) {
            this.count = count;
        }
    }

    public static final class ErrorState extends SketchState {
        public final Set<String> invalidFields;
        public final String message;
        /**
         * message must be non-null or the check throws; invalidFields may be null, since nothing
         * checks it.
         */
        public ErrorState(String message, Set<String> invalidFields) {
            super();
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
            this.invalidFields = invalidFields;
        }
    }

    public static final class FinishedState extends SketchState {
        public static final FinishedState instance = new FinishedState();
    }

    public static final class IdleState extends SketchState {
        public static final IdleState instance = new IdleState();
    }


    public static final class PointState extends SketchState {
        public final Point point;

        public PointState(Point point) {
            super();
            Intrinsics.checkNotNullParameter(point, "point");
            this.point = point;
        }
    }

    public static final class PolylineState extends SketchState {
        public final Polyline polyline;

        public PolylineState(Polyline drawing) {
            super();
            Intrinsics.checkNotNullParameter(drawing, "drawing");
            polyline = drawing;
        }
    }

    public static final class ShapeFitState extends SketchState {
        public final int shapeFit;

        /**
         * Any nonzero int passes, including negatives or values above 3; only 0 reaches the check
         * as null and throws.
         */
        public ShapeFitState(int shapeFit) {
            super();
            // The shape is an int-kept enum (1..3); 0 stands for none, which a fit may not be.
            Intrinsics.checkNotNullParameter(shapeFit == 0 ? null : shapeFit, "shapeFit");
            this.shapeFit = shapeFit;
        }
    }
}
