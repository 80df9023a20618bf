package app.ui.boxlayout;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;

/** R8 name of androidx.compose.foundation.layout.RowScopeInstance: a = INSTANCE. */
public final class m1_2 {
    public static final RowScope a = RowScopeInstance.INSTANCE;
}
