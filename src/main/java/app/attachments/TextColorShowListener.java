/*
 * Applies optional text colors to an alert dialog's negative, neutral and positive buttons once
 * the dialog is shown.
 */
package app.attachments;

import android.content.DialogInterface;

import app.text.d1_2;

public final class TextColorShowListener implements DialogInterface.OnShowListener {

	public final Integer negativeButtonColor;

	public final Integer neutralButtonColor;

	public final Integer positiveButtonColor;

	public final androidx.appcompat.app.AlertDialog dialog;

	/**
	 * Arguments arrive as the negative, neutral and positive colors, then the dialog; each color
	 * is a color int and may be null.
	 */
	public TextColorShowListener(Integer num, Integer num2, Integer num3, androidx.appcompat.app.AlertDialog dialog) {
		this.negativeButtonColor = num;
		this.neutralButtonColor = num2;
		this.positiveButtonColor = num3;
		this.dialog = dialog;
	}

	@Override
    public final void onShow(DialogInterface dialogInterface) {
		Number number = this.negativeButtonColor;
		Number number2 = this.neutralButtonColor;
		Number number3 = this.positiveButtonColor;
		androidx.appcompat.app.AlertDialog dialog = this.dialog;
		d1_2.h(dialog, "$dialog");
		// A null color leaves that button's default color, so any subset of the three can be set;
		// -2, -3 and -1 are the negative, neutral and positive buttons.
		if (number != null) {
			dialog.getButton(-2).setTextColor(number.intValue());
		}
		if (number2 != null) {
			dialog.getButton(-3).setTextColor(number2.intValue());
		}
		if (number3 != null) {
			dialog.getButton(-1).setTextColor(number3.intValue());
		}
	}
}
