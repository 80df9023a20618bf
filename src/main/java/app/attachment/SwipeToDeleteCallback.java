/*
 * Drives swipe-to-delete on a RecyclerView. It disables drag, optionally enables left and right
 * swipes, and paints a red band with a white trash icon under the row while it slides. When a
 * swipe completes, it reports the swiped row's adapter position to a callback.
 */
package app.attachment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

import com.esri.responder.elevenone.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/* compiled from: SwipeToDeleteCallBack.kt */
public final class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {
    public final Context context;
    /**
     * Receives the adapter position of each swiped row.
     */
    public final Function1<Integer, Unit> onSwipe;
    public final Class<?> viewHolderClass;

    // Bits of flags select the defaults: 0x10 enables left/right swipe, 4 drops the view holder class.
    public SwipeToDeleteCallback(Context context, Function1 function1, Class cls, int flags) {
        // 12 is ItemTouchHelper.LEFT (4) plus RIGHT (8). Drag directions are always 0, so flags
        // 0x14 gives both swipes and a null holder class.
        super(0, (flags & 0x10) != 0 ? 12 : 0);
        Class holderClass = (flags & 4) != 0 ? null : cls;
        this.context = context;
        this.onSwipe = function1;
        this.viewHolderClass = holderClass;
    }

    @Override
    public final void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float f, float f2, int i, boolean z) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        super.onChildDraw(c, recyclerView, viewHolder, f, f2, i, z);
        View view = viewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "viewHolder.itemView");
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(ContextCompat.getColor(this.context, R.color.red));
        Drawable icon = ContextCompat.getDrawable(this.context, R.drawable.ic_delete_trashcan);
        Intrinsics.checkNotNull(icon);
        icon.setTint(ContextCompat.getColor(this.context, R.color.white));
        // This vertical margin also serves as the icon's horizontal inset. With a 100 px row and a
        // 24 px icon it is 38, so the icon sits 38 px below the row top and 38 px in from the
        // row's edge.
        int height = (view.getHeight() - icon.getIntrinsicHeight()) / 2;
        int top = ((view.getHeight() - icon.getIntrinsicHeight()) / 2) + view.getTop();
        int intrinsicHeight = icon.getIntrinsicHeight() + top;
        // Positive dX means a rightward swipe: the icon sits at the left edge and the band runs
        // from the row's left to left plus dX. When dX is exactly 0, neither branch sets bounds.
        if (f > 0.0d) {
            icon.setBounds(view.getLeft() + height, top, view.getLeft() + height + icon.getIntrinsicWidth(), intrinsicHeight);
            int left2 = ((int) f) + view.getLeft();
            colorDrawable.setBounds(view.getLeft(), view.getTop(), left2, view.getBottom());
        } else if (f < 0.0d) {
            int right = (view.getRight() - height) - icon.getIntrinsicWidth();
            int right2 = view.getRight();
            icon.setBounds(right, top, right2 - height, intrinsicHeight);
            // dX is negative here, so right plus dX lies left of the right edge. At dX -60 on a
            // row ending at 500, the band spans 440 to 500.
            int right3 = ((int) f) + view.getRight();
            colorDrawable.setBounds(right3, view.getTop(), view.getRight(), view.getBottom());
        }
        colorDrawable.draw(c);
        icon.draw(c);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Returning false refuses every move, so rows are never reordered.
        return false;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // The direction is ignored. The position can be RecyclerView.NO_POSITION (-1) if the
        // holder no longer has an adapter position.
        this.onSwipe.invoke(viewHolder.getAdapterPosition());
    }
}
