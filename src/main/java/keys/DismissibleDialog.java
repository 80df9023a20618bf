/*
 * Cancels the owner's presenter first, then dismisses the dialog only if it is still showing.
 */
package keys;

import android.app.Dialog;

public final class DismissibleDialog {
	public final void dismissDialog() {
		owner.presenter.cancel();
		if (dialog.isShowing())
			dialog.dismiss();
	}

	public final DialogOwner owner;
	public final Dialog dialog;

	public DismissibleDialog(final DialogOwner owner,final Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
}
