package app.attachments;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final gd.s_2 state;

    public ConfirmClickListener(gd.s_2 state) {
        this.state = state;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The flag is set before dismissing so that dismiss listeners reading it already see true.
        state.a = true;
        dialog.dismiss();
    }
}
