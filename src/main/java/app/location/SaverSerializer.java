/*
 * Save half of editInfoSaver: encodes the current EditInfo held by a MutableState to JSON with
 * Json.Default and stores that string under "editInfo" in a new Bundle, which SaverDeserializer
 * reads back.
 */
package app.location;

import android.os.Bundle;

import app.screen.taskdetails.TaskDetailsIntent.EditInfo;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.saveable.SaverScope;
import kotlinx.serialization.json.Json;

import app.text.d1_2;

public final class SaverSerializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final SaverSerializer INSTANCE = new SaverSerializer();

    public SaverSerializer() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        SaverScope saverScope = (SaverScope) o;
        MutableState editInfo = (MutableState) o1;
        d1_2.h(saverScope, "$this$Saver");
        d1_2.h(editInfo, "editInfo");
        Bundle bundle = new Bundle();
        Json json = Json.Default;
        // Only the current value is saved, not the state's equality policy; restore always creates
        // a state with structural equality.
        Object value = editInfo.getValue();
        bundle.putString("editInfo", json.encodeToString(EditInfo.Companion.serializer(), (EditInfo) value));
        return bundle;
    }
}
