package app.attachments;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DismissCallbackListener implements DialogInterface.OnDismissListener {

	public final a_2 callback;

	public DismissCallbackListener(a_2 callback) {
		this.callback = callback;
	}

	@Override
    public final void onDismiss(DialogInterface dialogInterface) {
		a_2 callback = this.callback;
		// The callback is optional; with null, dismissal does nothing here.
		if (callback != null) {
			callback.x();
		}
	}
}
