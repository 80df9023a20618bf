/*
 * Restore half of editInfoSaver: reads the JSON string under "editInfo" from a Bundle, decodes it
 * with the EditInfo serializer and Json.Default, and wraps the result in a new MutableState. The
 * key and Json configuration must match SaverSerializer.
 */
package app.location;

import android.os.Bundle;

import androidx.compose.runtime.SnapshotStateKt;

import app.screen.taskdetails.TaskDetailsIntent.EditInfo;

import kotlinx.serialization.json.Json;

import app.text.d1_2;

public final class SaverDeserializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final SaverDeserializer INSTANCE = new SaverDeserializer();

    public SaverDeserializer() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        Bundle bundle = (Bundle) o;
        d1_2.h(bundle, "bundle");
        String string = bundle.getString("editInfo");
        d1_2.e(string);
        Json json = Json.Default;
        // Malformed JSON makes decodeFromString throw; with the structural policy, later setting
        // an equal EditInfo does not count as a change.
        return SnapshotStateKt.mutableStateOf(json.decodeFromString(EditInfo.Companion.serializer(), string), SnapshotStateKt.structuralEqualityPolicy());
    }
}
