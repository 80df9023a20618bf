/*
 * Runs an optional callback when a dialog is dismissed.
 */
package app.attachments;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DismissCallbackListener implements DialogInterface.OnDismissListener {

	public final Function0 callback;

	public DismissCallbackListener(Function0 callback) {
		this.callback = callback;
	}

	@Override
    public final void onDismiss(DialogInterface dialogInterface) {
		Function0 callback = this.callback;
		// A null callback is allowed and makes dismissal a no-op for this listener.
		if (callback != null) {
			callback.invoke();
		}
	}
}
