/*
 * Handles a tap on the sketch screen's send control: if the sketch listener holds a graphic, it
 * clears the text field and the attachment adapter and dispatches a SketchState.ErrorState with
 * the typed text and the local file paths of the attachments. Without a graphic the tap changes
 * nothing.
 */
package app.chat.sketch;

import android.view.View;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

import com.esri.responder.elevenone.R;
import com.esri.responder.screen.chat.createSketch.CreateSketchView;

import app.entity.data.Attachment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Set;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class SendMessageClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final CreateSketchView view;

    public SendMessageClickHandler(CreateSketchView createSketchView) {
        super(1);
        this.view = createSketchView;
    }

    @Override
    public final Unit invoke(View obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        // toString copies the text, so the value survives the clear below.
        String message = ((EditText) this.view.requireView().findViewById(R.id.chat_send_message_editText)).getText().toString();
        SketchTouchListener listener = this.view.geomessageCreateListener;
        if (listener != null) {
            if (listener.hasGraphic()) {
                ((EditText) this.view.requireView().findViewById(R.id.chat_send_message_editText)).getText().clear();
                ArrayList items = this.view.getAttachmentsAdapter().getAttachments();
                ArrayList arrayList = new ArrayList();
                // Only locally stored attachments contribute a path.
                for (Attachment attachment : (ArrayList<Attachment>) items) {
                    String path;
                    if (attachment.getSource() instanceof Attachment.Source.Local) {
                        path = ((Attachment.Source.Local) attachment.getSource()).getFilePath();
                    } else {
                        path = null;
                    }
                    if (path != null) {
                        arrayList.add(path);
                    }
                }
                // toSet drops repeats and keeps first-seen order: paths /a, /a, /b give {/a, /b},
                // and no local attachments give an empty set.
                Set paths = CollectionsKt.toSet(arrayList);
                this.view.getAttachmentsAdapter().clear();
                this.view.dispatch(new SketchState.ErrorState(message, paths));
            }
            return Unit.INSTANCE;
        }
        // Reached only when the listener is null; throwUninitializedProperty always throws, so the
        // throw below never runs.
        Intrinsics.throwUninitializedProperty("geomessageCreateListener");
        throw null;
    }
}
