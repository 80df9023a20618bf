package app.attachments;

import android.view.MenuItem;
import android.widget.PopupMenu;

import java.util.List;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final List itemList;

    public MenuItemClickListener(List itemList) {
        this.itemList = itemList;
    }

    /**
     * Menu item ids must be 0-based positions in itemList, or get throws.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Each entry pairs a menu title with the action to run for it
        ((kotlin.jvm.functions.Function0) ((kotlin.Pair) itemList.get(item.getItemId())).getSecond()).invoke();
        return true;
    }
}
