/*
 * Gives an alert dialog's positive button the app's primary color when the dialog is shown, using
 * the stored context to resolve the color.
 */
package app.attachments;

import android.content.Context;
import android.content.DialogInterface;

import com.esri.responder.elevenone.R;

import app.text.d1_2;

public final class ErrorDialogShowListener implements DialogInterface.OnShowListener {

	public final androidx.appcompat.app.AlertDialog dialog;

	public final Context context;

	public ErrorDialogShowListener(androidx.appcompat.app.AlertDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
    public final void onShow(DialogInterface dialogInterface) {
		androidx.appcompat.app.AlertDialog dialog = this.dialog;
		Context context = this.context;
		d1_2.h(dialog, "$dialog");
		d1_2.h(context, "$this_showErrorDismissDialog");
		// Only button -1, the positive button, is recolored; the negative and neutral buttons keep
		// their default color.
		dialog.getButton(-1).setTextColor(context.getColor(R.color.colorPrimary));
	}
}
