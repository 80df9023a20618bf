package app.location;

import app.entity.data.Attachment;
import app.form.FormState;

import d1.v0_2;

import java.util.Collection;
import java.util.List;

import app.text.d1_2;

/**
 * Stores what C0 builds from selectedItems and one attachment, then writes it into FormState. Mask
 * 1 keeps the answers unchanged.
 */
public final class SingleAnswerUpdater extends gd.j_2 implements fd.l_2 {
    public final fd.a_2<Boolean> isEditable;
    public final v0_2<Collection<Attachment>> selectedItems;
    public final v0_2<FormState> formState;
    public final v0_2<Boolean> isDirty;

    public SingleAnswerUpdater(fd.a_2<Boolean> isEditable, v0_2<Collection<Attachment>> selectedItems, v0_2<FormState> stateHolder, v0_2<Boolean> isDirty) {
        super(1);
        this.isEditable = isEditable;
        this.selectedItems = selectedItems;
        this.formState = stateHolder;
        this.isDirty = isDirty;
    }

    @Override
    public final Object I(Object obj) {
        Attachment attachment = (Attachment) obj;
        d1_2.h(attachment, "it");
        List remaining = uc.t_2.C0(LocationSection.getItems(selectedItems), attachment);
        selectedItems.setValue(remaining);
        formState.setValue(FormState.copy$default(LocationSection.getLocation(formState), null, LocationSection.getItems(selectedItems), 1));
        // isDirty is recomputed from isEditable after every change.
        LocationSection.setEnabled(isDirty, isEditable.x().booleanValue());
        return tc.t_2.a;
    }
}
