package s0;

import androidx.compose.foundation.layout.Arrangement;

/** R8 name of androidx.compose.foundation.layout.Arrangement: b = Start, d = Top. */
public final class f_2 {
    public static final Arrangement.Horizontal b = Arrangement.INSTANCE.getStart();
    public static final Arrangement.Vertical d = Arrangement.INSTANCE.getTop();
}
