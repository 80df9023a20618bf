package app.files;

import android.content.SharedPreferences;

import app.coroutine.AppDispatchers;
import app.coroutine.CoroutineExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class PreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final SharedPreferencesRepository owner;

    public PreferenceListener(SharedPreferencesRepository owner) {
        this.owner = owner;
    }

    /**
     * The changed key is passed unchanged to the owner's flow on the default dispatcher. That
     * includes null, which newer Android versions report after clear().
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        SharedPreferencesRepository owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        MutableSharedFlow<String> channel = owner.changes;
        AppDispatchers dispatchers = AppDispatchers.INSTANCE;
        CoroutineExtensionsKt.sendOn(channel, key, AppDispatchers.defaultDispatcher);
    }
}
