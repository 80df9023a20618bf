/*
 * Deferred delete action for one material row: invoking it shows a confirmation dialog on the
 * current activity and hands over an ItemActionLambda that, when run, forwards the item to the
 * adapter's delete callback.
 */
package app.materials.ui;

import android.app.Activity;

import app.attachments.ViewUtilsKt;

import app.context.ActivityHolder;

import com.esri.responder.elevenone.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DeleteConfirmAction extends Lambda implements Function0 {
    public final MaterialItemAdapter controller;
    public final MaterialsModel.MaterialItemState item;

    @Override
    public final Object invoke() {
        final Activity activity = ActivityHolder.getActivity();
        final MaterialItemAdapter controller = this.controller;
        final MaterialsModel.MaterialItemState item = this.item;
        String string = ActivityHolder.getString(R.string.delete_file);
        // The ItemActionLambda is passed to showConfirmDialog as a callback rather than run here,
        // so this action never calls onDelete itself; it captures the same adapter and row as this
        // action.
        ViewUtilsKt.showConfirmDialog(activity, ActivityHolder.getString(R.string.delete_file_desc), new ItemActionLambda(controller, item), string, true);
        return Unit.INSTANCE;
    }

    public DeleteConfirmAction(MaterialItemAdapter controller, MaterialsModel.MaterialItemState item) {
        super(0);
        this.controller = controller;
        this.item = item;
    }
}
