/*
 * Click listener for one entry of a bottom-sheet color picker: it reports its fixed color index to
 * the callback and then closes the sheet.
 */
package app.attachments;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ColorSelectClickListener implements View.OnClickListener {
    public final kotlin.jvm.functions.Function1 onColorSelected;
    public final int colorIndex;
    public final BottomSheetDialog dialog;

    public ColorSelectClickListener(kotlin.jvm.functions.Function1 onColorSelected, int colorIndex, BottomSheetDialog dialog) {
        this.onColorSelected = onColorSelected;
        this.colorIndex = colorIndex;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The callback runs before dismiss is called, so it receives the index while the sheet is
        // still showing.
        onColorSelected.invoke(colorIndex);
        dialog.dismiss();
    }
}
