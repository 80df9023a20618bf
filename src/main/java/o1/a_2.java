package o1;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;

/**
 * R8 name of androidx.compose.ui.Alignment; a_3 holds its Companion's alignments under R8's
 * letters (in the Companion's order, the ones the app uses).
 */
public final class a_2 {
    public static final class a_3 {
        public static final Alignment.Companion a = Alignment.Companion;
        public static final BiasAlignment b = (BiasAlignment) Alignment.Companion.getTopStart();
        public static final BiasAlignment c = (BiasAlignment) Alignment.Companion.getTopEnd();
        public static final BiasAlignment d = (BiasAlignment) Alignment.Companion.getCenterStart();
        public static final BiasAlignment e = (BiasAlignment) Alignment.Companion.getCenter();
        public static final BiasAlignment f = (BiasAlignment) Alignment.Companion.getCenterEnd();
        public static final BiasAlignment.Vertical g = (BiasAlignment.Vertical) Alignment.Companion.getTop();
        public static final BiasAlignment.Vertical h = (BiasAlignment.Vertical) Alignment.Companion.getCenterVertically();
        public static final BiasAlignment.Vertical i = (BiasAlignment.Vertical) Alignment.Companion.getBottom();
        public static final BiasAlignment.Horizontal j = (BiasAlignment.Horizontal) Alignment.Companion.getStart();
        public static final BiasAlignment.Horizontal k = (BiasAlignment.Horizontal) Alignment.Companion.getCenterHorizontally();
        public static final BiasAlignment.Horizontal l = (BiasAlignment.Horizontal) Alignment.Companion.getEnd();
    }
}
