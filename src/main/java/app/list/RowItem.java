/*
 * Two Action variants that each wrap one MultiItemDetailsModel.Item, one for a plain row and one
 * for a selected row. Both constructors pass the item to d1_2.h with the name "item" before
 * storing it.
 */
package app.list;

import mvi.Action;
import app.text.d1_2;

public abstract class RowItem implements Action {
    public static final class PlainRow extends RowItem {
        public final MultiItemDetailsModel.Item item;

        public PlainRow(MultiItemDetailsModel.Item item) {
            d1_2.h(item, "item");
            this.item = item;
        }
    }

    public static final class SelectedRow extends RowItem {
        public final MultiItemDetailsModel.Item item;

        public SelectedRow(MultiItemDetailsModel.Item item) {
            d1_2.h(item, "item");
            this.item = item;
        }
    }
}
