package app.location;

import android.os.Bundle;

import app.report.EditInfoState;

import app.text.d1_2;

/**
 * Reverses SaverSerializer. It reads the JSON string stored under "editInfo" and decodes it as
 * EditInfoState.
 */
public final class SaverDeserializer extends gd.j_2 implements fd.l_2 {
    public static final SaverDeserializer INSTANCE = new SaverDeserializer();

    public SaverDeserializer() {
        super(1);
    }

    @Override
    public final Object I(Object o) {
        Bundle bundle = (Bundle) o;
        d1_2.h(bundle, "bundle");
        String string = bundle.getString("editInfo");
        d1_2.e(string);
        kg.a_2 json = kg.a_2.d;
        return lg.n_2.H((EditInfoState) json.c(u.l_2.C(json.b, gd.x_2.g(EditInfoState.class)), string));
    }
}
