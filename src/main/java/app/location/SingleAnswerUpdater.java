/*
 * A one-argument callback that removes one attachment. It drops it from the selected-items list,
 * stores the result, rebuilds the form state with the same answers and the shorter list, then sets
 * the dirty flag from isEditable.
 */
package app.location;

import app.entity.data.Attachment;
import app.form.FormState;

import androidx.compose.runtime.MutableState;

import java.util.Collection;
import java.util.List;

import app.text.d1_2;

public final class SingleAnswerUpdater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function0<Boolean> isEditable;
    public final MutableState<Collection<Attachment>> selectedItems;
    public final MutableState<FormState> formState;
    public final MutableState<Boolean> isDirty;

    public SingleAnswerUpdater(kotlin.jvm.functions.Function0<Boolean> isEditable, MutableState<Collection<Attachment>> selectedItems, MutableState<FormState> stateHolder, MutableState<Boolean> isDirty) {
        super(1);
        this.isEditable = isEditable;
        this.selectedItems = selectedItems;
        this.formState = stateHolder;
        this.isDirty = isDirty;
    }

    @Override
    public final Object invoke(Object obj) {
        Attachment attachment = (Attachment) obj;
        d1_2.h(attachment, "it");
        // Removing a single element drops only its first occurrence: [a, b, a] minus a gives [b,
        // a]. An absent element leaves an equal list.
        List remaining = kotlin.collections.CollectionsKt.minus(LocationSection.getItems(selectedItems), attachment);
        selectedItems.setValue(remaining);
        // selectedItems is read back after the write, so the form state holds the list just
        // stored.
        formState.setValue(LocationSection.getLocation(formState).copy(LocationSection.getLocation(formState).answers, LocationSection.getItems(selectedItems)));
        // The supplier runs after both writes, so the dirty flag reflects the state after removal.
        LocationSection.setEnabled(isDirty, isEditable.invoke().booleanValue());
        return kotlin.Unit.INSTANCE;
    }
}
