package i7;

import android.graphics.Bitmap;
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.ImageBitmap;

/** R8 name of androidx.compose.ui.graphics.AndroidImageBitmap_androidKt: b = asImageBitmap. */
public final class c_2 {
    public static ImageBitmap b(Bitmap bitmap) {
        return AndroidImageBitmap_androidKt.asImageBitmap(bitmap);
    }
}
