package b1;

import androidx.compose.ui.graphics.vector.ImageVector;

/** The Filled.Delete icon once built (material-icons' cache, filled by PhotoPickerSingletons' inlined getter). */
public final class DeleteIconCache {
    public static ImageVector cache;
}
