package s0;

import androidx.compose.foundation.layout.Arrangement;

/** R8 name of androidx.compose.foundation.layout.Arrangement: b = Start, d = Top, f = Center. */
public final class f_2 {
    public static final Arrangement.Horizontal b = Arrangement.INSTANCE.getStart();
    public static final Arrangement.Vertical d = Arrangement.INSTANCE.getTop();
    public static final Arrangement.HorizontalOrVertical f = Arrangement.INSTANCE.getCenter();
}
