/*
 * A one-argument callback that appends newly picked attachments. It concatenates them onto the
 * selected-items list, stores that list, rebuilds the form state with the same answers and the new
 * attachments, then sets the dirty flag from isEditable.
 */
package app.location;

import app.entity.data.Attachment;
import app.form.FormState;

import androidx.compose.runtime.MutableState;

import java.util.Collection;
import java.util.List;

import app.text.d1_2;

public final class CollectionAnswerUpdater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function0<Boolean> isEditable;
    public final MutableState<Collection<Attachment>> selectedItems;
    public final MutableState<FormState> formState;
    public final MutableState<Boolean> isDirty;

    public CollectionAnswerUpdater(kotlin.jvm.functions.Function0<Boolean> isEditable, MutableState<Collection<Attachment>> selectedItems, MutableState<FormState> stateHolder, MutableState<Boolean> isDirty) {
        super(1);
        this.isEditable = isEditable;
        this.selectedItems = selectedItems;
        this.formState = stateHolder;
        this.isDirty = isDirty;
    }

    @Override
    public final Object invoke(Object obj) {
        Collection attachments = (Collection) obj;
        d1_2.h(attachments, "it");
        // plus keeps order and duplicates: with [a] selected and [a, b] added, the result is [a,
        // a, b].
        List combined = kotlin.collections.CollectionsKt.plus(LocationSection.getItems(selectedItems), attachments);
        selectedItems.setValue(combined);
        // selectedItems is read back after the write, so the form state gets exactly the list just
        // stored.
        formState.setValue(LocationSection.getLocation(formState).copy(LocationSection.getLocation(formState).answers, LocationSection.getItems(selectedItems)));
        // The supplier is evaluated after both writes, so if it reads the state it sees the new
        // attachments.
        LocationSection.setEnabled(isDirty, isEditable.invoke().booleanValue());
        return kotlin.Unit.INSTANCE;
    }
}
