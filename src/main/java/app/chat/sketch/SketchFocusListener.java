/*
 * Reacts to focus changes for one of three targets chosen by variant: 0 redraws the sketch
 * screen's map, 1 reapplies an icon delegate's own visibility rule, and any other value feeds the
 * new focus state into a checkable icon delegate.
 */
package app.chat.sketch;

import android.view.View;

import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.responder.elevenone.R;
import com.esri.responder.screen.chat.createSketch.CreateSketchView;

import inputfield.CheckableIconDelegate;
import inputfield.IconVisibilityDelegate;

// Shared focus listener; the variant selects which kind of target it serves.
public final class SketchFocusListener implements View.OnFocusChangeListener {
    /**
     * Must match the runtime type of target; a mismatch fails with ClassCastException on the first
     * focus change.
     */
    public final int variant;
    public final Object target;

    public SketchFocusListener(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.variant) {
            case 0:
                CreateSketchView createSketchView = (CreateSketchView) this.target;
                ((MapView) createSketchView.requireView().findViewById(R.id.map_mapView)).invalidate();
                return;
            case 1:
                IconVisibilityDelegate iconDelegate = (IconVisibilityDelegate) this.target;
                iconDelegate.updateIconVisibility(iconDelegate.shouldShowIcon());
                return;
            default:
                CheckableIconDelegate checkableDelegate = (CheckableIconDelegate) this.target;
                checkableDelegate.focused = hasFocus;
                checkableDelegate.refreshState();
                // Losing focus also unchecks the control and clears dirty, so the next focus
                // starts from an unchecked, clean state.
                if (!hasFocus) {
                    checkableDelegate.setChecked(false);
                    checkableDelegate.dirty = false;
                }
                return;
        }
    }
}
