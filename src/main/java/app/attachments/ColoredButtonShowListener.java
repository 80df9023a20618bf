/*
 * Recolors an alert dialog's buttons with the app's primary color once the dialog is shown, since
 * getButton returns null before the dialog is created; variant 0 recolors the positive button, any
 * other variant both the negative and positive buttons.
 */
package app.attachments;

import android.content.Context;
import android.content.DialogInterface;

import com.esri.responder.elevenone.R;

import app.text.d1_2;

public final class ColoredButtonShowListener implements DialogInterface.OnShowListener {

	public final int variant;

	public final androidx.appcompat.app.AlertDialog dialog;

	public final Context context;

	public ColoredButtonShowListener(androidx.appcompat.app.AlertDialog dialog, Context context, int i) {
		this.variant = i;
		this.dialog = dialog;
		this.context = context;
	}

	@Override
    public final void onShow(DialogInterface dialogInterface) {
		switch (variant) {
			case 0:
				androidx.appcompat.app.AlertDialog dialog = this.dialog;
				Context context = this.context;
				d1_2.h(dialog, "$dialog");
				d1_2.h(context, "$this_showSuccessDismissDialog");
				// Button -1 is the positive button; the color is resolved through the stored
				// context, not the dialog.
				dialog.getButton(-1).setTextColor(context.getColor(R.color.colorPrimary));
				return;
			default:
				androidx.appcompat.app.AlertDialog dialog2 = this.dialog;
				Context context2 = this.context;
				d1_2.h(dialog2, "$dialog");
				d1_2.h(context2, "$this_showConfirmationDialog");
				// Button -2 is the negative button.
				dialog2.getButton(-2).setTextColor(context2.getColor(R.color.colorPrimary));
				dialog2.getButton(-1).setTextColor(context2.getColor(R.color.colorPrimary));
				return;
		}
	}
}
