/*
 * Specializes db.a_2 by supplying the design bottom-navigation item layout and the default item
 * margin resource. BottomNavigationMenuView returns one of these from its e factory.
 */
package app.ui.navigation;

import android.content.Context;

import com.esri.responder.elevenone.R;

public final class BottomNavigationItemConfig extends db.a_2 {
    public BottomNavigationItemConfig(Context context) {
        super(context);
    }

    @Override // db.a_2
    public int getItemDefaultMarginResId() {
        return R.dimen.design_bottom_navigation_margin;
    }

    @Override // db.a_2
    public int getItemLayoutResId() {
        return R.layout.design_bottom_navigation_item;
    }
}
