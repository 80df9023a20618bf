package app.chat.sketch;

import android.view.View;
import android.widget.EditText;

import app.text.Intrinsics;

import com.esri.responder.elevenone.R;
import com.esri.responder.screen.chat.createSketch.CreateSketchView;

import app.entity.data.Attachment2;

import functions.Function1;
import runtime.Lambda;

import java.util.ArrayList;
import java.util.Set;

import core.Unit;

import collections.CollectionUtils2;

/**
 * Sends the typed text and the local attachment paths as one action, then empties the input and
 * the adapter.
 */
public final class SendMessageClickHandler extends Lambda implements Function1 {
    public final CreateSketchView view;

    public SendMessageClickHandler(CreateSketchView createSketchView) {
        super(1);
        this.view = createSketchView;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        // Read before any clearing, so the action carries the text as typed.
        String message = ((EditText) this.view.findCachedViewById(R.id.chat_send_message_editText)).getText().toString();
        SketchTouchListener listener = this.view.geomessageCreateListener;
        // A null listener means it was never set; the call then throws below.
        if (listener != null) {
            // When not ready, the text and attachments stay as they are.
            if (listener.isReadyToSend()) {
                ((EditText) this.view.findCachedViewById(R.id.chat_send_message_editText)).getText().clear();
                // Read before reset so the paths are collected first.
                ArrayList items = this.view.getAttachmentsAdapter().items;
                ArrayList arrayList = new ArrayList();
                // Only locally stored attachments contribute a path.
                for (Attachment2 attachment : (ArrayList<Attachment2>) items) {
                    String path;
                    if (attachment.getSource() instanceof Attachment2.Source.Local) {
                        path = ((Attachment2.Source.Local) attachment.getSource()).getPath();
                    } else {
                        path = null;
                    }
                    if (path != null) {
                        arrayList.add(path);
                    }
                }
                // Two attachments with the same path yield one entry.
                Set paths = CollectionUtils2.toSet(arrayList);
                this.view.getAttachmentsAdapter().reset();
                this.view.sendAction(new SketchAction.ErrorState(message, paths));
            }
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedProperty("geomessageCreateListener");
        throw null;
    }
}
