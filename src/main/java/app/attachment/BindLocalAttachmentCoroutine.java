/*
 * Fills one attachment row from a file stored on the device. It decodes the file into a bitmap,
 * shows or clears the thumbnail, and hides the upload and download indicators. It also makes the
 * row open the file when tapped and shows a delete icon wired to the adapter. All work happens in
 * invokeSuspend, which makes no suspending calls and so runs start to finish once started. invoke
 * and create only build fresh instances holding the same four values.
 */
package app.attachment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.attachments.ImageUtils;
import app.entity.data.Attachment;
import app.ui.ActionClickListener;

import com.esri.responder.elevenone.R;
import com.google.android.material.imageview.ShapeableImageView;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/* compiled from: AttachmentAdapter.kt */
@DebugMetadata(c = "com.esri.responder.common.view.recyclerView.AttachmentAdapter$AttachmentViewHolder$bindLocalAttachment$1$1", f = "AttachmentAdapter.kt", l = {}, m = "invokeSuspend")
public final class BindLocalAttachmentCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Adapter passed on to the delete icon's listener.
    public final AttachmentAdapter adapter;
    // Source whose file path is decoded and opened on tap. It also supplies the path used in the
    // image tag.
    public final Attachment.Source.Local localSource;
    // Row root view. Every widget touched here is looked up from it by id.
    public final View itemView;
    public final Attachment attachment;

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value is a failed result, so decoding only runs on a normal
        // start.
        ResultKt.throwOnFailure(obj);
        Bitmap bitmap = ImageUtils.decodeOrientedBitmap(this.localSource.getFilePath());
        // A null bitmap clears the image view's bitmap and tag, so a reused row does not keep
        // another item's picture.
        if (bitmap != null) {
            View view = this.itemView;
            // The tag stores the file path plus a "_local" suffix. The three setVisibility(View.GONE)
            // calls that follow hide the indicators whether or not decoding succeeded.
            Attachment.Source.Local local = this.localSource;
            ((ShapeableImageView) view.findViewById(R.id.attachment_item_imageView)).setImageBitmap(bitmap);
            ((ShapeableImageView) view.findViewById(R.id.attachment_item_imageView)).setTag(local.getFilePath() + "_local");
        } else {
            ((ShapeableImageView) this.itemView.findViewById(R.id.attachment_item_imageView)).setImageBitmap(null);
            ((ShapeableImageView) this.itemView.findViewById(R.id.attachment_item_imageView)).setTag(null);
        }
        this.itemView.findViewById(R.id.attachment_item_not_uploaded_icon).setVisibility(View.GONE);
        this.itemView.findViewById(R.id.attachment_item_download_icon).setVisibility(View.GONE);
        this.itemView.findViewById(R.id.attachment_item_download_progressBar).setVisibility(View.GONE);
        // The delete icon shows. Its listener is app.ui.ActionClickListener,
        // not the ActionClickListener in this package.
        View view2 = this.itemView;
        ((FrameLayout) view2.findViewById(R.id.attachment_item_layout)).setOnClickListener(new SourceClickListener(this.localSource, 1));
        this.itemView.findViewById(R.id.attachment_item_delete_icon).setVisibility(View.VISIBLE);
        ((ImageView) this.itemView.findViewById(R.id.attachment_item_delete_icon)).setOnClickListener(new ActionClickListener(this.adapter, this.itemView, this.attachment, 1));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        BindLocalAttachmentCoroutine coroutine = new BindLocalAttachmentCoroutine(this.localSource, this.itemView, this.adapter, this.attachment, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The new instance runs its whole body right here, on the caller's thread, and Unit is
        // returned without suspending.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public BindLocalAttachmentCoroutine(Attachment.Source.Local local, View view, AttachmentAdapter attachmentAdapter, Attachment attachment2, Continuation<? super BindLocalAttachmentCoroutine> continuation) {
        // Arity 2 matches the scope and continuation taken by invoke.
        super(2, (Continuation) continuation);
        this.adapter = attachmentAdapter;
        this.localSource = local;
        this.itemView = view;
        this.attachment = attachment2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Builds a new instance holding the same four values for the given continuation. The first
        // argument is not kept.
        return (Continuation<Unit>) (Continuation) new BindLocalAttachmentCoroutine(this.localSource, this.itemView, this.adapter, this.attachment, (Continuation) continuation);
    }
}
