package app.location;

import app.entity.data.Attachment;
import app.form.FormState;

import d1.v0_2;

import java.util.Collection;
import java.util.List;

import app.text.d1_2;

/**
 * Stores what F0 builds from selectedItems and the given attachments. It then writes that list
 * into FormState and recomputes isDirty.
 */
public final class CollectionAnswerUpdater extends gd.j_2 implements fd.l_2 {
    public final fd.a_2<Boolean> isEditable;
    public final v0_2<Collection<Attachment>> selectedItems;
    public final v0_2<FormState> formState;
    public final v0_2<Boolean> isDirty;

    public CollectionAnswerUpdater(fd.a_2<Boolean> isEditable, v0_2<Collection<Attachment>> selectedItems, v0_2<FormState> stateHolder, v0_2<Boolean> isDirty) {
        super(1);
        this.isEditable = isEditable;
        this.selectedItems = selectedItems;
        this.formState = stateHolder;
        this.isDirty = isDirty;
    }

    @Override
    public final Object I(Object obj) {
        Collection attachments = (Collection) obj;
        d1_2.h(attachments, "it");
        List combined = uc.t_2.F0(LocationSection.getItems(selectedItems), attachments);
        selectedItems.setValue(combined);
        // selectedItems is read again after the set, so FormState gets the list just stored. Mask
        // 1 keeps the answers and replaces only the attachments.
        formState.setValue(FormState.copy$default(LocationSection.getLocation(formState), null, LocationSection.getItems(selectedItems), 1));
        LocationSection.setEnabled(isDirty, isEditable.x().booleanValue());
        return tc.t_2.a;
    }
}
