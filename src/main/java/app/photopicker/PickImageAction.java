package app.photopicker;

import android.net.Uri;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.List;

public final class PickImageAction extends Lambda implements Function0 {
    public final ManagedActivityResultLauncher<String, List<Uri>> launcher;
    public final MutableState<Boolean> expandedState;

    @Override
    public final Object invoke() {
        CommonViewKt.setPickerVisible(expandedState, false);
        // The chosen images arrive later through the launcher's registered result callback, not
        // from this call, which returns at once.
        launcher.launch("image/*");
        return Unit.INSTANCE;
    }

    public PickImageAction(ManagedActivityResultLauncher<String, List<Uri>> launcher,
            MutableState<Boolean> expandedState) {
        super(0);
        this.launcher = launcher;
        this.expandedState = expandedState;
    }
}
