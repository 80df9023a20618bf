/*
 * Sizes and places the item views of a bottom navigation bar in one row. onMeasure works out one
 * width per child into itemWidths, measures each visible child exactly at that width, and reports
 * the sum as the bar's width. onLayout then places the visible children side by side using those
 * measured widths. When f(labelVisibilityMode, size) is true and horizontal translation is on, the
 * selected item gets its own wider slot; otherwise the visible items share the width evenly.
 */
package app.ui.navigation;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.e_2;

import com.esri.responder.elevenone.R;

import e4.a0_2;
import e4.j0_2;

import java.util.WeakHashMap;

public final class BottomNavigationMenuView extends db.d_2 {

    public final int itemMaxWidth;
    public final int itemMinWidth;
    public final int activeItemMaxWidth;
    public final int activeItemMinWidth;
    /**
     * Holds one slot per child index and is filled by onMeasure; with five slots it covers at most
     * five children, and GONE children get 0.
     */
    public int[] itemWidths;
    public boolean itemHorizontalTranslationEnabled;

    public BottomNavigationMenuView(Context context) {
        super(context);
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(-2, -2);
        p.gravity = Gravity.CENTER;
        setLayoutParams(p);

        Resources res = getResources();
        this.itemMaxWidth = res.getDimensionPixelSize(
                R.dimen.design_bottom_navigation_item_max_width
        );
        this.itemMinWidth = res.getDimensionPixelSize(
                R.dimen.design_bottom_navigation_item_min_width
        );
        this.activeItemMaxWidth = res.getDimensionPixelSize(
                R.dimen.design_bottom_navigation_active_item_max_width
        );
        this.activeItemMinWidth = res.getDimensionPixelSize(
                R.dimen.design_bottom_navigation_active_item_min_width
        );
        this.itemWidths = new int[5];
    }

    @Override
    public db.a_2 e(Context context) {
        return new BottomNavigationItemConfig(context);
    }

    /**
     * The flag is only stored here and takes effect on the next onMeasure, since this method
     * requests no new layout.
     */
    public void setItemHorizontalTranslationEnabled(boolean enabled) {
        this.itemHorizontalTranslationEnabled = enabled;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int width = r - l;
        int height = b - t;
        int sum = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                WeakHashMap<View, j0_2> map = a0_2.a;
                // Direction 1 is right-to-left, so children are placed from the right edge
                // leftward, e.g. widths 100 and 80 in a 300-wide bar land at 200..300 and
                // 120..200.
                boolean isRsTL = a0_2.e_2.d(this) == 1;
                if (isRsTL) {
                    child.layout(width - sum - child.getMeasuredWidth(), 0, width - sum, height);
                } else {
                    child.layout(sum, 0, child.getMeasuredWidth() + sum, height);
                }
                sum += child.getMeasuredWidth();
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        e_2 menu = getMenu();
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int size = menu.m().size();
        int childCount = getChildCount();
        int height = View.MeasureSpec.getSize(heightMeasureSpec);

        // 1073741824 is MeasureSpec.EXACTLY, so every child gets exactly the bar's height.
        int exactly = View.MeasureSpec.makeMeasureSpec(height, 1073741824);
        if (f(getLabelVisibilityMode(), size) && itemHorizontalTranslationEnabled) {
            View selectedChild = getChildAt(getSelectedItemPosition());
            int minWidth = activeItemMinWidth;
            if (selectedChild.getVisibility() != GONE) {
                // Integer.MIN_VALUE is MeasureSpec.AT_MOST, so the selected child may take up to
                // activeItemMaxWidth; its measured width can only raise minWidth.
                selectedChild.measure(
                        View.MeasureSpec.makeMeasureSpec(activeItemMaxWidth, Integer.MIN_VALUE),
                        exactly
                );
                minWidth = Math.max(minWidth, selectedChild.getMeasuredWidth());
            }
            int visibleCount = size - (selectedChild.getVisibility() != View.GONE ? 1 : 0);
            // The selected slot is capped so the other items can still get itemMinWidth each, e.g.
            // width 400, four items, selected measured 120, itemMinWidth 56 and activeItemMaxWidth
            // 168 give min(400 - 168, 120) = 120.
            int minSelectedWidth = Math.min(
                    width - itemMinWidth * visibleCount,
                    Math.min(minWidth, activeItemMaxWidth)
            );
            int extraPadding = width - minSelectedWidth;
            // The rest is split evenly among the other items, capped at itemMaxWidth, and a zero
            // count is treated as one. In the example, with itemMaxWidth 96, 280 / 3 = 93, leaving
            // 280 - 279 = 1 pixel over.
            int minWidth2 = Math.min(extraPadding / (visibleCount == 0 ? 1 : visibleCount), itemMaxWidth);
            int extraPadding2 = extraPadding - visibleCount * minWidth2;
            for (int i = 0; i < childCount; i++) {
                if (getChildAt(i).getVisibility() != View.GONE) {
                    this.itemWidths[i] = i == getSelectedItemPosition() ? minSelectedWidth : minWidth2;
                    // Leftover pixels go one each to the first visible children in index order,
                    // the selected one included.
                    if (extraPadding2 > 0) {
                        this.itemWidths[i] = this.itemWidths[i] + 1;
                        extraPadding2--;
                    }
                } else {
                    this.itemWidths[i] = 0;
                }
            }
        } else {
            // The added 1 only when size is 0 prevents division by zero. For example, width 401
            // with three items gives min(133, activeItemMaxWidth), and if that is 133 the leftover
            // is 401 - 399 = 2.
            int minWidth3 = Math.min(width / ((size == 0 ? 1 : 0) + size), activeItemMaxWidth);
            int extraPadding3 = width - size * minWidth3;
            for (int i2 = 0; i2 < childCount; i2++) {
                if (getChildAt(i2).getVisibility() != View.GONE) {
                    int extra;
                    this.itemWidths[i2] = minWidth3;
                    if (extraPadding3 > 0) {
                        extra = 1;
                    } else {
                        extra = 0;
                    }
                    this.itemWidths[i2] = this.itemWidths[i2] + extra;
                    // The leftover count drops for every visible child, so only the first
                    // extraPadding3 visible children get the extra pixel, e.g. 134, 134, 133.
                    extraPadding3--;
                } else {
                    itemWidths[i2] = 0;
                }
            }
        }
        int sum = 0;
        for (int i3 = 0; i3 < childCount; i3++) {
            View child = getChildAt(i3);
            if (child.getVisibility() != View.GONE) {
                child.measure(
                        View.MeasureSpec.makeMeasureSpec(this.itemWidths[i3], 1073741824),
                        exactly
                );
                child.getLayoutParams().width = child.getMeasuredWidth();
                sum += child.getMeasuredWidth();
            }
        }
        // The width is resolved against an EXACTLY spec of sum, so the bar is exactly as wide as
        // its items regardless of widthMeasureSpec, while the height follows heightMeasureSpec.
        setMeasuredDimension(
                View.resolveSizeAndState(
                        sum,
                        View.MeasureSpec.makeMeasureSpec(sum, 1073741824),
                        0
                ),
                View.resolveSizeAndState(height, heightMeasureSpec, 0)
        );
    }
}
