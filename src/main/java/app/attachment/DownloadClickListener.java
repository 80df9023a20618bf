/*
 * Ties a row's click to the adapter's file transfer. The adapter and edit are fixed when the
 * listener is built and read again on every click.
 */
package app.attachment;

import android.view.View;

import app.mission5.MissionActions;
import kotlin.jvm.internal.Intrinsics;

/**
 * Starts a transfer for one attachment by handing the captured edit to fileTransfer.observeResult.
 */
public final class DownloadClickListener implements View.OnClickListener {
    /**
     * Both switch branches run the same code, so the value given here does not change what a click
     * does.
     */
    public final int variant;
    public final AttachmentAdapter adapter;
    /**
     * Edit handed unchanged to observeResult. It must be non-null when the click happens, or the
     * check throws before any transfer call.
     */
    public final MissionActions.MissionAction.MissionEdit.AttachmentEdit downloadType;

    public DownloadClickListener(AttachmentAdapter attachmentAdapter, MissionActions.MissionAction.MissionEdit.AttachmentEdit attachmentEdit, int i) {
        this.variant = i;
        this.adapter = attachmentAdapter;
        this.downloadType = attachmentEdit;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                AttachmentAdapter this$0 = this.adapter;
                MissionActions.MissionAction.MissionEdit.AttachmentEdit downloadType = this.downloadType;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(downloadType, "$downloadType");
                // The adapter is checked first, so a null adapter throws before the edit is
                // examined.
                this$0.fileTransfer.observeResult(downloadType);
                return;
            default:
                AttachmentAdapter this$02 = this.adapter;
                MissionActions.MissionAction.MissionEdit.AttachmentEdit downloadType2 = this.downloadType;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(downloadType2, "$downloadType");
                this$02.fileTransfer.observeResult(downloadType2);
                return;
        }
    }
}
