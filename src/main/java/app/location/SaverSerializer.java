package app.location;

import android.os.Bundle;

import app.report.EditInfoState;

import d1.v0_2;

import app.text.d1_2;

/**
 * Writes the current edit-info value as JSON text under "editInfo". SaverDeserializer reads that
 * same key, so rename both together.
 */
public final class SaverSerializer extends gd.j_2 implements fd.p_2 {
    public static final SaverSerializer INSTANCE = new SaverSerializer();

    public SaverSerializer() {
        super(2);
    }

    @Override
    public final Object p0(Object o, Object o1) {
        l1.o_2 saverScope = (l1.o_2) o;
        v0_2 editInfo = (v0_2) o1;
        d1_2.h(saverScope, "$this$Saver");
        d1_2.h(editInfo, "editInfo");
        Bundle bundle = new Bundle();
        kg.a_2 json = kg.a_2.d;
        Object value = editInfo.getValue();
        bundle.putString("editInfo", json.b(u.l_2.C(json.a(), gd.x_2.g(EditInfoState.class)), value));
        return bundle;
    }
}
