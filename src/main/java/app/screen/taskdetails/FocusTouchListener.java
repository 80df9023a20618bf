/*
 * Shared touch listener that stops a focused view's parent from intercepting its touches, so the
 * focused view keeps the gesture; unfocused views get normal handling.
 */
package app.screen.taskdetails;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.esri.responder.screen.task.taskDetails.TaskDetailsView;

public final class FocusTouchListener implements View.OnTouchListener {
    public static final FocusTouchListener INSTANCE = new FocusTouchListener();

    // While the view has focus, its parent may not intercept the touch, except on action 8.
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int i = TaskDetailsView.DEFAULT_INDEX;
        if (view.hasFocus()) {
            ViewParent parent = view.getParent();
            parent.requestDisallowInterceptTouchEvent(true);
            if ((event.getAction() & 0xFF) == 8) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
                // Returning true consumes this event. Every other path returns false and leaves
                // the touch to the view's own handling.
                return true;
            }
        }
        return false;
    }
}
