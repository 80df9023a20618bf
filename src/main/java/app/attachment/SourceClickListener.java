/*
 * Opens a locally stored attachment file through the file chooser helper when its view is tapped.
 */
package app.attachment;

import android.view.View;

import app.attachments.FileUtils;
import app.entity.data.Attachment;
import kotlin.jvm.internal.Intrinsics;

public final class SourceClickListener implements View.OnClickListener {
    public final int variant;
    public final Attachment.Source.Local localSource;

    public SourceClickListener(Attachment.Source.Local local, int i) {
        this.variant = i;
        this.localSource = local;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                Attachment.Source.Local localSource = this.localSource;
                // Only variant 0 checks the source for null. The default branch, reached with
                // variant 1 by the local-attachment binder, reads the path directly.
                Intrinsics.checkNotNullParameter(localSource, "$localSource");
                FileUtils.openFileWithChooser(localSource.getFilePath());
                return;
            default:
                FileUtils.openFileWithChooser(this.localSource.getFilePath());
                return;
        }
    }
}
