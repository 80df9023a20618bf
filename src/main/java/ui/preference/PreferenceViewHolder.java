/*
 * Holds one preference row of a RecyclerView list. It caches the row's child views by id and keeps
 * the row's starting background and title text colors. The constructor looks up five known ids up
 * front, and findCachedView serves later lookups from the same SparseArray, searching the item
 * view only on a miss.
 */
package ui.preference;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.esri.responder.elevenone.R;

public final class PreferenceViewHolder extends RecyclerView.ViewHolder {
    public boolean isChecked;

    public boolean isPressed;

    /**
     * Capacity 4 is only a starting size; the constructor puts five entries and the array grows to
     * hold them.
     */
    public final SparseArray<View> views = new SparseArray<>(4);

    public final Drawable background;

    public ColorStateList titleColors;

    public PreferenceViewHolder(View itemView) {
        super(itemView);

        // Pre-cache views
        final TextView titleView = (TextView) itemView.findViewById(android.R.id.title);

        views.put(android.R.id.title, titleView);
        // Ids absent from the layout are stored as null, which findCachedView treats as a miss and
        // searches for again.
        views.put(android.R.id.summary, itemView.findViewById(android.R.id.summary));
        views.put(android.R.id.icon, itemView.findViewById(android.R.id.icon));
        views.put(R.id.icon_frame, itemView.findViewById(R.id.icon_frame));
        views.put(android.R.id.icon_frame, itemView.findViewById(android.R.id.icon_frame));

        background = itemView.getBackground();
        // titleColors stays null when the layout has no title view.
        if (titleView != null) {
            titleColors = titleView.getTextColors();
        }
    }

    // Looks the view up once and keeps it for later calls
    public final View findCachedView(int id) {
        View v = views.get(id);

        if (v != null) {
            return v;
        }

        v = itemView.findViewById(id);

        // A failed lookup is not cached, so an id missing from the layout is searched for again on
        // every call.
        if (v != null) {
            views.put(id, v);
        }

        return v;
    }
}
