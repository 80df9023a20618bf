/*
 * Expands a bottom sheet dialog when it is shown by setting its behavior to state 3, the Material
 * expanded state; variant picks how the stored dialog is typed.
 */
package app.attachments;

import android.content.DialogInterface;

import app.text.d1_2;

import app.ui.MapToolPickerDialog;

public final class BottomSheetExpandListener implements DialogInterface.OnShowListener {

	public final int variant;

	public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

	public BottomSheetExpandListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog, int i) {
		this.variant = i;
		this.dialog = dialog;
	}

	@Override
    public final void onShow(DialogInterface dialogInterface) {
		switch (variant) {
			case 0:
				com.google.android.material.bottomsheet.BottomSheetDialog dialog = this.dialog;
				d1_2.h(dialog, "$dialog");
				dialog.getBehavior().setState(3);
				return;
			default:
				// Every variant other than 0 needs the stored dialog to be a MapToolPickerDialog,
				// or this cast throws ClassCastException.
				MapToolPickerDialog mapToolPickerDialog = (MapToolPickerDialog) this.dialog;
				d1_2.h(mapToolPickerDialog, "$dialog");
				mapToolPickerDialog.getBehavior().setState(3);
				return;
		}
	}
}
