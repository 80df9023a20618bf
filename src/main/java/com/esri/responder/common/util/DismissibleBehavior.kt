/*
 * A snackbar behavior whose canSwipeDismissView always returns false, because swipeDisabled is a
 * constant true. Touch interception goes to the delegate when one was passed in, and otherwise to
 * the standard BaseTransientBottomBar handling.
 */
package com.esri.responder.common.util

import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.BaseTransientBottomBar

/**
 * Snackbar behavior that blocks swipe-to-dismiss and hands touch interception to the delegate when one is set.
 */
class DismissibleBehavior(private val delegate: BaseTransientBottomBar.Behavior?) :
    BaseTransientBottomBar.Behavior() {
    /**
     * A fixed val; it is the only input to canSwipeDismissView.
     */
    val swipeDisabled = true
    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout, child: View, event: MotionEvent
    ): Boolean {
        return if (delegate != null) delegate.onInterceptTouchEvent(
            parent, child, event
        ) else super.onInterceptTouchEvent(parent, child, event)
    }

    override fun canSwipeDismissView(child: View): Boolean {
        return !swipeDisabled
    }
}
